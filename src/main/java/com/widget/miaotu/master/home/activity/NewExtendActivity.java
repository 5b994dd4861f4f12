/*
 * Shows promoted seedlings in a two-column grid, fetched from the server one page at a time, with
 * pull-to-refresh, load-more, a category dropdown and a filter panel that slides in from the
 * right. The filter panel and the category popup both write into the shared query fields, then set
 * page back to 1, set mRefresh and call requestData, which packs every field into one
 * HeadNewExtend request. mRefresh decides whether a response replaces the list or is appended to
 * it, and which refresh-layout animation gets finished. page is raised before a load-more and
 * lowered again if that request fails. The category popup can only be built after
 * getSeedingNameList has stored the category list.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.NewExtendAdapter;
import com.widget.miaotu.master.home.other.CommonPartShadowPopupView;
import com.widget.miaotu.master.home.other.NewExtendShaixuanPopupView;
import com.widget.miaotu.master.home.other.bean.HeadNewExtend;
import com.widget.miaotu.master.home.other.bean.NewExtendBean;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广苗木
 */
public class NewExtendActivity extends MBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.new_extend_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_new_extend)
    RecyclerView mRecycler;
    private NewExtendAdapter newExtendAdapter;

    @BindView(R.id.iv_new_extend_1)
    ImageView topImageView1;
    @BindView(R.id.iv_new_extend_2)
    ImageView topImageView2;
    @BindView(R.id.tv_new_extend_classify)
    TextView tvClassify;   //左边分类

    private CommonPartShadowPopupView classifyPopwindow;  //分类
    private NewExtendShaixuanPopupView shaixuanPopupView;  //筛选的popupwindow

    /**
     * Page numbers start at 1. onRefresh and every filter change reset it to 1, and onLoadMore
     * raises it before the request is sent.
     */
    private int page = 1;
    /**
     * Page size sent to the server. It is also the threshold for the last page: a non-empty page
     * with fewer items than this ends load-more.
     */
    private int pageNum = 10;
    /**
     * When true, the next response replaces the adapter list and the refresh animation is
     * finished. When false, the response is appended and the load-more animation is finished.
     */
    private boolean mRefresh =true;


    /**
     * Starts as null, unlike the filter fields below, so the first request goes out with a null
     * category. Picking "全部" sets it to an empty string.
     */
    private String classifyName;   //苗木分类
    /**
     * These filter values start as empty strings. The filter panel callback overwrites all of them
     * together.
     */
    private String type = "";  //苗木种类
    private String diameterFloor = "";  //苗木地径
    private String diameterUpper = "";
    private String heightFloor = "";  //苗木高度
    private String heightUpper = "";
    private String crownFloor = "";  //冠幅
    private String crownUpper = "";
    private String province = "";  //省
    private String city = "";  //市
    private String plantType = "";  //苗木种类

    int priority;


    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_extend;
    }

    @Override
    protected void initView() {
        tvTitle.setText("推广苗木");

        newExtendAdapter = new NewExtendAdapter();
        // Inflated without a parent, so the match-parent layout params are set by hand below to
        // make the empty view fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tvHint = emptyView.findViewById(R.id.tv_empty_text);
        String messageAll = getResources().getString(R.string.empty_tips, "");
        tvHint.setText(messageAll);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newExtendAdapter.setEmptyView(emptyView);
        newExtendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked item's user id and item id are passed on as strings, together with a
                // fixed comFrom value of "1".
                NewExtendBean.SeedlingBaseInfosBean item = (NewExtendBean.SeedlingBaseInfosBean) adapter.getData().get(position);

                startActivity(new Intent(mActivity, HomeTgAndMmActivity.class).putExtra("comFrom", "1").putExtra("userId", item.getUserId() + "").putExtra("TRANSTENT_CONTENT", item.getId() + ""));
            }
        });

        mRecycler.setLayoutManager(new GridLayoutManager(this,2));
        mRecycler.addItemDecoration(new SpacingDecoration(2,16));
        mRecycler.setAdapter(newExtendAdapter);
        // Only sets up the refresh layout and its listeners. The first page is fetched by
        // requestData in initDetailData.
        refreshData();
    }

    @Override
    protected void initDetailData() {
        // The first fetch uses the default field values, with page 1 and mRefresh true.
        requestData();
        // Stores the category list. Until this succeeds, a click on the category label does
        // nothing.
        getSeedingNameList();

        // The filter panel is built once and reused, so its choices are kept between openings. It
        // stays null until this runs, which is why the click handler checks it.
        shaixuanPopupView = new NewExtendShaixuanPopupView(this, new NewExtendShaixuanPopupView.DataChangeCallBack() {

            @Override
            public void selectChangeData(String sxdiameterFloor, String sxdiameterUpper, String sxheightFloor, String sxheightUpper, String sxcrownFloor
                    , String sxcrownUpper, String sxprovince, String sxcity, String sxtype, String sxplantType) {

                diameterFloor = sxdiameterFloor;
                diameterUpper = sxdiameterUpper;
                heightFloor = sxheightFloor;
                heightUpper = sxheightUpper;
                crownFloor  = sxcrownFloor;
                crownUpper  = sxcrownUpper;
                province = sxprovince;
                city = sxcity;
                type = sxtype;
                plantType = sxplantType;
                // Any filter change starts again from page 1 and replaces the list instead of
                // appending to it.
                mRefresh = true;
                showWaiteDialog("正在加载...");
                page = 1;
                requestData();

            }
        });

    }


    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    private void refreshData() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more is not offered while the items do not fill the screen, for example when a page
        // returns only two rows.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefresh = true;
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefresh = false;
                // The page number is raised before the request. onFail lowers it again so a failed
                // load-more can be retried on the same page.
                page = page + 1;
                requestData();
            }
        });
    }

    private void getSeedingNameList() {
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getSeedlingClassifyFirst().
                compose(setThread()).subscribe(new BaseObserver<List<HomeFenLeiJavaBean>>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<List<HomeFenLeiJavaBean>> t) throws Exception {
                hideWaiteDialog();
                // Only status 100 stores the list. Any other status shows the server's message,
                // and the category popup stays unavailable.
                if (t.getStatus() == 100) {
                    areaSeedlingTypeBeans = t.getData();
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                hideWaiteDialog();
                ToastUtils.showShort( "网络错误");
            }
        });
    }

    private void requestData() {
        showWaiteDialog( "加载中");
        HeadNewExtend headNewExtend = new HeadNewExtend(classifyName,page,pageNum,type,diameterFloor,diameterUpper,heightFloor,heightUpper,crownFloor,crownUpper,province,city,plantType);
        // Keeps the mode this request was sent in. The callbacks compare it with the current
        // mRefresh to recognise a load-more whose response arrives after a refresh has started.
        final boolean refresh = mRefresh;
        RetrofitFactory.getInstence().API().getMorePromoteSeedlingList(headNewExtend)
                .compose(setThread()).subscribe(new BaseObserver<NewExtendBean>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<NewExtendBean> t) throws Exception {
                hideWaiteDialog();
                // A load-more response that arrives after a refresh has begun is dropped, so old
                // rows are not appended to the refreshed list. Only the load-more animation is
                // finished.
                if (!refresh && mRefresh) {
                    smartRefreshLayout.finishLoadMore(true);
                    return;
                }
                if (t.getStatus() == 100) {
                    List<NewExtendBean.SeedlingBaseInfosBean> seedlingList = t.getData().getSeedlingBaseInfos();
                    if (seedlingList != null && seedlingList.size() != 0) {
                        // For example, 7 items with a page size of 10 marks the end of the data.
                        // Exactly 10 items keeps load-more on, and the next request that comes
                        // back empty marks the end instead.
                        if (seedlingList.size() < pageNum) { //如果少于size 设置为没有下一页
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            smartRefreshLayout.setNoMoreData(true);
                        }

                        // Uses the current mode, which after the stale check above matches the
                        // mode the request was sent in.
                        if (mRefresh) {
                            newExtendAdapter.setList(seedlingList);
                        } else {
                            newExtendAdapter.addData(seedlingList);
                        }
                    } else {
                        //Page = 1 说明本来就没数据
                        if (mRefresh) {
                            // On a refresh, an empty or missing page replaces the whole list, so
                            // the adapter's empty view is shown. On a load-more it only marks the
                            // end of the data.
                            newExtendAdapter.setList(seedlingList);
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    ToastUtils.showShort( t.getMessage());
                }
                // Runs for both success and a non-100 status, so the spinner always stops. It
                // stops whichever animation matches the current mode.
                refreshOrLoadMoreFinish();
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                // The page number is lowered only when a load-more fails and no refresh has
                // started since. A refresh has already reset page to 1.
                if (!refresh && !mRefresh) {
                    page = page - 1;
                }
                refreshOrLoadMoreFinish();
                ToastUtils.showShort( "网络错误");
                hideWaiteDialog();
            }
        });
    }

    private void refreshOrLoadMoreFinish() {
        if (mRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * One handler for the back button, the category label and the filter label, told apart by view
     * id.
     */
    @OnClick({R.id.btn_back, R.id.tv_new_extend_classify,R.id.tv_new_extend_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_new_extend_classify:  //分类
                showClassifyPartShadow(view);
                break;
            case R.id.tv_new_extend_screen:  //右侧筛选
                // The filter panel is null until initDetailData has created it.
                if (shaixuanPopupView != null){
                    new XPopup.Builder(this)
                            .popupPosition(PopupPosition.Right)//右边
                            .hasStatusBarShadow(true) //填false即可关闭阴影
                            .asCustom(shaixuanPopupView)
                            .show();
                }
                break;
        }
    }

    /**
     * Null until getSeedingNameList succeeds. showClassifyPartShadow reads it both to build the
     * popup and to match the chosen title.
     */
    private List<HomeFenLeiJavaBean> areaSeedlingTypeBeans;

    private void showClassifyPartShadow(View v) {
        // The popup is built only once, from the category list as it stood at the first click, and
        // is then reused.
        if (classifyPopwindow == null){
            //分类列表尚未加载成功
            if (areaSeedlingTypeBeans == null) {
                return;
            }
            ArrayList<String> fenLeiName = new ArrayList<>();
            for (HomeFenLeiJavaBean serviceAreaBean : areaSeedlingTypeBeans){
                fenLeiName.add(serviceAreaBean.getName());
            }

            classifyPopwindow = (CommonPartShadowPopupView) new XPopup.Builder(this)
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            // Both header arrows go back to the down icon whenever the popup
                            // closes.
                            topImageView1.setImageResource(R.mipmap.iv_top_down);
                            topImageView2.setImageResource(R.mipmap.iv_top_down);
                        }
                    })
                    .asCustom(new CommonPartShadowPopupView(this,fenLeiName));
            classifyPopwindow.setCallbackDoSome(new CommonPartShadowPopupView.HYDoSomeCallBack() {
                @Override
                public void onPopDismiss(String mTitle) {
                    tvClassify.setText(mTitle);

                    showWaiteDialog("正在加载数据...");
                    // A new fetch starts only when the chosen title equals a loaded category name.
                    // "全部" is sent as an empty category, and any other name is sent as it is.
                    for (HomeFenLeiJavaBean serviceAreaBean : areaSeedlingTypeBeans){
                        if (mTitle.equals(serviceAreaBean.getName())){
                            if (mTitle.equals("全部")){
                                classifyName = "";
                                tvClassify.setText("全部");
                            }else {
                                classifyName = mTitle;
                                tvClassify.setText(classifyName);
                            }
                            page = 1;
                            mRefresh = true;
                            requestData();
                        }
                    }
                }
            });
        }
        classifyPopwindow.show();
    }
}
