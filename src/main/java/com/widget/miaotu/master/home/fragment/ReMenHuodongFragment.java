/*
 * Loads its tab's events page by page into a ReMenHuodongAdapter. The first load and every
 * pull-to-refresh request page 1 and replace the list, while each load-more raises mPage first and
 * appends the result. mPage is shared between the listeners and the response handlers, and a
 * failed page steps it back so the next load-more asks for the same page again. A page shorter
 * than 10 turns load-more off, and a refresh turns it back on.
 */
package com.widget.miaotu.master.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.activity.CrowdfundingDetailActivity;
import com.widget.miaotu.master.home.activity.EventDetailsActivity;
import com.widget.miaotu.master.home.activity.VoteActivity;
import com.widget.miaotu.master.home.adapter.ReMenHuodongAdapter;
import com.widget.miaotu.master.home.other.bean.ActivityListBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityList;

import java.util.List;

/**
 * One tab of the event list (全部 / 进行中 / 已结束), in pages of 10 from page 1. A tap opens the
 * item by its type: an event's detail, a vote or a crowdfunding.
 */
public class ReMenHuodongFragment extends BaseFragment {
    @BindView(R.id.recyclerView_ReMenHuoDong)
    RecyclerView recyclerView_ReMenHuoDong;
    @BindView(R.id.reMen_refreshLayout)
    SmartRefreshLayout reMen_refreshLayout;

    private String tabName;
    private ReMenHuodongAdapter mAdapter;
    private int mPage = 1;

    /**
     * An empty constructor for when the framework recreates the fragment; the tab name then comes
     * only from the arguments.
     */
    public ReMenHuodongFragment() {
    }

    public ReMenHuodongFragment(String tabName) {
        this.tabName = tabName;
        // The tab name is also stored in the arguments so it survives recreation through the empty
        // constructor.
        Bundle arguments = new Bundle();
        arguments.putString("tabName", tabName);
        setArguments(arguments);
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_re_men_huodong;
    }

    @Override
    protected void initViewAndData(View view) {
        // Read back from the arguments, so both constructors end up with the same tab name; the
        // arguments are expected to have been set.
        tabName = getArguments().getString("tabName");
        mAdapter = new ReMenHuodongAdapter();
        // The empty view is made to fill the list so the placeholder takes the whole area when
        // there are no events.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, v, position) -> open(mAdapter.getItem(position)));
        recyclerView_ReMenHuoDong.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerView_ReMenHuoDong.setAdapter(mAdapter);
        reMen_refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh starts again at page 1 and turns load-more back on, since an earlier short
            // page may have turned it off.
            mPage = 1;
            reMen_refreshLayout.setEnableLoadMore(true);
            getListData();
        });
        reMen_refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, and the response handlers decide
            // whether it stays raised.
            mPage++;
            getListData();
        });
        getListData();
    }

    private void open(ActivityListBean item) {
        // businessType 2 opens a vote and 3 opens a crowdfunding; any other value opens an event's
        // detail. All three screens get the same three extras.
        Class<?> screen = item.getBusinessType() == 2 ? VoteActivity.class
                : item.getBusinessType() == 3 ? CrowdfundingDetailActivity.class : EventDetailsActivity.class;
        startActivity(new Intent(getFragmentContext(), screen)
                .putExtra("businessId", item.getBusinessId())
                .putExtra("businessType", item.getBusinessType())
                .putExtra("businessState", item.getBusinessState()));
    }

    /**
     * operatorType: "0" all, "1" ongoing, "2" ended, after the tab's name.
     */
    private void getListData() {
        // Any tab name other than 进行中 or 已结束, including null, requests "0".
        String operatorType = "进行中".equals(tabName) ? "1" : "已结束".equals(tabName) ? "2" : "0";
        RetrofitFactory.getInstence().API()
                .activityList(new HeadActivityList(operatorType, "10", mPage + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<ActivityListBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ActivityListBean>> t) throws Exception {
                        // Both indicators are stopped whichever action started the request, so the
                        // one that isn't running is unaffected.
                        reMen_refreshLayout.finishRefresh();
                        reMen_refreshLayout.finishLoadMore();
                        // Only status 100 counts as success; any other status shows the server's
                        // message as a toast.
                        if (t.getStatus() == 100) {
                            List<ActivityListBean> list = t.getData();
                            // A page with fewer than 10 rows, or no list at all, is treated as the
                            // last page. For example, 7 rows turn load-more off.
                            if (list == null || list.size() < 10) {
                                reMen_refreshLayout.setEnableLoadMore(false);
                            }
                            // Page 1 replaces the list, whether it came from the first load or a
                            // refresh; later pages append, and only when the list is not null.
                            if (mPage == 1) {
                                mAdapter.setList(list);
                            } else if (list != null) {
                                mAdapter.addData(list);
                            }
                        } else {
                            // Undoes the raise from load-more so that the next attempt asks for
                            // the same page; page 1 never drops below 1.
                            if (mPage > 1) {
                                mPage--;
                            }
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        reMen_refreshLayout.finishRefresh();
                        reMen_refreshLayout.finishLoadMore();
                        // Same step-back as for a rejected status, so a failed load-more can be
                        // retried on the same page.
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
