/*
 * Lists a garden's seedlings page by page, with pull-to-refresh and load-more. Tapping a child
 * view in a row asks the server to promote that seedling. The intent must carry gardenName for the
 * title and gardenId as a numeric string. The listener callbacks set page and mRefresh before
 * requestData runs, and the response handler reads them to decide whether to replace or append
 * rows. After a successful promotion the screen returns result code 100 with the extra status set
 * to success, then closes.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.miaopu.adapter.NurserySelectExtendAdapter;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;
import com.widget.miaotu.master.miaopu.other.bean.UnpromoteSeedlingListBean;

import java.util.ArrayList;
import java.util.List;

//选择苗木推广
public class NurserySelectExtendActivity extends MBaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_nursery_select_extend)
    RecyclerView recyclerView;

    @BindView(R.id.smart_nursery_select_extend)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * page counts from 1 and num is the page size sent with every request.
     */
    private int page = 1;
    private int num = 10;

    private NurserySelectExtendAdapter adapter;

    /**
     * True means the next response replaces the rows and false means it is appended; onRefresh and
     * onLoadMore set it before each request.
     */
    private boolean mRefresh = true;
    private long id;

    @Override
    protected void initView() {
        String gardenName = getIntent().getStringExtra("gardenName");
        tvTitle.setText(gardenName);
        // Long.parseLong throws NumberFormatException if gardenId is missing or not numeric, and
        // the screen cannot build.
        id = Long.parseLong(getIntent().getStringExtra("gardenId"));

        initRecycler();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursery_select_extend;
    }

    @Override
    protected void initDetailData() {
        requestData();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NurserySelectExtendAdapter();
        // The adapter shows this view whenever its list is empty, including after a refresh that
        // returns nothing.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_text);
        emptyTextView.setText("没有相关的推广信息");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the clicked position and
                // promoted with status 1.
                UnpromoteSeedlingListBean bean = (UnpromoteSeedlingListBean) adapter.getData().get(position);
                goExtension(bean.getId(), 1);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again from page 1, so the response replaces the list.
        page = 1;
        mRefresh = true;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request; onFail takes it back down if the request
        // fails.
        page++;
        mRefresh = false;
        requestData();
    }

    private void goExtension(String id, int status) {
        // Both values are sent as strings, so a status of 1 goes out as "1".
        RetrofitFactory.getInstence().API().promoteSeedling(new HeadStatusBean(id, String.valueOf(status)))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        if (t.getStatus() == 100) {
                            Intent intent = new Intent();
                            intent.putExtra("status", "success");
                            // Result code 100 and the extra are set before finish, so the calling
                            // screen receives them when it resumes.
                            setResult(100, intent);
                            finish();
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        ToastUtils.showShort("网络请求异常");
                    }
                });
    }

    private void requestData() {
        showWaiteDialog("加载中");
        // The numeric id is turned back into a string for the request body.
        RetrofitFactory.getInstence().API().seedlingList(new BaseHeadIdPage(id + "", page, num))
                .compose(setThread())
                .subscribe(new BaseObserver<List<UnpromoteSeedlingListBean>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<UnpromoteSeedlingListBean>> t) throws Exception {
                        hideWaiteDialog();
                        // Both spinners are stopped because the same handler serves both refresh
                        // and load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (t.getStatus() == 100) {
                            List<UnpromoteSeedlingListBean> list = t.getData();
                            // After an empty refresh the list is cleared. After an empty
                            // load-more, further loading is switched off and the list is kept.
                            if (list == null || list.size() == 0) {
                                if (mRefresh) {
                                    adapter.setList(new ArrayList<>());
                                }
                                if (!mRefresh) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                    smartRefreshLayout.setNoMoreData(true);
                                }

                                return;
                            }

                            if (mRefresh) {
                                adapter.setList(list);
                            } else {
                                adapter.addData(list);
                            }


                            // The literal 10 matches num. A page of 7 rows means the list has
                            // ended and load-more is switched off, while a full page of 10 keeps
                            // it on.
                            if (list.size() < 10) {
                                smartRefreshLayout.setNoMoreData(true);
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                                smartRefreshLayout.setNoMoreData(false);
                            }

                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        hideWaiteDialog();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Only load-more moves the page back, so a retry asks for the same page
                        // again. For example, a failed request for page 3 resets page to 2, and
                        // the next pull asks for 3 again.
                        if (!mRefresh) {
                            page--;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
