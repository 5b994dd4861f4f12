/*
 * Shows a paged list of headline items for one program id, filling a RecyclerView from a network
 * call and driving pull-to-refresh and load-more through a SmartRefreshLayout. Refresh resets
 * mPage to 0 and load-more increments it, and both then call getHttpData, which requests that page
 * with a size of 10 and keeps only the entry matching programId. mPage is shared state: it picks
 * the page, decides whether results replace or append to the list, and chooses which indicator to
 * finish. On a failed or rejected request the page is stepped back, so the next load-more asks for
 * the same page again.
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

public class FarmingTechnology extends BaseFragment {
    @BindView(R.id.rcv_gardenHeadlines)
    RecyclerView rcvGardenHeadlines;
    @BindView(R.id.srf_garden_headlines)
    SmartRefreshLayout smartRefreshLayout;

    private GardenHeadlinesAdapter mAdapter;
    private int programId;
    /**
     * Zero-based page index, where 0 marks the refresh path and any higher value marks the
     * load-more path.
     */
    private int mPage = 0;

    public FarmingTechnology() {
    }

    /**
     * The id is also put into the arguments bundle, because initViewAndData reads it back from
     * there rather than from the field.
     */
    public FarmingTechnology(int programId) {
        this.programId = programId;
        Bundle arguments = new Bundle();
        arguments.putInt("programId", programId);
        setArguments(arguments);
    }

    @Override
    protected void initViewAndData(View rootView) {
        // Precondition: the arguments must hold "programId", which only the one-argument
        // constructor puts there.
        programId = getArguments().getInt("programId");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A previous empty or short page may have turned load-more off, so a refresh turns
                // it back on.
                smartRefreshLayout.setEnableLoadMore(true);
                mPage = 0;
                getHttpData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and the callbacks undo this if the
                // request fails.
                mPage ++;
                getHttpData();
            }
        });
        rcvGardenHeadlines.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mAdapter = new GardenHeadlinesAdapter(new ArrayList<>(), getActivity());

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coment,null);
        // The view is inflated without a parent, so it is given match-parent params explicitly to
        // fill the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);

        rcvGardenHeadlines.setAdapter(mAdapter);
    }

    private void finishRefreshOrLoadMore() {
        // Relies on mPage still holding the page that was just requested, so callers must run this
        // before changing mPage.
        if (mPage == 0) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void getHttpData() {
        // Requests page mPage with 10 items per page, passing the program id as a string.
        RetrofitFactory.getInstence().API()
                .getInformationPage(new HeadNews(mPage,10,programId+""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<GardenHeadlinesBean.ContentBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GardenHeadlinesBean.ContentBean>> t) throws Exception {
                        finishRefreshOrLoadMore();
                        // Status 100 is treated as success, and any other status shows the server
                        // message as a toast.
                        if (t.getStatus() == 100) {
                            List<GardenHeadlinesBean.ContentBean.ListBean> list_h = null;
                            // The response may hold several program entries. Only the first one
                            // whose id matches is used, and if none matches, list_h stays null and
                            // the page is treated as empty.
                            for (GardenHeadlinesBean.ContentBean item : t.getData()) {
                                if (programId == item.getProgramId()) {
                                    list_h = item.getInformationList();
                                    break;
                                }
                            }
                            if (list_h == null || list_h.size() == 0){
                                //没有数据了
                                smartRefreshLayout.setNoMoreData(true);
                                // An empty first page clears the adapter so its empty view shows.
                                // An empty later page only stops further load-more.
                                if(mPage == 0){
                                    mAdapter.setList(null);
                                }else{
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            else{
                                // A page shorter than the page size is taken as the last one. For
                                // example, 7 items on page 2 are appended and load-more is then
                                // switched off.
                                if (list_h.size() < 10){
                                    //没有数据了
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                if(mPage == 0) {
                                    mAdapter.setList(list_h);
                                }else{
                                    mAdapter.addData(list_h);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                            // For example, if page 3 fails, mPage drops back to 2, so the next
                            // load-more increments it to 3 and retries that page. Page 0 is never
                            // decremented.
                            if (mPage > 0) {
                                mPage--;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // This runs before the decrement, so a failed page 1 still finishes the
                        // load-more indicator and not the refresh one.
                        finishRefreshOrLoadMore();
                        if (mPage > 0) {
                            mPage--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_gardenheadlines;
    }

}
