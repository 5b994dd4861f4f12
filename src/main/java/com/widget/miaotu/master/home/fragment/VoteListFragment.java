/*
 * Shows the contestants of one vote activity in a two-column grid with pull-to-refresh and paging,
 * ten per page, with page numbers starting at 1. Tapping vote on an item fetches that item's
 * ticket info and opens a VoteDialog. On confirm, the vote is sent unless state is 3 or 4, and a
 * successful vote dismisses the dialog and refreshes the list. The listeners set mPage and the
 * refresh flag before each getListData; showData reads them to decide replace versus append, and
 * failures roll mPage back.
 */
package com.widget.miaotu.master.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.dialog.VoteDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.VoteListInfo;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.ContestantVoteAdapater;
import com.widget.miaotu.master.home.other.bean.HeadActivityList;
import com.widget.miaotu.master.home.other.bean.HeadTickets;
import com.widget.miaotu.master.home.other.bean.TicketsBean;

import java.util.ArrayList;
import java.util.List;

public class VoteListFragment extends BaseFragment {
    @BindView(R.id.recyclerView_only)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_srf_only)
    SmartRefreshLayout swipeRefreshLayout;
    private ContestantVoteAdapater mAdapter;
    /**
     * Holds the most recent page returned by getListData, which showData then reads.
     */
    private List<VoteListInfo> mVoteListInfo;
    /**
     * One-based page index. It also decides in finishRefreshOrLoadMore which indicator to stop.
     */
    private int mPage = 1;
    private int mPageNum = 10;
    /**
     * True for the first page or a refresh, when rows replace the list; false for load-more, when
     * rows are appended. The first load in initViewAndData relies on its default of true.
     */
    private boolean refresh = true;
    private int mActivityId = 0;
    /**
     * The event's state: 3 and 4 block voting with a toast; other values send the vote.
     */
    private int state;

    public VoteListFragment() {
    }

    /**
     * Both values also go into the arguments so they survive the framework recreating the fragment
     * through the no-arg constructor.
     */
    public VoteListFragment(int activityId, int state) {
        this.mActivityId = activityId;
        this.state = state;
        Bundle arguments = new Bundle();
        arguments.putInt("activityId", activityId);
        arguments.putInt("state", state);
        setArguments(arguments);
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_vote_list;
    }

    @Override
    protected void initViewAndData(View view) {
        mActivityId = getArguments().getInt("activityId");
        state = getArguments().getInt("state");
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);
        // Clears any earlier "no more data" state so load-more starts out available.
        swipeRefreshLayout.setNoMoreData(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                refresh = true;
                // Turns load-more back on, since showData may have disabled it after a short page.
                swipeRefreshLayout.setEnableLoadMore(true);
                getListData();
            }
        });
        //加载更多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage += 1;
                refresh = false;
                getListData();
            }
        });

        // Vertical grid with two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new ContestantVoteAdapater(getActivity(), R.layout.item_contestant_vote, new ArrayList<>(), new ContestantVoteAdapater.VoteNow() {
            @Override
            public void VoteNow(String projectId, String activityId) {
                getTickets(projectId, activityId);
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Loads page 1 straight away with refresh still true; the callbacks then call
        // finishRefresh even though no refresh was triggered from the layout.
        getListData();
    }

    /**
     * Read by clickVote's success path to dismiss the dialog. Opening the ticket dialog again
     * replaces this reference.
     */
    VoteDialog voteDialog;

    private void getTickets(String projectId, String activityId) {
        // The wait dialog is hidden in both the success and failure callbacks.
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API()
                .getTickets(new HeadTickets(projectId, activityId))
                .compose(setThread())
                .subscribe(new BaseObserver<TicketsBean>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<TicketsBean> t) throws Exception {
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            TicketsBean data = t.getData();
                            if (data != null) {
                                // The dialog is built only for status 100 with non-null data; any
                                // other status is shown as a toast.
                                voteDialog = new VoteDialog(getContext(), data)
                                        .setVoteInterface(new VoteDialog.VoteInterface() {
                                            @Override
                                            public void vote(int tickets) {
                                                // The state is checked only when the user confirms a
                                                // vote, so the dialog still opens for states 3 and 4.
                                                if (state == 3) {
                                                    ToastUtils.showShort("报名已截止");
                                                } else if (state == 4) {
                                                    ToastUtils.showShort("报名已结束");
                                                } else {
                                                    // The chosen ticket count is sent as a string. The
                                                    // dialog parameter gets null, and the success path
                                                    // dismisses the dialog held in the field.
                                                    clickVote(projectId, activityId, tickets + "", null);
                                                }
                                            }
                                        });
                                voteDialog.show();
                            }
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

    /**
     * Sends the chosen number of tickets for one contestant, showing a wait dialog until the
     * response arrives.
     */
    private void clickVote(String projectId, String activityId, String ticketNum, VoteDialog voteDialog) {
        showWaiteDialog("投票中");
        RetrofitFactory.getInstence().API()
                .clickVote(new HeadTickets(projectId, activityId, ticketNum))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            ToastUtils.showShort("投票成功");
                            // autoRefresh fires the refresh listener, which reloads page 1 so the
                            // vote counts shown are current.
                            swipeRefreshLayout.autoRefresh();
                            VoteListFragment.this.voteDialog.dismiss();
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

    /**
     * Sends the activity id, page size and page number, all as strings, for the page in mPage.
     */
    private void getListData() {
        RetrofitFactory.getInstence().API()
                .voteProjectList(new HeadActivityList(mActivityId + "", mPageNum + "", mPage + "", null))
                .compose(setThread()).subscribe(new BaseObserver<List<VoteListInfo>>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<List<VoteListInfo>> t) throws Exception {
                finishRefreshOrLoadMore();// 关闭加载
                if (t.getStatus() == 100) {
                    mVoteListInfo = t.getData();
                    showData();
                } else {
                    ToastUtils.showShort(t.getMessage());
                    // Only a failed load-more beyond page 1 is rolled back, so the next load-more
                    // asks for the same page again.
                    if (!refresh && mPage > 1) {
                        mPage -= 1;
                    }
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                finishRefreshOrLoadMore();// 关闭加载
                if (!refresh && mPage > 1) {
                    mPage -= 1;
                }
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    private void showData() {
        // An empty refresh clears the adapter; an empty load-more marks no more data and turns
        // load-more off.
        if (mVoteListInfo == null || mVoteListInfo.size() == 0) {
            //数据为空
            if (refresh) {
                mAdapter.setList(null);
            } else {
                swipeRefreshLayout.setNoMoreData(true);
                swipeRefreshLayout.setEnableLoadMore(false);//禁止加载更多
            }
        } else {
            // A page shorter than 10 is taken as the last one. For example, 4 items on page 3 are
            // appended and load-more is turned off.
            if (mVoteListInfo.size() < 10) {
                //不足分页
                swipeRefreshLayout.setNoMoreData(true);
                swipeRefreshLayout.setEnableLoadMore(false);//禁止加载更多
            }
            if (refresh) {
                mAdapter.setList(mVoteListInfo);
            } else {
                mAdapter.addData(mVoteListInfo);
            }
        }
    }

    /**
     * Page 1 stops the refresh indicator and any later page stops load-more. It runs before the
     * rollback, so a failed page 2 still stops load-more.
     */
    private void finishRefreshOrLoadMore() {
        if (mPage == 1) {
            swipeRefreshLayout.finishRefresh(true);
        } else {
            swipeRefreshLayout.finishLoadMore(true);
        }
    }
}
