/*
 * Shows finished promotions (status 0) as a paged list with pull-to-refresh and load-more, and
 * lets the user delete one. initViewAndData registers the refresh listener, builds the adapter
 * with its delete handler and empty view, and loads page 1. After that, refresh and load-more
 * drive requestData through page and mRefresh, which the response handler reads to replace or
 * append rows. Deleting asks for confirmation, calls the server, and removes the row locally only
 * when the server reports status 100.
 */
package com.widget.miaotu.master.miaopu;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.miaopu.adapter.FinishedExtendAdapter;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadStatusPage;
import com.widget.miaotu.master.miaopu.other.bean.ExtendingBean;

import java.util.List;

public class FinishedFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smart_finished)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_finished)
    RecyclerView recyclerView;
    private FinishedExtendAdapter adapter;
    /**
     * 1-based page index; reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Status filter 0 for the same endpoint and ExtendingBean response that ExtendingFragment
     * queries with 1.
     */
    private int status = 0;
    /**
     * True for a refresh and false for a load-more; it decides whether rows replace or extend the
     * list and which spinner finishLoadLoadMore stops.
     */
    private boolean mRefresh = true;

    @Override
    protected void initViewAndData(View view) {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initRecycler();
        requestData();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FinishedExtendAdapter();
        // Only a click on the delete view acts; clicks on other child views of a row are ignored.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's bean is taken at click time so its id can be sent with the delete
                // request.
                ExtendingBean.PromoteListBean bean = (ExtendingBean.PromoteListBean) adapter.getData().get(position);

                if (view.getId() == R.id.tv_finished_extend_delete) {

                    CommonRemindDialog commonRemindDialog = new CommonRemindDialog(
                            getActivity(), R.style.dialog_center, "操作提示", "确认要删除该条推广苗木?", "取消", "确认",
                            R.color.color_666666, R.color.colorAccent);
                    commonRemindDialog.setOnClickListener(new CommonRemindDialog.OnClickListener() {
                        @Override
                        public void onLeftClicked() {
                        }

                        @Override
                        public void onRightClicked() {
                            showWaiteDialog("删除中");

                            // Sends the id as a string. On status 100 the row at the position
                            // captured at click time is removed; otherwise the server's message is
                            // shown.
                            RetrofitFactory.getInstence().API()
                                    .deletePromote("" + bean.getId())
                                    .compose(setThread())
                                    .subscribe(new BaseObserver<Object>(getActivity()) {
                                        @Override
                                        protected void onSuccess(BaseEntity<Object> t) throws Exception {
                                            hideWaiteDialog();
                                            if (t.getStatus() == 100) {
                                                adapter.remove(position);
                                            } else {
                                                ToastUtils.showShort(t.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onFail(Throwable throwable) throws Exception {
                                            hideWaiteDialog();
                                            ToastUtils.showShort(throwable.getMessage());
                                        }
                                    });
                        }
                    });
                }
            }
        });
        // Generic empty layout that the adapter shows when it has no rows, for example after an
        // empty first page.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_finished;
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
        page++;
        requestData();
    }

    /**
     * Stops the refresh or load-more spinner that the current request started, chosen by mRefresh.
     */
    private void finishLoadLoadMore() {
        if (mRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);

        }
    }

    /**
     * Loads one page of status-1 promotions without a waiting dialog, so the refresh spinner is
     * the only progress shown.
     */
    private void requestData() {
        RetrofitFactory.getInstence().API()
                .getPromoteListByStatus(new BaseHeadStatusPage(page, status, num))
                .compose(setThread())
                .subscribe(new BaseObserver<ExtendingBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<ExtendingBean> t) throws Exception {
                        finishLoadLoadMore();
                        if (t.getStatus() == 100) {
                            if (t.getData() != null) {
                                List<ExtendingBean.PromoteListBean> promoteList = t.getData().getPromoteList();

                                if (promoteList != null && promoteList.size() != 0) {
                                    if (mRefresh) {
                                        adapter.setList(promoteList);
                                    } else {
                                        adapter.addData(promoteList);
                                    }
                                    // Fewer than 10 rows marks the last page; with 12 finished
                                    // promotions the second page returns 2 rows and load-more is
                                    // switched off.
                                    if (promoteList.size() < 10) {
                                        smartRefreshLayout.setNoMoreData(true);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        smartRefreshLayout.setNoMoreData(false);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty load-more page ends paging. An empty first page
                                    // clears the list so the empty view shows.
                                    if (mRefresh) {
                                        adapter.setList(promoteList);
                                    } else {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        smartRefreshLayout.setNoMoreData(true);
                                    }
                                }
                            } else {
                                ToastUtils.showShort("data 为 null");
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        // A failed request still stops the spinner and shows the error message,
                        // leaving the current rows in place.
                        finishLoadLoadMore();
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }
}
