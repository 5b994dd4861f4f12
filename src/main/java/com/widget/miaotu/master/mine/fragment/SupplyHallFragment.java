/*
 * Shows the user's supply entries as a paged pull-to-refresh list and lets them tick entries and
 * delete them in one batch request. initViewAndData sets up the adapter with an empty view, wires
 * the delete button and loads page 1. The fields refresh and page are shared state: onRefresh and
 * onLoadMore set them before calling requestData, and its callbacks read refresh to choose between
 * replacing and appending rows and to pick which indicator to stop. After a successful delete the
 * list reloads from page 1 and the host is cast to SupplyAndAskToBuyActivity2, so the fragment
 * must be hosted by that activity.
 */
package com.widget.miaotu.master.mine.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.BaseApplication;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HeadSeedlingListBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.mine.activity.SupplyAndAskToBuyActivity2;
import com.widget.miaotu.master.mine.adapter.GongYingMiaoMuAdapter;
import com.widget.miaotu.master.mine.bean.HeadDeletePurchase;

import java.util.ArrayList;
import java.util.List;

public class SupplyHallFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smart_supply_hall)
    SmartRefreshLayout smart;

    @BindView(R.id.recycler_supply_hall)
    RecyclerView recycler;

    @BindView(R.id.tv_supply_hall_delete)
    TextView tvDelete;

    /**
     * True means the next response replaces the list and ends the pull-to-refresh indicator; false
     * means it appends rows and ends the load-more indicator.
     */
    private boolean refresh = true;
    /**
     * The 1-based page sent with each request; load-more raises it, refresh and delete reset it to
     * 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the end-of-data check in requestData compares against the
     * literal 10, so the two must change together.
     */
    private int num = 10;
    private GongYingMiaoMuAdapter adapter;
    private boolean finish = true;
    /**
     * Ids of the checked rows, rebuilt on each delete click and sent as the body of the delete
     * request.
     */
    JSONArray jsonArrayDelete = new JSONArray();

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_supply_hall;
    }

    @Override
    protected void initViewAndData(View view) {

        smart.setOnRefreshLoadMoreListener(this);

        adapter = new GongYingMiaoMuAdapter(getFragmentContext(), R.layout.item_gong_ying_miao_mu_list, new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Inflated with a null parent, so layout params are set explicitly below to make the empty
        // view fill the list.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tv = inflate.findViewById(R.id.tv_empty_text);
        tv.setText("没有供应信息");
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(inflate);

        tvDelete.setOnClickListener(v -> {
            // Cleared first so that ids from an earlier attempt are not sent again.
            jsonArrayDelete.clear();
            for (SeedListGetBean bean : adapter.getData()) {
                if (bean.isCheck()) {
                    jsonArrayDelete.add(Integer.valueOf(bean.getId()));
                }
            }
            // With nothing checked, only a toast is shown and no request is made.
            if (jsonArrayDelete.size() == 0) {
                ToastUtils.showShort("请选择您要删除的内容");
            } else {
                deleteSupply();
            }
        });

        // First load uses the field defaults, page 1 with refresh true.
        requestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh = true;
        page = 1;
        // Load-more is turned back on because a short or empty page may have turned it off.
        smart.setEnableLoadMore(true);
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refresh = false;
        // The page is advanced before the request; onFail undoes this, so if page 3 fails the page
        // goes back to 2 and the next load-more asks for 3 again.
        page++;
        requestData();
    }

    /**
     * Switches edit mode: false shows the delete button and tells the adapter, true hides it.
     */
    public void onClick(boolean finish) {
        this.finish = finish;
        tvDelete.setVisibility(finish ? View.GONE : View.VISIBLE);
        adapter.setFinish(finish);
    }

    /**
     * Sends jsonArrayDelete, so it relies on the delete click handler having just filled it.
     */
    private void deleteSupply() {

        showWaiteDialog("删除中");

        RetrofitFactory.getInstence().API()
                .deleteSupply(new HeadDeletePurchase(jsonArrayDelete))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(getContext()) {

                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            ToastUtils.showShort("已删除");
                            // On success it returns to page 1, hides the delete button, has the
                            // host activity leave delete mode, then reloads.
                            page = 1;
                            refresh = true;
                            smart.setEnableLoadMore(true);
                            tvDelete.setVisibility(View.GONE);
                            ((SupplyAndAskToBuyActivity2) getActivity()).finishDeleteShow();
                            requestData();
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        hideWaiteDialog();
                    }
                });
    }

    private void requestData() {
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API()
                .getSeedlingList(new HeadSeedlingListBean(page, num))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<SeedListGetBean>>(BaseApplication.instance()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SeedListGetBean>> t) throws Exception {
                        // Stops the indicator before checking the status, so it also ends when the
                        // status is not 100.
                        finishRefreshOrLoadMore();
                        hideWaiteDialog();
                        Logger.e(String.valueOf(t.getData()));
                        if (t.getStatus() == 100) {
                            List<SeedListGetBean> data = t.getData();
                            // An empty page clears the list on refresh so the empty view shows,
                            // keeps the rows on load-more, and turns load-more off in both cases.
                            if (data == null || data.size() == 0) {
                                if (refresh) {
                                    adapter.setList(new ArrayList<>());
                                }
                                smart.setEnableLoadMore(false);
                            } else {
                                if (refresh) {
                                    adapter.setList(data);
                                } else {
                                    adapter.addData(data);
                                }

                                // A page shorter than 10 is the last one: 7 rows turns load-more
                                // off, while exactly 10 leaves it on and the next load-more may
                                // return an empty page.
                                if (data.size() < 10) {
                                    smart.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                        hideWaiteDialog();
                        // Only load-more advanced the page, so only load-more rolls it back.
                        if (!refresh) {
                            page--;
                        }
                        finishRefreshOrLoadMore();
                    }
                });
    }

    /**
     * Chooses the indicator from refresh and reports it as finished, including when called from
     * onFail.
     */
    private void finishRefreshOrLoadMore() {
        if (refresh) {
            smart.finishRefresh(true);
        } else {
            smart.finishLoadMore(true);
        }
    }
}
