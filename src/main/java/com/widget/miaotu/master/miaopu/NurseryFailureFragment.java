/*
 * Lists, page by page, the seedlings the server returns for this screen's list query, each with
 * its failure reason, and lets the user delete, edit or open each one. Pull-to-refresh, load-more,
 * onResume and a successful delete all lead into getDataList. Those callers set or step mPage, the
 * request sends it, and a failed load-more steps it back. Each result page replaces or extends the
 * adapter's data. The size of every successful page is passed to the host activity through
 * OnFragmentNurseryListener, which onAttach requires the host to implement.
 */
package com.widget.miaotu.master.miaopu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.dialog.DeleteSeedlingDialog;
import com.widget.miaotu.common.utils.rxbus.MiaoMuDataChage;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HeadSeedlingListBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.AddMiaoMuActivity;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NurseryFailureFragment extends BaseFragment {


    /**
     * Wraps the list and drives both the pull-to-refresh and the load-more gestures; the finish
     * calls in getDataList end whichever indicator is running.
     */
    @BindView(R.id.srl_qiuQouMiaoMu)
    SmartRefreshLayout srl_qiuQouMiaoMu;
    /**
     * Created in intAdapter. getDataList replaces its data for page 1 and appends to it for later
     * pages.
     */
    private BaseQuickAdapter<SeedListGetBean, BaseViewHolder> mAdapter;
    @BindView(R.id.recyclerView_QiuGouMiaoMu)
    RecyclerView recyclerView;
    /**
     * 1-based page index sent with each list request. Refresh, onResume and a successful delete
     * reset it to 1; load-more increments it before the request.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server; on page 1, a result shorter than this turns load-more off.
     */
    private int mPageNum = 10;
    /**
     * Never reassigned in this class, so every request is sent with 0.
     */
    private int gardenId = 0;
    @Override
    protected int getFragmentId() {
        return R.layout.fragment_nursery_failure;
    }

    @Override
    protected void initViewAndData(View view) {
        // The gestures below only set mPage and reload; the first load is requested from onResume.
        srl_qiuQouMiaoMu.setEnableLoadMore(true);
        srl_qiuQouMiaoMu.setEnableRefresh(true);
        srl_qiuQouMiaoMu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getDataList(gardenId);
            }
        });
        srl_qiuQouMiaoMu.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. getDataList steps it back if that page
                // fails, so the next load-more retries the same page.
                mPage++;
                getDataList(gardenId);
            }
        });
        intAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume shows edits made in AddMiaoMuActivity once the user
        // comes back, but it drops any pages loaded beyond the first.
        mPage = 1;
        getDataList(gardenId);
    }

    private void intAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds one SeedListGetBean into item_my_seedling_failure. convert runs for every
        // row as it is bound, including recycled rows, so it sets the row's texts, visibility and
        // listeners again each time.
        mAdapter = new BaseQuickAdapter<SeedListGetBean, BaseViewHolder>(R.layout.item_my_seedling_failure, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final SeedListGetBean qiuGouMiaoMuJavaBean) {

                String urls = qiuGouMiaoMuJavaBean.getSeedlingUrls();
                Gson gson = new Gson();
                // seedlingUrls holds a JSON array of image objects. Gson maps it to ImgUrlJavaBean
                // items, and only the first item's t_url is loaded, into rciv_seedling. A null or
                // empty list loads no image. Gson's parse exception is not caught here, unlike the
                // spec parsing below.
                List<ImgUrlJavaBean> listImgUrl = gson.fromJson(urls, new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());
                if (listImgUrl != null && !listImgUrl.isEmpty()) {
                    GlideUtils.loadUrl(getActivity(), listImgUrl.get(0).getT_url(), baseViewHolder.getView(R.id.rciv_seedling));
                }

                // spec is a JSON array of {specName, interval, unit}. Entry 0 fills the height
                // line and entry 1 fills the crown line. Any further entries are ignored. Both
                // lines start empty, so a recycled row keeps no other seedling's spec.
                baseViewHolder.setText(R.id.tv_height, "");
                baseViewHolder.setText(R.id.tv_crown, "");
                try {
                    // A parse failure, such as a missing key, is caught below and leaves the lines
                    // filled so far as they are.
                    JSONArray jsonArray = new JSONArray(qiuGouMiaoMuJavaBean.getSpec());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String name = object.getString("specName");
                        String interval = object.getString("interval");
                        String danWei = object.getString("unit");
                        // Only the units 厘米 and 米 are shortened, to cm and m; any other unit is
                        // shown as given.
                        if ("厘米".equals(danWei)) {
                            danWei = "cm";
                        } else if ("米".equals(danWei)) {
                            danWei = "m";
                        }

                        // Example: interval "80-80" with unit 厘米 becomes "<specName> 80cm", while
                        // "80-120" stays a range. Only the first hyphen splits the string.
                        if (interval.contains("-")) {
                            // 如果为相同数字则取其一
                            String substring1 = interval.substring(0, interval.indexOf("-"));
                            String substring2 = interval.substring(interval.indexOf("-") + 1);
                            if (substring1.equals(substring2)) interval = substring1;
                        }
                        if (i == 0) baseViewHolder.setText(R.id.tv_height, name + " " + interval + danWei);
                        if (i == 1) baseViewHolder.setText(R.id.tv_crown, name + " " + interval + danWei);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                baseViewHolder.setText(R.id.tv_seedling_name, qiuGouMiaoMuJavaBean.getSeedlingName());
                baseViewHolder.setText(R.id.tv_stock_num, "" + qiuGouMiaoMuJavaBean.getRepertory());
                baseViewHolder.setText(R.id.tv_seedling_type, qiuGouMiaoMuJavaBean.getPlantType());
                baseViewHolder.setText(R.id.tv_failure_reason, qiuGouMiaoMuJavaBean.getReason());
                // Drops the last character of the province and of the city: province "AB1" and
                // city "CD2" give "AB CD". With no province, only the shortened city is shown.
                if (TextUtils.isEmpty(qiuGouMiaoMuJavaBean.getProvince())) {
                    baseViewHolder.setText(R.id.tv_seedling_address,
                            qiuGouMiaoMuJavaBean.getCity().substring(0, qiuGouMiaoMuJavaBean.getCity().length() - 1));
                } else {
                    baseViewHolder.setText(R.id.tv_seedling_address, qiuGouMiaoMuJavaBean.getProvince().substring(0,
                            qiuGouMiaoMuJavaBean.getProvince().length() - 1) + " " +
                            qiuGouMiaoMuJavaBean.getCity().substring(0, qiuGouMiaoMuJavaBean.getCity().length() - 1));
                }

                // A price of exactly "0" hides the price block and shows tv_face_to_face instead;
                // any other string is shown as the price. getPrice must not return null here.
                if (qiuGouMiaoMuJavaBean.getPrice().equals("0")) {
                    baseViewHolder.getView(R.id.ll_price).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_face_to_face).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_face_to_face).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_seedling_price, qiuGouMiaoMuJavaBean.getPrice());
                }

                // The listeners below are set again on every bind, replacing those of a recycled
                // row, so each one acts on the current row's seedling.
                baseViewHolder.getView(R.id.tv_tv_failure_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹出删除框
                        DeleteSeedlingDialog dialog = new DeleteSeedlingDialog(getActivity(),
                                R.style.dialog_center, getResources().getString(R.string.confirm_delete_seedling),
                                "确定删除", "取消", getResources().getColor(R.color.color_FD522B),
                                getResources().getColor(R.color.color_333333));
                        // Confirming shows a wait dialog, which deletMiaoMu hides when its request
                        // ends, whether it succeeds or fails.
                        dialog.setOnClickListener(new DeleteSeedlingDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                showWaiteDialog("正在加载...");
                                deletMiaoMu(String.valueOf(qiuGouMiaoMuJavaBean.getId()), "4");
                            }
                        });
                    }
                });

                baseViewHolder.getView(R.id.tv_failure_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens AddMiaoMuActivity with type "1" and this seedling's id. Coming
                        // back triggers onResume, which reloads page 1.
                        Intent intent = new Intent();
                        intent.putExtra("type", "1");
                        intent.putExtra("seedlingId", String.valueOf(qiuGouMiaoMuJavaBean.getId()));
                        intent.setClass(getFragmentContext(), AddMiaoMuActivity.class);
                        startActivity(intent);
                    }
                });

                baseViewHolder.getView(R.id.ll_seedling).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KEY and VALUE are written in matching order, each key beside its value,
                        // so adding an extra means adding to both arrays at the same position.
                        String[] KEY = {"comFrom", "TRANSTENT_CONTENT", "userId"};
                        String[] VALUE = {"1", qiuGouMiaoMuJavaBean.getId() + "", qiuGouMiaoMuJavaBean.getUserId() + ""};
                        IntentUtils.startIntent(getActivity(), HomeTgAndMmActivity.class, KEY, VALUE);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void getDataList(int gardenId) {
        // The gardenId parameter shadows the field of the same name; every caller passes the
        // field. The request carries the fixed value 2, the current mPage and mPageNum.
        RetrofitFactory.getInstence().API().getSeedlingList(new HeadSeedlingListBean(gardenId, 2, mPage, mPageNum)).
                compose(TransformerUi.<BaseEntity<List<SeedListGetBean>>>setThread()).
                subscribe(new BaseObserver<List<SeedListGetBean>>(getFragmentContext()) {


                    @Override
                    protected void onSuccess(BaseEntity<List<SeedListGetBean>> t) throws Exception {
                        // Any status other than 100 shows the server message, stops the indicators
                        // and steps a load-more's page back; the list is left unchanged.
                        if (t.getStatus() == 100) {
                            srl_qiuQouMiaoMu.finishRefresh();
                            List<SeedListGetBean> data = t.getData();
                            // The host is told the size of this page only, not a running total: a
                            // load-more that returns 3 items after a full first page reports "3".
                            if (mListener != null) {
                                mListener.onFragmentNursery(data.size() + "");
                            }
                            // Page 1 replaces the list. With mPageNum 10, a first page of 7 items
                            // turns load-more off, while exactly 10 leaves it on, so one more
                            // request may return an empty page.
                            if (mPage == 1) {
                                mAdapter.setNewData(data);
                                srl_qiuQouMiaoMu.setNoMoreData(data.size() < mPageNum);
                                if (data.size() == 0) {
                                    View inflate = getLayoutInflater().inflate(R.layout.layout_empty_seedling_failure, null);
                                    inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    mAdapter.setEmptyView(inflate);
                                }
                            } else {
                                // Later pages are appended item by item. An empty page turns
                                // load-more off, while a short page that is not empty still allows
                                // another request.
                                if (data.size() == 0) {
                                    srl_qiuQouMiaoMu.setNoMoreData(true);
                                } else {
                                    for (SeedListGetBean b : data) {
                                        mAdapter.addData(b);
                                    }
                                    srl_qiuQouMiaoMu.finishLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                            srl_qiuQouMiaoMu.finishRefresh(false);
                            srl_qiuQouMiaoMu.finishLoadMore(false);
                            if (mPage > 1) mPage--;
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // A failed request is handled like a bad status, but with a fixed message
                        // instead of the server's.
                        ToastUtils.showShort("网络请求异常");
                        srl_qiuQouMiaoMu.finishRefresh(false);
                        srl_qiuQouMiaoMu.finishLoadMore(false);
                        if (mPage > 1) mPage--;
                    }
                });

    }

    private OnFragmentNurseryListener mListener;

    /**
     * Empty public constructor, which Android needs in order to re-create the fragment when
     * restoring its state.
     */
    public NurseryFailureFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentNurseryListener fails at attach time with a
        // RuntimeException, so this fragment works only inside such a host.
        if (context instanceof OnFragmentNurseryListener) {
            mListener = (OnFragmentNurseryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callback through which the host receives, as a string, the item count of each page that
     * loads successfully.
     */
    public interface OnFragmentNurseryListener {
        void onFragmentNursery(String num);
    }

    /**
     * Sends a status change for one seedling. On success it notifies other screens through RxBus
     * and reloads the list from the first page.
     */
    private void deletMiaoMu(final String id, String status) {
        RetrofitFactory.getInstence().API().optionSeedlingStatus(new HeadStatusBean(id, status))
                .compose(TransformerUi.<BaseEntity<Object>>setThread())
                .subscribe(new BaseObserver<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        // hideWaiteDialog runs after either branch, so the wait dialog shown on
                        // confirm closes whether or not the server accepted the change.
                        if (t.getStatus() == 100) {
                            ToastUtils.showShort("操作成功");
                            RxBus.getInstance().post(new MiaoMuDataChage(true));
                            mPage = 1;
                            getDataList(gardenId);
                        } else ToastUtils.showShort(t.getMessage());
                        hideWaiteDialog();
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort("网络请求异常");
                        hideWaiteDialog();
                    }
                });
    }
}
