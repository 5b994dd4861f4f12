/*
 * Shows the user's orders as a paged list in a RecyclerView inside a SmartRefreshLayout. initView
 * sets up the adapter with an empty-state view, initDetailData loads the first page, and
 * pull-to-refresh and load-more both set page and mRefresh before calling requestMyOrder. The
 * response callbacks read that same shared state: a refresh replaces the list, a load-more
 * appends, and the size of the page returned decides whether load-more stays enabled. A failed
 * load-more steps page back so the next attempt asks for the same page again.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.adapter.MyOrderAdapter;
import com.widget.miaotu.master.mine.bean.BaseHeadPage;
import com.widget.miaotu.master.mine.bean.MyOrderBean;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;

import java.util.List;

public class MyOrderActivity extends MBaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_my_order)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_my_order)
    RecyclerView recyclerView;

    private MyOrderAdapter adapter;
    /**
     * page is 1-based and is sent with num (page size 10); mRefresh marks whether the request in
     * flight replaces the list (true) or appends to it (false).
     */
    private int page = 1;
    private int num = 10;
    private boolean mRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MyOrderAdapter();
        // Inflated with no parent and handed to the adapter, which shows it while the list has no
        // items.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false);
        ImageView ivEmptyIcon = view.findViewById(R.id.iv_is_empty);
        ivEmptyIcon.setImageResource(R.mipmap.icon_empty_my_order);
        TextView empty_text = view.findViewById(R.id.tv_empty_text);
        empty_text.setText("暂无相关内容");
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacingDecoration(1, 8));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page so the result replaces the list and the load-more state is
        // recomputed.
        mRefresh = true;
        page = 1;
        requestMyOrder();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefresh = false;
        // page is advanced before the request; the failure paths decrement it, e.g. a failed
        // request for page 3 leaves page at 2, so the next load-more asks for 3 again.
        page++;
        requestMyOrder();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initDetailData() {
        requestMyOrder();
    }

    /**
     * Stops whichever indicator the current request started, chosen by mRefresh.
     */
    private void finishRefresh() {
        if (mRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    private void requestMyOrder() {
        // The waiting dialog is shown per request and hidden in both onSuccess and onFail.
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getOrderList(new BaseHeadPage(page,num))
                .compose(setThread()).subscribe(new BaseObserver<List<MyOrderBean>>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<List<MyOrderBean>> t) throws Exception {
                hideWaiteDialog();
                // Called before the status check so the refresh or load-more indicator stops even
                // when the server reports an error.
                finishRefresh();
                if (t.getStatus() == 100) {
                    List<MyOrderBean> data = t.getData();
                    if (data == null || data.size() == 0) {
                        // On load-more, an empty page means the end was reached, so further
                        // loading is switched off.
                        if (!mRefresh) {
                            //暂无更多数据
                            smartRefreshLayout.setNoMoreData(true);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }
                    if (mRefresh) {
                        adapter.setList(data);
                    } else {
                        adapter.addData(data);
                    }
                    // A short page marks the last one: with num 10, 7 items disable load-more,
                    // while exactly 10 keep it on because another page may follow.
                    if (data.size() < num) {
                        //暂无更多数据
                        smartRefreshLayout.setEnableLoadMore(false);
                        smartRefreshLayout.setNoMoreData(true);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    ToastUtils.showShort(t.getMessage());
                    // A status other than 100 on load-more rolls page back, as onFail does.
                    if (!mRefresh) page--;
                }
            }

            @Override
            protected void onFail(Throwable t) throws Exception {
                ToastUtils.showShort(t.getMessage());
                if (!mRefresh) page--;
                finishRefresh();
                hideWaiteDialog();
            }
        });
    }
}
