/*
 * Shows a paged list of news items for one program id inside a pull-to-refresh layout, ten items
 * per page, with page numbers starting at 0. Refresh resets mPage to 0 and load-more increments
 * it; both then call getHttpData. The response carries several groups, and only the group whose
 * program id matches this fragment's is shown. The shared mPage field tells the callbacks whether
 * to replace or append adapter rows and which spinner to stop. A failed later page rolls mPage
 * back so the next load-more asks for the same page again.
 */
package com.widget.miaotu.master.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenHeadlinesBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.GardenHeadlinesAdapter;
import com.widget.miaotu.master.home.other.bean.HeadNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 花园头条
 */
public class TopUnionFragment extends BaseFragment{
    private GardenHeadlinesAdapter mAdapter;
    /**
     * Sent as a string in each request and used to pick the matching group out of the response.
     */
    private int programId;

    public TopUnionFragment() {
    }

    /**
     * The id is also stored in the arguments Bundle because the framework recreates fragments
     * through the no-arg constructor, which would leave the field at 0; initViewAndData reads it
     * back from there.
     */
    public TopUnionFragment(int programId) {
        this.programId = programId;
        Bundle arguments = new Bundle();
        arguments.putInt("programId", programId);
        setArguments(arguments);
    }

    @BindView(R.id.srf_garden_headlines)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv_gardenHeadlines)
    RecyclerView rcvGardenHeadlines;
    /**
     * Zero-based page index. A value of 0 means the first page, so data replaces the list and the
     * refresh indicator is the one stopped.
     */
    private int mPage = 0; //当前页码

    @Override
    protected void initViewAndData(View view) {
        // Restores the id from the arguments before any request is made, so recreated instances
        // filter by the right program.
        programId = getArguments().getInt("programId");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enabled here because a short or empty page may have turned load-more off
                // earlier.
                smartRefreshLayout.setEnableLoadMore(true);
                mPage = 0; //重置
                getHttpData();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the failure paths undo this, so a
                // failed page 2 leaves mPage at 1.
                mPage += 1;
                getHttpData();
            }
        });
        //构造适配器
        rcvGardenHeadlines.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mAdapter = new GardenHeadlinesAdapter(new ArrayList<>(), getActivity());
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coment, null);
        // The empty view is inflated with no parent and so has no layout params of its own;
        // MATCH_PARENT makes it fill the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rcvGardenHeadlines.setAdapter(mAdapter);
    }

    /**
     * Picks the indicator from the current page: 0 stops refresh, anything else stops load-more.
     * The callbacks call this before rolling mPage back, so a failed load-more still stops the
     * load-more spinner.
     */
    private void finishRefreshOrLoadMore() {
        if (mPage == 0) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void getHttpData() {
        // Requests page mPage with size 10 for this program id; status 100 counts as success, and
        // any other status is shown as a toast.
        RetrofitFactory.getInstence().API()
                .getInformationPage(new HeadNews(mPage, 10, programId+""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<GardenHeadlinesBean.ContentBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GardenHeadlinesBean.ContentBean>> t) throws Exception {
                        finishRefreshOrLoadMore();
                        if (t.getStatus()==100){
                            List<GardenHeadlinesBean.ContentBean.ListBean> contentBeans = null;
                            // Takes the first group whose program id matches. If no group matches,
                            // contentBeans stays null and is handled as an empty page.
                            for (GardenHeadlinesBean.ContentBean cb: t.getData()) {
                               if (programId==cb.getProgramId()){
                                   contentBeans = cb.getInformationList();
                                   break;
                               }
                            }
                            if (contentBeans == null || contentBeans.size() == 0) {
                                //数据为空
                                smartRefreshLayout.setNoMoreData(true);
                                // An empty first page clears the adapter so the empty view shows;
                                // an empty later page only turns load-more off.
                                if (mPage==0){
                                    //页面显示空布局
                                    mAdapter.setList(null);
                                }else {
                                    smartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
                                }
                            } else {
                                // A page shorter than 10 is taken as the last one. For example, 7
                                // items on page 2 are appended and load-more is disabled.
                                if (contentBeans.size() < 10 ){
                                    //不足分页
                                    smartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
                                }
                                if (mPage == 0) {
                                    mAdapter.setList(contentBeans);
                                } else {
                                    mAdapter.addData(contentBeans);
                                }
                            }
                        }else {
                            ToastUtils.showShort(t.getMessage());
                            // The page is rolled back so the next load-more retries it; page 0 is
                            // never decremented.
                            if (mPage > 0) {
                                mPage -= 1;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        finishRefreshOrLoadMore();
                        if (mPage > 0) {
                            mPage -= 1;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });

    }


    @Override
    protected int getFragmentId() {
        return R.layout.fragment_gardenheadlines;
    }

}
