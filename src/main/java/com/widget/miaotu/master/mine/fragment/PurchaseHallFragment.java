/*
 * Shows the current user's purchase requests in a paged, pull-to-refresh list and lets the user
 * select entries and delete them in bulk. requestData fetches one page at a time. The refresh flag
 * decides whether the result replaces or extends the adapter's list, and it also picks which
 * refresh indicator to stop. The finish flag is shared by the adapter and the delete button: while
 * it is false, rows show a check box and taps toggle selection. deletePurchase then sends the
 * checked ids and reloads from page one.
 */
package com.widget.miaotu.master.mine.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.QiuGouSquareBean;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.mine.activity.SupplyAndAskToBuyActivity2;
import com.widget.miaotu.master.mine.bean.HeadDeletePurchase;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHallFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.smart_purchase_hall)
    SmartRefreshLayout smart;
    @BindView(R.id.recycler_purchase_hall)
    RecyclerView recycler;
    /**
     * Binds one request per row. The check column is hidden while finish is true. The click
     * listener is attached again on every bind and reads the bean's current check state, so the
     * icon and the stored flag flip together.
     */
    private BaseQuickAdapter<QiuGouSquareListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<QiuGouSquareListBean, BaseViewHolder>(R.layout.item_fragment_qiugoumiaomu, new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, QiuGouSquareListBean qiuGouMiaoMuJavaBean) {
            baseViewHolder.setImageResource(R.id.iv_purchase_hall_check, qiuGouMiaoMuJavaBean.isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_checked_no);
            baseViewHolder.setGone(R.id.relative__check, finish);
            baseViewHolder.setText(R.id.tv_varieties, qiuGouMiaoMuJavaBean.getVarieties());
            baseViewHolder.setText(R.id.tv_date, qiuGouMiaoMuJavaBean.getCreateTime());
            baseViewHolder.setText(R.id.tv_amount, getResources().getString(R.string.buying_amount) + "： " + qiuGouMiaoMuJavaBean.getCount() + " 棵");
            baseViewHolder.setText(R.id.tv_specifications, getResources().getString(R.string.specific_requirements) + "： " + qiuGouMiaoMuJavaBean.getSpecificRequirements());
            baseViewHolder.setText(R.id.tv_seedling_land, getResources().getString(R.string.seedling_land) + "： " + qiuGouMiaoMuJavaBean.getAddress());
            baseViewHolder.setText(R.id.tv_origin_requirements, getResources().getString(R.string.origin_requirement) + "： " + qiuGouMiaoMuJavaBean.getOtherRequirements());
            baseViewHolder.setText(R.id.tv_contact_name, getResources().getString(R.string.contact_name) + "： " + qiuGouMiaoMuJavaBean.getName());
            baseViewHolder.setText(R.id.tv_contact_number, qiuGouMiaoMuJavaBean.getPhone());
            baseViewHolder.setText(R.id.tv_type, qiuGouMiaoMuJavaBean.getCompany());
            // A vip value of 0 hides the wing icon; any other value shows it.
            if (qiuGouMiaoMuJavaBean.getVip() == 0) {
                baseViewHolder.setVisible(R.id.iv_qgmu_wing, false);
            } else {
                baseViewHolder.setVisible(R.id.iv_qgmu_wing, true);
            }
            baseViewHolder.itemView.setOnClickListener(v -> {
                if (!finish) {
                    // The icon is chosen from the state before the flip, and then the stored flag
                    // is inverted. For example, one tap on an unchecked row shows the checked icon
                    // and marks that row's bean as checked.
                    baseViewHolder.setImageResource(R.id.iv_purchase_hall_check, qiuGouMiaoMuJavaBean.isCheck() ? R.mipmap.icon_checked_no : R.mipmap.icon_checked);
                    getData().get(baseViewHolder.getAdapterPosition()).setCheck(!qiuGouMiaoMuJavaBean.isCheck());
                }
            });
        }
    };
    @BindView(R.id.tv_purchase_hall_delete)
    TextView tvDelete;
    /**
     * True means selection mode is off: check boxes are hidden, row taps change nothing and the
     * delete button stays gone.
     */
    private boolean finish = true;

    /**
     * Chooses between replacing the list (refresh from page 1) and appending to it (load more). It
     * is set before each request and read again in that request's callbacks.
     */
    private boolean refresh = true;
    /**
     * Current page, starting at 1. mPageNum is the page size sent with each request.
     */
    private int mPage = 1;
    private int mPageNum = 10;
    private String userId;


    @Override
    protected int getFragmentId() {
        return R.layout.fragment_purchase_hall;
    }


    @Override
    protected void initViewAndData(View view) {
        // Read once here and reused for every page request, so a later change to the stored value
        // is not seen until this method runs again.
        userId = SPStaticUtils.getString("userId");
        smart.setOnRefreshLoadMoreListener(this);
        // Inflated without a parent, so the layout params are set by hand to make the empty
        // message fill the list area.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView textView = inflate.findViewById(R.id.tv_empty_text);
        textView.setText("没有求购信息");
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(inflate);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new SpacingDecoration(1, ScreenUtils.dp2px(getContext(), 2f)));
        recycler.setAdapter(mAdapter);
        // The first page is requested as soon as the views are wired, using the initial refresh
        // state of page 1.
        requestData();
        tvDelete.setOnClickListener(v -> {
            // Cleared first so that ids collected by an earlier press are not sent a second time.
            jsonArrayDelete.clear();
            for (QiuGouSquareListBean datum : mAdapter.getData()) {
                if (datum.isCheck()) {
                    jsonArrayDelete.add(datum.getId());
                }
            }
            // If nothing is checked, only a toast is shown and no request is made.
            if (jsonArrayDelete.size() == 0) {
                ToastUtils.showShort("请选择您要删除的内容");
            } else {
                deletePurchase();
            }
        });

    }

    /**
     * Holds the ids of the checked rows for the next delete request. The delete button fills it
     * and deletePurchase sends it.
     */
    JSONArray jsonArrayDelete = new JSONArray();

    private void deletePurchase() {
        showWaiteDialog("删除中");
        RetrofitFactory.getInstence().API().deletepurchase(new HeadDeletePurchase(jsonArrayDelete)).compose(setThread()).subscribe(new BaseObserver<Object>(getContext()) {
            @Override
            protected void onSuccess(BaseEntity<Object> t) throws Exception {
                hideWaiteDialog();
                // Status 100 is treated as success, as it is in requestData. After a delete,
                // paging resets to a full refresh from page 1 and load more is re-enabled, because
                // removed rows shift the contents of later pages.
                if (t.getStatus() == 100) {
                    ToastUtils.showShort("已删除");
                    mPage = 1;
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
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    /**
     * Switches selection mode: true leaves it and false enters it. The full redraw makes every
     * bound row show or hide its check column and re-evaluate its click behaviour.
     */
    public void onClick(boolean f) {
        finish = f;
        tvDelete.setVisibility(f ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh = true;
        mPage = 1;
        smart.setEnableLoadMore(true);
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting. If the request fails, the callbacks step mPage back
        // so that the next attempt asks for the same page. For example, page 2 becomes 3 here and
        // returns to 2 on failure.
        refresh = false;
        mPage++;
        requestData();
    }

    //查询我的购买信息
    private void requestData() {
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getWantBuyList(new QiuGouSquareBean(0, mPage, mPageNum, "", userId, 0, 0))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<QiuGouSquareListBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<QiuGouSquareListBean>> t) throws Exception {
                        hideWaiteDialog();
                        // The indicator is stopped before the status is checked, so it also stops
                        // on an error response.
                        finishRefreshOrLoadMore();
                        if (t.getStatus() == 100) {
                            List<QiuGouSquareListBean> qiuGouMiaoMuListDataBeans = t.getData();
                            // A null or empty page clears the list only on a refresh; on load more
                            // the existing rows stay. In both cases there is nothing further to
                            // fetch, so load more is turned off.
                            if (qiuGouMiaoMuListDataBeans == null || qiuGouMiaoMuListDataBeans.size() == 0) {
                                if (refresh) {
                                    mAdapter.setList(new ArrayList<>());
                                }
                                smart.setEnableLoadMore(false);
                            } else {
                                if (refresh) {
                                    mAdapter.setList(qiuGouMiaoMuListDataBeans);
                                } else {
                                    mAdapter.addData(qiuGouMiaoMuListDataBeans);
                                }
                                // A page with fewer than 10 rows is treated as the last one. For
                                // example, 7 rows returned for page 3 disables load more.
                                if (qiuGouMiaoMuListDataBeans.size() < 10) {
                                    smart.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                            // The page is rewound only for load more, because a refresh always
                            // requests page 1.
                            if (!refresh) {
                                mPage--;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                        hideWaiteDialog();
                        finishRefreshOrLoadMore();
                        if (!refresh) {
                            mPage--;
                        }
                    }
                });

    }

    /**
     * Stops whichever indicator the current request started, as chosen by refresh.
     */
    private void finishRefreshOrLoadMore() {
        if (refresh) {
            smart.finishRefresh(true);
        } else {
            smart.finishLoadMore(true);
        }
    }
}
