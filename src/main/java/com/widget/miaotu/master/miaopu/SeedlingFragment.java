/*
 * Shows the user's seedlings as a paged list, filtered to one nursery or to all of them, and lets
 * a manager turn promotion on or off for each row. Refresh, load-more, resume, becoming visible, a
 * nursery pick in the drop-down and a successful promotion change each set or advance mPage and
 * then call getDataList. Its callback replaces the adapter data when mPage is 1 and appends
 * otherwise. The chosen nursery id and name live both in fields and in SPStaticUtils preferences,
 * so the filter comes back when the fragment becomes visible again. Row binding parses image and
 * spec JSON, formats price and place, and opens the detail screen on tap.
 */
package com.widget.miaotu.master.miaopu;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.common.utils.dialog.VipAPPDialog;
import com.widget.miaotu.common.utils.other.SeedlingPopWindow;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.HeadSeedlingListBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.miaopu.activity.MyNurseryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的苗圃——苗木列表
 */

public class SeedlingFragment extends BaseFragment {

    @BindView(R.id.recyclerView_QiuGouMiaoMu)
    RecyclerView recyclerView;
    @BindView(R.id.srl_qiuQouMiaoMu)
    SmartRefreshLayout srl_qiuQouMiaoMu;
    @BindView(R.id.ll_add_miao_mu_bottom)
    LinearLayout mLinearAddSeedling;
    @BindView(R.id.ll_location_and_fabu)
    LinearLayout mLinearSelect;
    @BindView(R.id.ll_all_seedling)
    LinearLayout mLinearAllSeedling;
    @BindView(R.id.tv_all_seedling)
    TextView mTvAllSeedling;
    /**
     * Starts with an empty list; getDataList fills it through setNewData for page 1 and addData
     * for later pages.
     */
    private BaseQuickAdapter<SeedListGetBean, BaseViewHolder> mAdapter;
    /**
     * 1-based page index sent with each list request. It is reset to 1 before every full reload
     * and stepped back by one when a later page fails.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server; the first-page check in getDataList compares against a literal
     * 10, which matches this value.
     */
    private int mPageNum = 10;
    /**
     * 0 selects the all-seedlings entry, the same id that showClassify gives its first drop-down
     * option and that initViewAndData stores.
     */
    private int gardenId = 0;//苗圃的id
    /**
     * Read in every row binding to show or hide the promote toggle.
     */
    private boolean isManager;//是否为苗圃管理员
    /**
     * Untyped list that miaomuJumpType clears and refills with NurseryNameBean entries before
     * handing it to AddTreeDialog.
     */
    private List mdata = new ArrayList();

