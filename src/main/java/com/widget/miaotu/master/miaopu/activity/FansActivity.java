/*
 * Shows a paged list of fans with totals, using pull-to-refresh to reload from page 1 and
 * load-more to fetch the next page. page and mRefresh are set by the refresh callbacks before
 * requestData runs, and the response handlers read mRefresh to decide whether to replace or append
 * rows, which indicator to close, and whether to roll back the page number. Load-more is switched
 * off once a page comes back short or empty. Tapping a row opens the friend details screen with
 * that fan's user id passed as a string extra.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.miaopu.adapter.FansAdapter;
import com.widget.miaotu.master.miaopu.other.bean.FansBean;
import com.widget.miaotu.master.miaopu.other.bean.HeadFans;

import java.util.List;

/**
 * 粉丝
 */

public class FansActivity extends MBaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fans_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_fans_new_num)
    TextView tvNewNum;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerView;

    @BindView(R.id.smart_fans)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the short-page check in requestData uses the literal 10, so
     * changing this alone would mis-detect the last page.
     */
    private int pageNum = 10;
    /**
     * True while the in-flight request is a refresh, false for a load-more.
     */
    private boolean mRefresh = true;
    private FansAdapter adapter;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initDetailData() {
        requestData();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        tvTitle.setText("粉丝列表");
        setRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(FansActivity.this));
        adapter = new FansAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows are FansListBean objects, so the cast holds as long as only that type is
                // set on the adapter.
                FansBean.FansListBean bean = (FansBean.FansListBean) adapter.getData().get(position);
                startActivity(new Intent(mActivity, FriendsDetailsActivity.class).putExtra("userIdX", String.valueOf(bean.getUserId())));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    private void setRefresh() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more is not triggered when the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Closes whichever indicator started this request; closing the wrong one would leave the
     * spinner running.
     */
    private void loadOrLoadMoreFinish() {
        if (mRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefresh = true;
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefresh = false;
        // The page is advanced before the request and stepped back in the failure paths, so a
        // failed load retries the same page.
        page++;
        requestData();
    }


    private void requestData() {
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API()
                .getFansList(new HeadFans(page, pageNum))
                .compose(setThread())
                .subscribe(new BaseObserver<FansBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<FansBean> t) throws Exception {
                        // The indicator and wait dialog are closed before the status is checked,
                        // so they end on every response.
                        loadOrLoadMoreFinish();
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            FansBean bean = t.getData();
                            tvTotalNum.setText(String.valueOf(bean.getTotalCount()));
                            tvNewNum.setText(String.valueOf(bean.getTodayIncreaseCount()));
                           List<FansBean.FansListBean> data= bean.getFansList();
                            // An empty page on load-more means the end has been reached; on
                            // refresh the empty result replaces the old rows.
                            if (data == null || data.size() == 0) {
                                if (!mRefresh) {
                                    smartRefreshLayout.setNoMoreData(true);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    adapter.setList(data);
                                }
                                return;
                            }
                            if (mRefresh) {
                                adapter.setList(data);
                            } else {
                                adapter.addData(data);
                            }
                            // A page shorter than 10 is taken as the last one, e.g. 7 rows turns
                            // load-more off, while a full 10 keeps it on.
                            if (data.size() < 10) {
                                smartRefreshLayout.setEnableLoadMore(false);
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        } else {
                            // Undoes the page++ from onLoadMore, e.g. a failed page 3 falls back
                            // to 2 so the next load-more asks for 3 again.
                            if (!mRefresh) {
                                page--;
                            }
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        loadOrLoadMoreFinish();
                        hideWaiteDialog();
                        // Same rollback as for a non-100 status, so only a load-more changes the
                        // page.
                        if (!mRefresh) {
                            page--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
