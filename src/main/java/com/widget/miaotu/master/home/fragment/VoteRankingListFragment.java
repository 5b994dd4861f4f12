/*
 * Shows the vote ranking for one activity as a paged, pull-to-refresh list. A pull-to-refresh
 * resets to page 1 and replaces the list, and load-more advances the page and appends. Both go
 * through getdata, whose callbacks stop the matching indicator and hand a successful page to
 * loadData. loadData decides whether further pages can exist. The shared refresh flag records
 * which mode the pending request was started in, so the callbacks know whether to replace or
 * append and whether to roll the page back.
 */
package com.widget.miaotu.master.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.VoteRankingListAdapter;
import com.widget.miaotu.master.home.other.bean.HeadActivityList;
import com.widget.miaotu.master.home.other.bean.VoteRankingListBean;

import java.util.List;

/**
 * 投票排行榜
 */
public class VoteRankingListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.vote_ranking_list_smart)
    SmartRefreshLayout smart;
    @BindView(R.id.vote_ranking_list_recycler)
    RecyclerView recyclerView;

    private List<VoteRankingListBean> listBeans;
    private VoteRankingListAdapter adapter;
    private String mActivityId;
    private boolean refresh = true;
    private int page = 1;
    private int pageNum = 10;

    public VoteRankingListFragment() {
    }

    /**
     * The id is also stored in the arguments because initViewAndData reads it from there. Fragment
     * arguments are kept when the system recreates the fragment through the empty constructor.
     */
    public VoteRankingListFragment(String activityId) {
        mActivityId = activityId;
        Bundle arguments = new Bundle();
        arguments.putString("activityId", activityId);
        setArguments(arguments);
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_vote_ranking_list;
    }

    @Override
    protected void initViewAndData(View view) {
        mActivityId = getArguments().getString("activityId");
        smart.setOnRefreshLoadMoreListener(this);
        adapter = new VoteRankingListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerView.setAdapter(adapter);

        getdata();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is set before the request so its callbacks treat the result as a full
        // replacement.
        page = 1;
        refresh = true;
        getdata();
        // Load-more is re-enabled because loadData switches it off once an empty or short page
        // arrives.
        smart.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and both failure paths step it back so the same
        // page is requested again on the next load-more.
        page++;
        refresh = false;
        getdata();
    }

    private void getdata() {
        // The page size and page number are sent as strings, with pageNum as the second argument
        // and page as the third.
        RetrofitFactory.getInstence().API()
                .voteRankList(new HeadActivityList(mActivityId, pageNum + "", page + "", null))
                .compose(setThread())
                .subscribe(new BaseObserver<List<VoteRankingListBean>>(getFragmentContext()) {

                    @Override
                    protected void onSuccess(BaseEntity<List<VoteRankingListBean>> t) throws Exception {
                        finishRefreshOrLoadMore();
                        // Only status 100 counts as success; any other status is handled as a
                        // failure and its message is shown.
                        if (t.getStatus() == 100) {
                            listBeans = t.getData();
                            loadData();
                        } else {
                            // Only load-more rolls back, because a refresh always requests page 1.
                            if (!refresh)
                                page--;
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        finishRefreshOrLoadMore();
                        if (!refresh)
                            page--;
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void loadData() {
        //开始更新数据
        if (listBeans == null || listBeans.size() == 0) {
            if (refresh)
                adapter.setList(null);
            else {
                smart.setNoMoreData(true);
                smart.setEnableLoadMore(false);
            }
            return;
        } else if (listBeans.size() < pageNum) {
            smart.setNoMoreData(true);
            smart.setEnableLoadMore(false);
        }

        if (refresh)
            adapter.setList(listBeans);
        else
            adapter.addData(listBeans);
    }

    private void finishRefreshOrLoadMore() {
        // The flag must still reflect the request's mode here; otherwise the wrong indicator would
        // be stopped and the other would keep spinning.
        if (refresh)
            smart.finishRefresh();
        else
            smart.finishLoadMore();
    }

}