    private int mPosition = 0;//选择点击的那一项 默认全部苗木为第一项
    /**
     * "1" while the nursery drop-down is open, set back to "0" by its dismiss listener.
     */
    private String type = "0";//0 关闭 1开启
    /**
     * Label for mTvAllSeedling, replaced from the garden_name preference whenever the fragment
     * becomes visible.
     */
    private String gardenName = "全部苗木";

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_seedling;
    }

    @Override
    protected void initViewAndData(View view) {
        // Resets the stored filter to all nurseries each time the view is built.
        // setUserVisibleHint then reads back this choice instead of a nursery picked before.
        SPStaticUtils.put("garden_id", 0);
        SPStaticUtils.put("garden_name", getResources().getString(R.string.all_seedling));
        // A company user manages its nurseries.
        isManager = "1".equals(SPStaticUtils.getString("isCompany"));
        // Both gestures are enabled here; getDataList later turns load-more into a no-more-data
        // state when a page comes back short or empty.
        srl_qiuQouMiaoMu.setEnableLoadMore(true);
        srl_qiuQouMiaoMu.setEnableRefresh(true);

        srl_qiuQouMiaoMu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so the callback replaces the rows instead of
                // appending to them.
                mPage = 1;
                getDataList(gardenId);

            }
        });

        srl_qiuQouMiaoMu.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; both failure paths in getDataList step
                // it back so the next pull asks for the same page again.
                mPage++;
                getDataList(gardenId);
            }
        });

        // The adapter must exist before any getDataList callback touches mAdapter.
        intAdapter();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page on every resume so edits made in opened activities show up.
        mPage = 1;
        // Always reloads from page 1 with the current gardenId, so changes made in activities
        // opened from this list appear on return.
        getDataList(gardenId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, re-reads the filter from the preferences that initViewAndData and
        // showClassify write, shows its name and reloads from page 1.
        if(isVisibleToUser) {
            gardenId = SPStaticUtils.getInt("garden_id");
            gardenName = SPStaticUtils.getString("garden_name");
            mPosition = SPStaticUtils.getInt("garden_position");
            mTvAllSeedling.setText(gardenName);
            mPage = 1;
            getDataList(gardenId);
        }
    }

    /**
     * Builds the row binder and click handlers. convert runs each time a row is bound, including
     * when a recycled view gets a new bean.
     */
    private void intAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<SeedListGetBean, BaseViewHolder>(R.layout.item_my_seedling, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SeedListGetBean qiuGouMiaoMuJavaBean) {

                //绑定数据
                String seedlingUrls = qiuGouMiaoMuJavaBean.getSeedlingUrls();
                // seedlingUrls holds a JSON array of image objects. Only the first image's t_url
                // goes into the thumbnail; a null or empty list loads no image.
                List<ImgUrlJavaBean> imgUrlJavaBeans = new Gson().fromJson(seedlingUrls, new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());

                if (imgUrlJavaBeans != null && !imgUrlJavaBeans.isEmpty())
                    GlideUtils.loadUrl(getActivity(), imgUrlJavaBeans.get(0).getT_url(), baseViewHolder.getView(R.id.rciv_seedling));
                // spec is a JSON array. Entry 0 fills tv_height, entry 1 fills tv_crown, and later
                // entries are ignored. Both start empty, so a recycled row keeps no other seedling's
                // spec; a parse error is only logged.
                baseViewHolder.setText(R.id.tv_height, "");
                baseViewHolder.setText(R.id.tv_crown, "");
                try {
                    JSONArray arr = new JSONArray(qiuGouMiaoMuJavaBean.getSpec());
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject job = arr.getJSONObject(i);
                        String specName = job.getString("specName");
                        String interval = job.getString("interval");
                        String unit = job.getString("unit");
                        // Collapses an interval whose halves are equal, splitting at the first
                        // '-': "5-5" becomes "5", while "5-8" stays "5-8".
                        if (interval.contains("-") && interval.substring(0, interval.indexOf("-")).equals(interval.substring(interval.indexOf("-") + 1))) {
                            interval = interval.substring(0, interval.indexOf("-"));
                        }
                        if (i == 0)
                            baseViewHolder.setText(R.id.tv_height, specName + " " + interval + unit);
                        if (i == 1)
                            baseViewHolder.setText(R.id.tv_crown, specName + " " + interval + unit);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                baseViewHolder.setText(R.id.tv_seedling_name, qiuGouMiaoMuJavaBean.getSeedlingName());

                // Stock is turned into text by concatenation, so the number is shown as is.
                baseViewHolder.setText(R.id.tv_stock_num, qiuGouMiaoMuJavaBean.getRepertory() + "");

                String secondClassify = qiuGouMiaoMuJavaBean.getSecondClassify();

                String firstClassify = qiuGouMiaoMuJavaBean.getFirstClassify();

                // Prefers the second-level classify and falls back to the first-level one. The tag
                // is hidden only when both are empty.
                if (TextUtils.isEmpty(secondClassify) && TextUtils.isEmpty(firstClassify)) {
                    baseViewHolder.setVisible(R.id.tv_seedling_type, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_seedling_type, true);
                    baseViewHolder.setText(R.id.tv_seedling_type, TextUtils.isEmpty(secondClassify) ? qiuGouMiaoMuJavaBean.getFirstClassify() : secondClassify);
                }

                String province = qiuGouMiaoMuJavaBean.getProvince();

                String city = qiuGouMiaoMuJavaBean.getCity();

                // Drops the 省 and 市 suffixes to shorten the place, e.g. 江苏省 and 苏州市 show as 江苏 苏州.
                if (province != null && province.contains("省")) {
                    province = province.replace("省", "");
                }

                if (city != null && city.contains("市")) {
                    city = city.replace("市", "");
                }

                // With no province only the city is shown; otherwise province and city are joined
                // by a space.
                if (TextUtils.isEmpty(qiuGouMiaoMuJavaBean.getProvince())) {
                    baseViewHolder.setText(R.id.tv_seedling_address, city);
                } else {
                    baseViewHolder.setText(R.id.tv_seedling_address, province + " " + city);
                }

                // Any price that parses to zero, such as "0" or "0.00", is shown as 面议 in grey
                // (color_666666). Every other price is shown in red (color_ff5248).
                boolean isZero = Double.valueOf(qiuGouMiaoMuJavaBean.getPrice()) == 0;

                if (isZero) {
                    baseViewHolder.setText(R.id.tv_seedling_price, "面议");
                } else {
                    String price = qiuGouMiaoMuJavaBean.getPrice();
                    // Trims a zero fraction: "120.00" or "120.0" shows ￥120/株, "120.50" keeps its
                    // fraction as ￥120.50/株, and a price with no '.' such as "120" shows ￥120/株起.
                    String[] split = price.split("\\.");
                    if (split.length > 1) {
                        if ("00".equals(split[1]) || "0".equals(split[1])) {
                            baseViewHolder.setText(R.id.tv_seedling_price, "￥" + split[0] + "/株");
                        } else {
                            baseViewHolder.setText(R.id.tv_seedling_price, "￥" + price + "/株");
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_seedling_price, "￥" + price + "/株起");
                    }
                }
                baseViewHolder.setTextColor(R.id.tv_seedling_price, getContext().getResources().getColor(isZero ? R.color.color_666666 : R.color.color_ff5248));

                //是否被设置推广
                if (qiuGouMiaoMuJavaBean.getIsPromote() == 0) {
                    baseViewHolder.getView(R.id.tv_extension).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_get_extension, getResources().getString(R.string.get_extension));
                } else {
                        baseViewHolder.getView(R.id.tv_extension).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_get_extension, getResources().getString(R.string.cancel_extension));
                        baseViewHolder.setTextColor(R.id.tv_get_extension, getResources().getColor(R.color.color_666666));
                }

                //青货、精品
                if (qiuGouMiaoMuJavaBean.getQuality() == 0) {
                    baseViewHolder.setImageResource(R.id.iv_my_seeding_type, R.mipmap.iv_home_qinghuo);
                } else if(qiuGouMiaoMuJavaBean.getQuality() == 1) {
                    baseViewHolder.setImageResource(R.id.iv_my_seeding_type, R.mipmap.iv_home_jinping);
                }



                // The promote toggle appears only for managers, as decided from isCompany in
                // initViewAndData.
                if (isManager) {
                    //是苗圃管理员
                    baseViewHolder.getView(R.id.tv_get_extension).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.tv_get_extension).setVisibility(View.GONE);
                }

                int status = qiuGouMiaoMuJavaBean.getStatus();//上架下架状态
                // Status 0 shows the pending label, 3 shows the off-sale mark, and 1 hides both;
                // any other value changes neither view.
                switch (status) {
                    case 0:
                        baseViewHolder.getView(R.id.iv_off_sale).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.tv_seedling_pending).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        baseViewHolder.getView(R.id.iv_off_sale).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.tv_seedling_pending).setVisibility(View.GONE);
                        break;
                    case 3:
                        baseViewHolder.getView(R.id.iv_off_sale).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.tv_seedling_pending).setVisibility(View.GONE);
                        break;
                }

                // The listener is set again on each bind so it holds this row's bean. Turning
                // promotion on needs the stored isVip string to parse to 2, otherwise the VIP
                // dialog is built; turning it off has no check.
                baseViewHolder.getView(R.id.tv_get_extension).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("seedling" , "qiuGouMiaoMuJavaBean.getIsPromote() " +qiuGouMiaoMuJavaBean.getIsPromote());
                        Log.e("seedling" , "isViP() " + Integer.parseInt(SPStaticUtils.getString("isVip")));
                        if (qiuGouMiaoMuJavaBean.getIsPromote() == 0) {
                            if (Integer.parseInt(SPStaticUtils.getString("isVip")) == 2) {
                                goExtension(qiuGouMiaoMuJavaBean.getId(), 1);
                            } else {
                                //不是vip
                                showDialogVip();
                            }
                        } else {
                            //已经是推广状态 点击之后取消推广状态
                            goExtension(qiuGouMiaoMuJavaBean.getId(), 0);
                        }

                    }
                });

                // Taps on ll_seedling open HomeTgAndMmActivity with comFrom "1", the seedling id
                // and the owner's user id.
                baseViewHolder.getView(R.id.ll_seedling).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] parms = {"comFrom","TRANSTENT_CONTENT","userId"};
                        String[] values = {"1",qiuGouMiaoMuJavaBean.getId()+"",qiuGouMiaoMuJavaBean.getUserId()+""};
                        IntentUtils.startIntent(getActivity(), HomeTgAndMmActivity.class,parms,values);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);

        // Handles taps elsewhere on the item with the same three extras as the ll_seedling
        // listener.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SeedListGetBean seedListGetBean = (SeedListGetBean) adapter.getData().get(position);
                String[] parms = {"comFrom","TRANSTENT_CONTENT","userId"};
                String[] values = {"1",seedListGetBean.getId()+"",seedListGetBean.getUserId()+""};
                IntentUtils.startIntent(getActivity(),HomeTgAndMmActivity.class,parms,values);
            }
        });
    }


    /**
     * Both ids are wired to this method by SeedlingFragment_ViewBinding through debouncing
     * listeners.
     */
    @OnClick({R.id.stv_add_miao_mu_nursery, R.id.ll_all_seedling})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_add_miao_mu_nursery:
                miaomuJumpType();
                break;
            case R.id.ll_all_seedling:
                type = "1";
                showClassify();
                break;
        }
    }

    private void showClassify() {

        // The host must be MyNurseryActivity, whose already loaded nursery list supplies the
        // options. The first option is the all-seedlings entry with id "0", followed by one entry
        // per nursery.
        MyNurseryActivity fragmentNursery = (MyNurseryActivity) getActivity();
        List<GardenListBean> gardenListBeans = fragmentNursery.getGardenListBeans();
        List<SeedListGetBean> list = new ArrayList<>();
        list.add(new SeedListGetBean(getResources().getString(R.string.all_seedling), "0"));
        for (GardenListBean bean : gardenListBeans
        ) {
            list.add(new SeedListGetBean(bean.getGardenName(), bean.getId() + ""));
        }

        // gardenId is passed so the pop-up knows the current choice.
        SeedlingPopWindow mPopWindow = new SeedlingPopWindow(getActivity(), list, gardenId);
        mPopWindow.showAsDropDown(mLinearAllSeedling);

        mPopWindow.setOnItemListener(new SeedlingPopWindow.OnItemListener() {
            @Override
            public void onItemClick(int position, String str, String id) {
                // A pick stores the id and name both in fields and in preferences, so
                // setUserVisibleHint keeps it. It then reloads page 1 for that nursery and closes
                // the pop-up.
                mPosition = position;
                mPage = 1;
                gardenId = Integer.parseInt(id);
                SPStaticUtils.put("garden_id", Integer.valueOf(id));
                SPStaticUtils.put("garden_name", str);
                mTvAllSeedling.setText(str);
                getDataList(Integer.valueOf(id));
                mPopWindow.dismiss();
            }
        });

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the activity background alpha back to fully opaque and clears the open
                // flag.
                mPopWindow.backgroundAlpha(getActivity(), 1f);
                type = "0";
            }
        });
    }

    /**
     * Requests one page for the given nursery using the current mPage and mPageNum; the constant 1
     * in HeadSeedlingListBean is sent unchanged on every call.
     */
    private void getDataList(int mGardenId) {
        RetrofitFactory.getInstence().API()
                .getSeedlingList(new HeadSeedlingListBean(mGardenId, 1, mPage, mPageNum))
                .compose(TransformerUi.setThread()).subscribe(new BaseObserver<List<SeedListGetBean>>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<List<SeedListGetBean>> t) throws Exception {
                // Only a status of 100 is treated as data. Any other status shows the server
                // message, ends both refresh animations as failed, and steps back mPage as onFail
                // does.
                if (t.getStatus() == 100) {
                    srl_qiuQouMiaoMu.finishRefresh();
                    srl_qiuQouMiaoMu.finishLoadMore();
                    List<SeedListGetBean> data = t.getData();
                    mLinearAddSeedling.setVisibility(View.VISIBLE);
                    mLinearSelect.setVisibility(View.VISIBLE);

                    // Page 1 replaces all rows, and fewer than 10 rows ends load-more. An empty
                    // page puts in an empty view with its own add button and hides the bottom add
                    // bar and the filter bar.
                    if (mPage == 1) {
                        mAdapter.setNewData(data);

                        if (data.size() < 10) {
                            srl_qiuQouMiaoMu.setNoMoreData(true);
                        }

                        if (data.size() == 0) {
                            View empty_view = getLayoutInflater().inflate(R.layout.layout_empty_seedling, null);
                            empty_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            mAdapter.setEmptyView(empty_view);
                            mLinearAddSeedling.setVisibility(View.GONE);
                            mLinearSelect.setVisibility(View.GONE);
                            empty_view.findViewById(R.id.stv_add_seedling_with_empty).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    miaomuJumpType();
                                }
                            });
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages append their rows one bean at a time; an empty page marks
                        // the end of data.
                        if (data.size() == 0) {
                            srl_qiuQouMiaoMu.setNoMoreData(true);
                        } else {
                            for (SeedListGetBean qiuGouMiaoMuJavaBean : data
                            ) {
                                mAdapter.addData(qiuGouMiaoMuJavaBean);
                            }
                            srl_qiuQouMiaoMu.finishLoadMore(true);
                        }
                    }
                } else {
                    ToastUtils.showShort(t.getMessage());
                    srl_qiuQouMiaoMu.finishRefresh(false);
                    srl_qiuQouMiaoMu.finishLoadMore(false);
                    // Steps back only a page that load-more advanced, so page 1 is never lowered
                    // and the next pull retries the failed page.
                    if (mPage > 1) mPage--;
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络请求异常");
                srl_qiuQouMiaoMu.finishRefresh(false);
                srl_qiuQouMiaoMu.finishLoadMore(false);
                if (mPage > 1) mPage--;
            }
        });
    }

    /**
     * Called with the row's seedling id; status 1 promotes and 0 cancels. On success a toast
     * matches the action and the list reloads from page 1 so the toggle text and badge change.
     */
    private void goExtension(int garden_id, int status) {
        RetrofitFactory.getInstence().API()
                .promoteSeedling(new HeadStatusBean(String.valueOf(garden_id), String.valueOf(status)))
                .compose(TransformerUi.setThread()).subscribe(new BaseObserver<Object>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<Object> t) throws Exception {
                if (t.getStatus() == 100) {
                    if (status == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.extension_cancel_success));
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.extension_success));
                    }
                    //列表刷新
                    mPage = 1;
                    getDataList(gardenId);

                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络请求异常");
            }
        });
    }

    /**
     * Loads the user's nurseries before a seedling is added. With none, it opens
     * BaseInfoDemandTechAddActivity with type "0"; with some, it shows AddTreeDialog listing them.
     * A null list, a status other than 100 or a failure only hides the wait dialog.
     */
    private void miaomuJumpType() {
        showWaiteDialog("正在加载...");
        RetrofitFactory.getInstence().API()
                .gardenList()
                .compose(TransformerUi.setThread()).subscribe(new BaseObserver<List<GardenListBean>>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<List<GardenListBean>> t) throws Exception {
                hideWaiteDialog();
                if (t.getStatus() == 100) {
                    // Cleared first so repeated taps do not pile up duplicate entries.
                    mdata.clear();
                    List<GardenListBean> data = t.getData();
                    if (data != null) {
                        for (GardenListBean bean : data
                        ) {
                            mdata.add(new NurseryNameBean(bean.getGardenName(), bean.getId() + "", 0));
                        }

                        if (mdata.size() == 0) {
                            startActivity(new Intent(getActivity(), BaseInfoDemandTechAddActivity.class).putExtra("type", "0"));
                        } else {
                            new AddTreeDialog(getActivity(), mdata).show();
                        }
                    }
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                hideWaiteDialog();
            }
        });
    }

    /**
     * Creates VipAPPDialog with a confirm listener that opens AddVIPNewActivity, passing a url
     * extra that carries the stored newToken.
     */
    private void showDialogVip() {
        new VipAPPDialog(getActivity(), R.style.dialog_center).setOnClickListener(new VipAPPDialog.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra("url","https://app.example/vip/vip.html?token=" + SPStaticUtils.getString("newToken"));
                intent.setClass(getActivity(),AddVIPNewActivity.class);
                startActivity(intent);
            }
        });
    }
}
