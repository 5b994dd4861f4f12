/*
 * Shows a pull-to-refresh list of gardens fetched from the server and reports the garden count and
 * a combined sell/sold-out total to the host context. A fetch runs on every resume and on each
 * pull-to-refresh. A successful response replaces the adapter's data and recomputes the total
 * before notifying the host. onAttach takes the host context as both listener interfaces, so it
 * runs before any result or item tap can be forwarded. Item taps go to the nursery listener, and
 * the bottom button opens the add screen.
 */
package com.widget.miaotu.master.miaopu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.miaopu.adapter.ManagerQiuGouMiaoMuAdapater;

import java.util.ArrayList;
import java.util.List;

public class ManagerGyinmiaomuListFragment extends BaseFragment {

    @BindView(R.id.recyclerView_only)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_srf_only)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_add_miao_mu_bottom)
    LinearLayout linearLayout_bottom;
    @BindView(R.id.stv_add_miao_mu_nursery)
    ShapeTextView addMiaoMu;


    private OnFragmentInteractionListener mListener;
    private OnFragmentNurseryListener mListenerNursery;

    /**
     * Holds the last successful response body; it stays null until the first load succeeds and may
     * become null again if the server returns no data.
     */
    private List<GardenListBean> gardenListBeans;
    private ManagerQiuGouMiaoMuAdapater mAdapter;
    /**
     * Running total of sell plus sold-out numbers across all loaded gardens, rebuilt from zero on
     * each successful load.
     */
    private int sum = 0;


    @Override
    protected void initViewAndData(View view) {

        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);
        // With no more data flagged and no load-more listener set, only pull-to-refresh triggers a
        // reload.
        swipeRefreshLayout.setNoMoreData(true);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list that getListData later replaces; item taps pass position and
        // id to the nursery listener only when one is attached.
        mAdapter = new ManagerQiuGouMiaoMuAdapater(getFragmentContext(), R.layout.item_my_nursery, new ArrayList<>(), new ManagerQiuGouMiaoMuAdapater.GoToSeedling() {
            @Override
            public void goToSeedling(int position, int id) {
                if (mListenerNursery != null) {
                    mListenerNursery.onFragmentNursery(position, id);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        addMiaoMu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // The extra is the string "0", not an int, so the receiving screen must read it as
                // a string.
                intent.putExtra("type","0");
                intent.setClass(getActivity(),BaseInfoDemandTechAddActivity.class);
                startActivity(intent);
            }
        });
    }

    public List<GardenListBean> getGardenListBeans() {
        // Callers get a fresh empty list rather than null before a load succeeds or when the data
        // was null.
        return gardenListBeans == null ? new ArrayList<>() : gardenListBeans;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add screen opened
        // by the bottom button.
        getListData();
    }

    private void getListData() {
        RetrofitFactory.getInstence().API().gardenList().compose(TransformerUi.setThread()).subscribe(new BaseObserver<List<GardenListBean>>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<List<GardenListBean>> t) throws Exception {

                // The refresh spinner is stopped on every outcome, including a non-100 status, so
                // it never stays spinning.
                swipeRefreshLayout.finishRefresh();
                if (t.getStatus() == 100) {
                    gardenListBeans = t.getData();
                    sum = 0;
                    // For example, gardens with (sell 3, sold out 2) and (sell 5, sold out 0) give
                    // sum 3+2+5+0 = 10.
                    for (int i = 0; gardenListBeans != null && i < gardenListBeans.size(); i++) {
                        sum += gardenListBeans.get(i).getSellNum() + gardenListBeans.get(i).getSoldOutNum();
                    }
                    // A null data body leaves the adapter and host untouched, so the previous list
                    // stays on screen.
                    if (gardenListBeans != null) {
                        mAdapter.setNewData(gardenListBeans);
                        if (mListener != null) {
                            // Sends the count as a string, e.g. "2" for two gardens, together with
                            // the total.
                            mListener.onFragmentInteraction("" + gardenListBeans.size(), sum);
                        }
                    }
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                swipeRefreshLayout.finishRefresh();
                ToastUtils.showShort("网络错误");
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the interaction interface is checked; the context is then cast to both listener
        // types.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mListenerNursery = (OnFragmentNurseryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getFragmentId() {
        return R.layout.layout_only_recycleview;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String mess, int sum);
    }

    public interface OnFragmentNurseryListener {
        void onFragmentNursery(int position, int id);
    }

}
