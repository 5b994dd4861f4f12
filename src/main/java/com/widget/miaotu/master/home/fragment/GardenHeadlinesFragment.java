/*
 * Shows a pull-to-refresh, paged list of news items for one program id, fetched over Retrofit.
 * initViewAndData wires the refresh layout and the adapter. A refresh resets mPage to 0 and a
 * load-more increments it, and both then call getHttpData. Its callbacks close the matching
 * spinner, pick this program's list out of the response, and either replace or append the adapter
 * contents. mPage is the shared state: it decides which spinner finishRefreshOrLoadMore closes and
 * whether results replace or extend the list, and it is rolled back when a later page fails.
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

public class GardenHeadlinesFragment extends BaseFragment {
    @BindView(R.id.rcv_gardenHeadlines)
    RecyclerView rcvGardenHeadlines;

    @BindView(R.id.srf_garden_headlines)
    SmartRefreshLayout smartRefreshLayout;

    private GardenHeadlinesAdapter mAdapter;

    /**
     * Zero-based page index sent with each request; 0 means the next result replaces the whole
     * list.
     */
    private int mPage = 0;

    private int programId;

    public GardenHeadlinesFragment() {
    }

    /**
     * Besides setting the field, stores programId in the arguments Bundle, which Android keeps
     * when it recreates the fragment through the empty constructor.
     */
    public GardenHeadlinesFragment(int programId) {
        this.programId = programId;
        Bundle arguments = new Bundle();
        arguments.putInt("programId", programId);
        setArguments(arguments);
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_gardenheadlines;
    }

    @Override
    protected void initViewAndData(View rootView) {
        // Read from the arguments rather than the field, since a recreated fragment only has the
        // Bundle; getArguments() must be non-null here, which the int constructor ensures.
        programId = getArguments().getInt("programId");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An earlier short or empty page switches load-more off, so a refresh switches it
                // back on before reloading page 0.
                smartRefreshLayout.setEnableLoadMore(true);
                mPage = 0;
                getHttpData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getHttpData();
            }
        });
        rcvGardenHeadlines.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mAdapter = new GardenHeadlinesAdapter(new ArrayList<GardenHeadlinesBean.ContentBean.ListBean>(), getActivity());
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coment, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rcvGardenHeadlines.setAdapter(mAdapter);

    }

    /**
     * Must be called while mPage still equals the page just requested, so a failed page 1 closes
     * the load-more spinner rather than the refresh one.
     */
    private void finishRefreshOrLoadMore() {
        if (mPage == 0) {
            smartRefreshLayout.finishRefresh();

        } else {
            smartRefreshLayout.finishLoadMore();

        }
    }

    private void getHttpData() {

        // Passes mPage, 10 and programId as a string to HeadNews; that 10 matches the short-page
        // threshold checked in onSuccess.
        RetrofitFactory.getInstence().API()
                .getInformationPage(new HeadNews(mPage, 10, programId + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<GardenHeadlinesBean.ContentBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GardenHeadlinesBean.ContentBean>> t) throws Exception {
                        finishRefreshOrLoadMore();

                        // Only status 100 takes the list path; any other status shows the server
                        // message and undoes the page step, as onFail does.
                        if (t.getStatus() == 100) {
                            // pick the news list of this fragment's program
                            List<GardenHeadlinesBean.ContentBean.ListBean> listBeans = null;
                            // Takes the first entry whose programId matches; if none matches,
                            // listBeans stays null and is handled as an empty page.
                            for (GardenHeadlinesBean.ContentBean bean : t.getData()) {
                                if (programId == bean.getProgramId()) {
                                    listBeans = bean.getInformationList();
                                    break;
                                }

                            }

                            // Empty result: no more data is flagged; on page 0 the adapter list is
                            // reset with null, and on later pages load-more is switched off.
                            if (listBeans == null || listBeans.size() == 0) {
                                smartRefreshLayout.setNoMoreData(true);
                                if (mPage == 0) {
                                    mAdapter.setList(null);
                                    return;

                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                            }

                            // A page with fewer than 10 items, say 7, is taken as the last one, so
                            // load-more stays off until the next refresh turns it on again.
                            if (listBeans.size() < 10) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            if (mPage == 0) {
                                mAdapter.setList(listBeans);
                            } else {
                                mAdapter.addData(listBeans);
                            }

                        } else {
                            ToastUtils.showShort(t.getMessage());
                            if (mPage > 0) {
                                mPage--;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        finishRefreshOrLoadMore();
                        // Steps back from a failed load-more so the same page is requested again;
                        // a failure on page 3 leaves mPage at 2, and the next load-more asks for 3
                        // again.
                        if (mPage > 0) {
                            mPage--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                });

    }

}
