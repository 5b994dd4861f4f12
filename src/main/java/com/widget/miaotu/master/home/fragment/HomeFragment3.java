/*
 * Builds the app's home screen: a sized image banner with its own page indicator, a horizontal
 * promotion row, a four-entry shortcut grid with "new" badges, an auto-scrolling news ticker and a
 * paged seedling list that switches between a latest view (type 0) and a location-based view (type
 * 4). Setup runs in initViewAndData, which wires views and then fires the home-init, news and
 * badge requests; the home-init success fills the banner and promotions and then chains the first
 * seedling page request. The fields page, mMiaoMuType and mRefresh are shared by the tab buttons,
 * the pull-to-refresh and load-more listeners and the seedling request, which reads them and rolls
 * page back when a request fails. Coordinates come from a sticky RxBus location event or from
 * geocoding an address picked in a dialog. The publish popup is opened by MainActivity through the
 * PopShow callback this fragment registers with it.
 */
package com.widget.miaotu.master.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.AddressUtils;
import com.widget.miaotu.common.utils.AutoPollRecyclerView;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.common.utils.rxbus.MyLocation;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.common.widget.AdjustLinearLayoutManager;
import com.widget.miaotu.common.widget.BannerIndicatorView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.HomeInitJavaBean;
import com.widget.miaotu.http.bean.HomeNineJavaBean;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.bean.SListByTypeJavaBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.AddMiaoMuActivity;
import com.widget.miaotu.master.home.activity.AskToBuyLobbyActivity;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.ClassifyActivity;
import com.widget.miaotu.master.home.activity.EventActivity;
import com.widget.miaotu.master.home.activity.EventDetailsActivity;
import com.widget.miaotu.master.home.activity.HomeFaBuQiuGouActivity;
import com.widget.miaotu.master.home.activity.HomeSearchActivity;
import com.widget.miaotu.master.home.activity.HomeSearchDetailActivity;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.home.activity.HotSpotInfomationActivity;
import com.widget.miaotu.master.home.activity.NewExtendActivity;
import com.widget.miaotu.master.home.activity.SupplyPublishActivity;
import com.widget.miaotu.master.home.adapter.BannerImageAdapter;
import com.widget.miaotu.master.home.adapter.HomeNewsAdapter;
import com.widget.miaotu.master.home.adapter.HomeZuixmmAdapter;
import com.widget.miaotu.master.home.other.HomePagerBottomPopup;
import com.widget.miaotu.master.home.other.bean.HomeAndTitleBean;
import com.widget.miaotu.master.home.other.bean.HomeNewMsgNumBean;
import com.widget.miaotu.master.message.activity.CommunityActivity;
import com.widget.miaotu.master.message.activity.CommunityPublishActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.widget.miaotu.master.picker.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MainActivity calls showPop on this fragment through the PopShow interface once initViewAndData
 * has registered it with setPopShow.
 */
public class HomeFragment3 extends BaseFragment implements MainActivity.PopShow {

    public static final String TAG = "HomeFragment3";
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_banner)
    Banner bannerHome;
    @BindView(R.id.indicator_view)
    BannerIndicatorView indicatorView;

    @BindView(R.id.recyclerView_home_item)
    RecyclerView recyclerViewHomeItem;
    @BindView(R.id.recyclerView_home_newsTuiGuang)
    RecyclerView recyclerViewHomeNewsTuiGuang;
    @BindView(R.id.recycler_home_news)
    AutoPollRecyclerView recyclerViewHomeNews;

    @BindView(R.id.recyclerView_home_newsMiaoMu)
    RecyclerView recyclerViewHomeNewsMiaoMu;
    @BindView(R.id.tv_home_location)
    TextView tv_home_location;
    @BindView(R.id.tv_home_zxmm_tab)
    TextView tabZuixinMm;
    @BindView(R.id.tv_home_fujinmiaomu_tab)
    TextView tabFuJinMMu;

    @BindView(R.id.tv_home_latest_extend)
    TextView tvLatestExtend;
    @BindView(R.id.iv_home_rocket)
    ImageView ivRocket;
    @BindView(R.id.home_nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cons_home_top)
    ConstraintLayout consHomeTop;
    /**
     * One-based page of the seedling list: set to 1 on refresh and tab switch, incremented by
     * load-more, and decremented again when a later page fails, so the next load-more retries the
     * same page.
     */
    private int page = 1;
    /**
     * Seedling list type sent to the server, 0 for the latest list and 4 for the nearby list as
     * documented on mastNewsAndFujinMiaoMu; starts on the latest list.
     */
    private int mMiaoMuType = 0;
    private CommonAdapter<HomeNineJavaBean> commonAdapter;
    /**
     * Filled by jiugongge in a fixed order; getHomeNewMsgNum writes badges by index 0 to 3 and the
     * click switch uses the same positions, so all three must change together.
     */
    private List<HomeNineJavaBean> homeNineJavaBeans;
    /**
     * Latitude and longitude are kept as strings and only sent for the nearby list; they stay null
     * until a location event arrives or an address is geocoded.
     */
    private String locationLat;
    private String locationLon;
    private HomeZuixmmAdapter homeZuixmmAdapter;
    private HomeNewsAdapter homeNewsAdapter;
    private boolean isFirst = true;
    private AdjustLinearLayoutManager homenewsLayoutManage;
    /**
     * Initial backing list for the news ticker adapter; requestNews later hands the server list to
     * the adapter through setData.
     */
    List<HomeAndTitleBean> newsList = new ArrayList<>();
    /**
     * When true, a page-1 response replaces the seedling list; load-more sets it false and
     * pull-to-refresh sets it back to true.
     */
    private boolean mRefresh = true;

    /**
     * Wheel indices returned by the address picker, passed back in on the next opening so the
     * picker starts at the last chosen province, city and area.
     */
    private int mOption1 = 0;
    private int mOption2 = 0;
    private int mOption3 = 0;

    /**
     * Two ids each lead to the classify and search screens; the rocket button jumps to the top and
     * hides the sticky top bar at once instead of waiting for the scroll listener.
     */
    @OnClick({R.id.iv_home_fl, R.id.iv_home_fenLei, R.id.iv_home_rocket, R.id.tv_home_search, R.id.rl_homeSearch1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //分类
            case R.id.iv_home_fenLei:
            case R.id.iv_home_fl:
                IntentUtils.startIntent(getActivity(), ClassifyActivity.class);
                break;
            case R.id.iv_home_rocket:
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                consHomeTop.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_home_search:
            case R.id.rl_homeSearch1:
                IntentUtils.startIntent(getActivity(), HomeSearchActivity.class);
                break;
        }
    }

    /**
     * Sizes the banner to the full screen width with a 16:25 height ratio, syncs the custom
     * indicator and installs the click routing; bannerBeans must be non-null because its size is
     * read first.
     */
    private void initBannerUI(List<HomeInitJavaBean.BannerBean> bannerBeans) {

        if (bannerHome != null) {
            indicatorView.setVisibility(View.VISIBLE);
            // The custom indicator gets one cell per banner item and starts on the first one.
            indicatorView.setCellCount(bannerBeans.size());
            indicatorView.setCurrentPosition(0);
            ViewGroup.LayoutParams layoutParams = bannerHome.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            //高根据比例计算
            int screenHight = new BigDecimal(16 * screenWidth).divide(new BigDecimal(25)).intValue();
            Log.e(TAG, "screenWidth = " + screenWidth + ",screenHight = " + screenHight);

            layoutParams.height = screenHight;
            layoutParams.width = screenWidth;
            bannerHome.setLayoutParams(layoutParams);


            // Only onPageSelected is used, to move the custom indicator cell to the page the
            // banner shows.
            bannerHome.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicatorView.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
            // The banner is tied to this fragment's lifecycle and also gets a library rectangle
            // indicator with the sizes, spacing and bottom margin set here, in addition to the
            // custom indicator view.
            bannerHome.addBannerLifecycleObserver(this).setBannerRound(12).
                    setIndicator(new RectangleIndicator(getFragmentContext()))
                    .setIndicatorWidth(20, 20)
                    .setIndicatorRadius(3)
                    .setIndicatorHeight(6)
                    .setIndicatorSpace(10)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 22))
                    .setIndicatorGravity(1)
                    .setAdapter(new BannerImageAdapter(bannerBeans, new BannerImageAdapter.BannerClickCallBack() {
                        @Override
                        public void jumpWeb(HomeInitJavaBean.BannerBean bannerBean) {
                            // Routing by clickType: 2 opens business as a web page, 3 opens an
                            // event by numeric id, 4 to 7 do nothing, 8 opens a web page with user
                            // parameters added, 9 opens the ask-to-buy lobby, and any other value
                            // is ignored.
                            if (bannerBean.getClickType() == 2) {
                                // The web link is only opened when business is non-empty and
                                // contains "http"; otherwise the tap does nothing.
                                if (!TextUtils.isEmpty(bannerBean.getBusiness()) && bannerBean.getBusiness().contains("http")) {
                                    IntentUtils.gotoWebView(getActivity(), bannerBean.getBusiness(), "");
                                }
                            } else if (bannerBean.getClickType() == 3) {
                                // business is parsed as an int event id, so a non-numeric value
                                // throws NumberFormatException here.
                                startActivity(new Intent(getActivity(), EventDetailsActivity.class)
                                        .putExtra("businessId", Integer.parseInt(bannerBean.getBusiness())));
                            } else if (bannerBean.getClickType() == 4 ||
                                    bannerBean.getClickType() == 5 ||
                                    bannerBean.getClickType() == 6 ||
                                    bannerBean.getClickType() == 7) {

                            } else if (bannerBean.getClickType() == 8) {
                                if (!TextUtils.isEmpty(bannerBean.getBusiness()) && bannerBean.getBusiness().contains("http")) {
                                    // The extra parameters are joined with "&", so business is
                                    // expected to already carry a query string; userId and
                                    // newToken are read from SPStaticUtils storage at tap time.
                                    String url = bannerBean.getBusiness() + "&userId=" + SPStaticUtils.getString("userId")
                                            + "&modelType=android" + "&token=" + SPStaticUtils.getString("newToken");
                                    Logger.e(bannerBean.getBusiness());
                                    // Unlike clickType 2, the banner id is passed as the second
                                    // argument of gotoWebView.
                                    IntentUtils.gotoWebView(getActivity(), url, bannerBean.getId() + "");
                                }
                            } else if (bannerBean.getClickType() == 9) {
                                startActivity(new Intent(getActivity(), AskToBuyLobbyActivity.class));
                            }
                        }
                    }))
                    .start();
        }

    }

    /**
     * 推广
     *
     * @param seedlingPromotes
     */
    private void mastNewsTuiguang(List<HomeInitJavaBean.SeedlingPromoteBean> seedlingPromotes) {

        // Promotions scroll horizontally, one item per SeedlingPromoteBean, with the name as text
        // and seedlingUrls loaded as the image.
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHomeNewsTuiGuang.setLayoutManager(manager);
        CommonAdapter<HomeInitJavaBean.SeedlingPromoteBean> adapter =
                new CommonAdapter<HomeInitJavaBean.SeedlingPromoteBean>(getFragmentContext(), R.layout.home_tuiguang_item, seedlingPromotes) {
                    @Override
                    protected void convert(ViewHolder holder, HomeInitJavaBean.SeedlingPromoteBean seedlingPromoteBean, int position) {
                        holder.setText(R.id.tv_home_tuiguang, seedlingPromoteBean.getName());
                        String seedlingUrls = seedlingPromoteBean.getSeedlingUrls();
                        ImageView imageView = holder.getView(R.id.iv_home_tuiguang);
                        GlideUtils.loadUrl(getFragmentContext(), seedlingUrls, imageView);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The three names and values are paired by position: comFrom is
                                // "1", and the promotion id and its userId are passed as strings.
                                String[] names = {"comFrom", "TRANSTENT_CONTENT", "userId"};
                                String[] values = {1 + "", seedlingPromoteBean.getId() + "", seedlingPromoteBean.getUserId() + ""};
                                // mContext is the CommonAdapter's own context field.
                                IntentUtils.startIntent(mContext, HomeTgAndMmActivity.class, names, values);
                            }
                        });
                    }
                };
        recyclerViewHomeNewsTuiGuang.setAdapter(adapter);
    }

    /**
     * 最新苗木
     */
    private void newSupply(List<HomeInitJavaBean.NewSupplyBean> newSupplyBeans) {
    }

    @Override
    protected void initViewAndData(View view) {
        // Shows the sticky top bar once the converted scroll position passes 518 and the rocket
        // button once it passes 1350; each scroll event recomputes both so scrolling back up hides
        // them again.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // moveDistanceY is positive when scrolling down and only logged.
                int moveDistanceY = scrollY - oldScrollY;
                // scrollY in pixels is converted through ScreenUtils.px2dp before being compared
                // with the thresholds below.
                float v1 = ScreenUtils.px2dp(getContext(), scrollY);
                if (v1 > 518) {
                    consHomeTop.setVisibility(View.VISIBLE);
                } else {
                    consHomeTop.setVisibility(View.INVISIBLE);
                }
                if (v1 > 1350) {
                    ivRocket.setVisibility(View.VISIBLE);
                } else {
                    ivRocket.setVisibility(View.INVISIBLE);
                }
                Log.e(TAG, "scrollY: " + v1 + ",moveDistanceY: " + moveDistanceY);
            }
        });

        // Vertical ticker layout manager with scroll type 0 and 1000 milliseconds per inch passed
        // to setMillisecondsPerInch.
        homenewsLayoutManage = new AdjustLinearLayoutManager(getFragmentContext());
        homenewsLayoutManage.setScrollType(0);
        homenewsLayoutManage.setMillisecondsPerInch(1000f);
        homenewsLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        homeNewsAdapter = new HomeNewsAdapter(getActivity(), newsList);
        // Returning true from onInterceptTouchEvent for every event routes all touches to the
        // empty onTouchEvent, so the user can neither drag the ticker nor tap its items; it only
        // moves by itself.
        recyclerViewHomeNews.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        recyclerViewHomeNews.setLayoutManager(homenewsLayoutManage);
        recyclerViewHomeNews.setAdapter(homeNewsAdapter);
        // Starts the auto-poll scrolling; onStart calls start again when the fragment becomes
        // visible.
        recyclerViewHomeNews.start();
        ((MainActivity) getActivity()).setPopShow(this);

        // Subscribed with this fragment as the owner; each MyLocation updates the label and
        // coordinates, and only then does the location label get its click listener, so before the
        // first event tapping it does nothing.
        RxBus.getInstance().toObservableSticky(this, MyLocation.class).subscribe(new Consumer<MyLocation>() {
            @Override
            public void accept(MyLocation myLocation) throws Exception {
                tv_home_location.setText(myLocation.location);
                locationLon = myLocation.getLon();
                locationLat = myLocation.getLat();
                Log.e("loc", "locationLat = " + locationLat + "locationLon = " + locationLon);
                tv_home_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker is attached to the activity's content view and preselected
                        // with the last stored indices.
                        AddresSelectUtils.selectPICKview((ViewGroup) getActivity().getWindow().
                                        getDecorView().findViewById(android.R.id.content), getActivity(),
                                new AddresSelectUtils.SelectAddressCallBack() {
                                    @Override
                                    public void selectAddressBack(String province, String city, String mArea, String address,
                                                                  int option1, int option2, int option3) {
                                        // The indices are stored before anything else so the next
                                        // opening of the picker starts where the user left it.
                                        mOption1 = option1;
                                        mOption2 = option2;
                                        mOption3 = option3;
                                        Log.e("--------------Homefragment", "province:" + province + "----city:" +
                                                city + "----mArea:" + mArea + "-----address:" + address);

                                        tv_home_location.setText(city + mArea);
                                        // Geocoding runs on a new background thread; element 0 of
                                        // the result is taken as longitude and element 1 as
                                        // latitude.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                String[] lngLatfromAddress = AddressUtils.getLngLatfromAddress(address);
                                                locationLon = lngLatfromAddress[0];
                                                locationLat = lngLatfromAddress[1];
                                                Log.e("--------------Homefragment", "locationLon:" + locationLon + "----locationLat:" + locationLat);
                                                Activity activity = getActivity();
                                                // The fragment may have been detached while
                                                // geocoding ran, in which case there is no activity
                                                // to post back to and the reload is dropped.
                                                if (activity == null) {
                                                    return;
                                                }
                                                // Back on the UI thread the nearby tab is
                                                // highlighted and the list reloads from page 1 with
                                                // the new coordinates.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Log.e("--------------Homefragment", "getNearbyNursery");
                                                        getNearbyNursery(tabFuJinMMu, tabZuixinMm, 4);
                                                    }
                                                });

                                            }
                                        }).start();
                                    }
                                }, mOption1, mOption2, mOption3, false, true);

                    }
                });
            }
        });

        // The wait dialog is closed by either callback of the home-init request.
        showWaiteDialog("正在加载数据...");
        //九宫格
        jiugongge();
        //苗木
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Nested scrolling is off so the seedling list scrolls as part of the outer
        // NestedScrollView.
        recyclerViewHomeNewsMiaoMu.setNestedScrollingEnabled(false);
        recyclerViewHomeNewsMiaoMu.setLayoutManager(linearLayoutManager);
        homeZuixmmAdapter = new HomeZuixmmAdapter(getFragmentContext());
        recyclerViewHomeNewsMiaoMu.setAdapter(homeZuixmmAdapter);
        // Must run after jiugongge and after homeZuixmmAdapter exists, because its callbacks write
        // badges into homeNineJavaBeans and fill the seedling adapter.
        initDataAndUi();
        requestNews();
        refreshData();

        miaomuTabLayout();

        mTvNewsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HotSpotInfomationActivity.class));

            }
        });
        tvLatestExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NewExtendActivity.class));
            }
        });


    }

    /**
     * In each call to getNearbyNursery the first argument is the tab that gets highlighted and the
     * second is dimmed; the latest tab loads type 0 and the nearby tab type 4.
     */
    private void miaomuTabLayout() {
        tabZuixinMm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNearbyNursery(tabZuixinMm, tabFuJinMMu, 0);
            }
        });
        tabFuJinMMu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNearbyNursery(tabFuJinMMu, tabZuixinMm, 4);
            }
        });
    }

    @BindView(R.id.tv_home_news_more)
    TextView mTvNewsMore;

    /**
     * Builds the four shortcut entries; with four grid columns they form one row, and their order
     * fixes both the click targets and the badge indices.
     */
    private void jiugongge() {
        homeNineJavaBeans = new ArrayList<>();
        HomeNineJavaBean homeNineJavaBean = new HomeNineJavaBean("求购大厅", R.mipmap.home_purchase_lobby);
        homeNineJavaBeans.add(homeNineJavaBean);
        HomeNineJavaBean homeNineJavaBean1 = new HomeNineJavaBean("苗木社区", R.mipmap.home_community);
        homeNineJavaBeans.add(homeNineJavaBean1);
        HomeNineJavaBean homeNineJavaBean2 = new HomeNineJavaBean("热门活动", R.mipmap.home_hot_activity);
        homeNineJavaBeans.add(homeNineJavaBean2);
        HomeNineJavaBean homeNineJavaBean3 = new HomeNineJavaBean("精品专区", R.mipmap.home_boutique_zone);
        homeNineJavaBeans.add(homeNineJavaBean3);

        recyclerViewHomeItem.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        commonAdapter = new CommonAdapter<HomeNineJavaBean>(getFragmentContext(), R.layout.home_nine_item, homeNineJavaBeans) {
            @Override
            protected void convert(ViewHolder holder, HomeNineJavaBean homeNineJavaBean, int position) {
                holder.setText(R.id.tv_home_nine, homeNineJavaBean.getTitle());
                holder.setImageResource(R.id.iv_home_nine, homeNineJavaBean.getImageId());
                // The "new" badge shows only when newMsg is exactly 1.
                holder.setVisible(R.id.iv_home_new, homeNineJavaBean.getNewMsg() == 1);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is the bind-time position; entry 1 needs a login and otherwise
                        // opens the login screen, and entry 3 opens the search detail with an
                        // empty query, no quality filter and type "1".
                        switch (position) {
                            case 0:
                                IntentUtils.startIntent(getActivity(), AskToBuyLobbyActivity.class);
                                break;
                            case 1:
                                if (isLogin()) {
                                    IntentUtils.startIntent(getActivity(), CommunityActivity.class);
                                } else {
                                    IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
                                }
                                break;
                            case 2:
                                startActivity(new Intent(getFragmentContext(), EventActivity.class));

                                break;
                            case 3:
                                startActivity(new Intent(getFragmentContext(), HomeSearchDetailActivity.class)
                                        .putExtra("SEARCH_INFO", "")
                                        .putExtra("classifyName", "")
                                        .putExtra("showQuality", false)
                                        .putExtra("type", "1")
                                );
                                break;
                        }
                    }
                });
            }
        };
        recyclerViewHomeItem.setAdapter(commonAdapter);

    }

    private void requestNews() {
        // Status 100 counts as success and hands the list to the ticker adapter; any other status
        // shows the server message, and a transport failure shows a generic network error toast.
        RetrofitFactory.getInstence().API()
                .getHomeAndTitle()
                .compose(setThread())
                .subscribe(new BaseObserver<List<HomeAndTitleBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<HomeAndTitleBean>> baseEntity) throws Exception {
                        if (baseEntity.getStatus() == 100) {
                            homeNewsAdapter.setData(baseEntity.getData());
                        } else {
                            ToastUtils.showShort(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_home3;
    }


    //首页初始化接口
    private void initDataAndUi() {
        // Reloads banner, promotions and the current seedling page; on success the seedling
        // request is chained so it runs after the banner and promotions are built, and it is that
        // request which ends the refresh animation.
        RetrofitFactory.getInstence().API()
                .getHomeInitInfo()
                .compose(setThread())
                .subscribe(new BaseObserver<HomeInitJavaBean>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeInitJavaBean> homeInitJavaBeanBaseEntity) throws Exception {
                        // The wait dialog is closed before the response is used, so a later
                        // exception in this callback does not leave it showing.
                        hideWaiteDialog();
                        HomeInitJavaBean data = homeInitJavaBeanBaseEntity.getData();
                        //banner
                        List<HomeInitJavaBean.BannerBean> banner = data.getBanner();
                        initBannerUI(banner);

                        //苗木推广

                        List<HomeInitJavaBean.SeedlingPromoteBean> seedlingPromote = data.getSeedlingPromote();
                        mastNewsTuiguang(seedlingPromote);

                        //最新苗木
                        List<HomeInitJavaBean.NewSupplyBean> newSupply = data.getNewSupply();
                        newSupply(newSupply);
                        //周边苗木
                        mastNewsAndFujinMiaoMu(mMiaoMuType, page);
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        hideWaiteDialog();
                        // A failed home-init closes the refresh header in the failed state; the
                        // seedling list is not requested in this case.
                        smartRefreshLayout.finishRefresh(false);
                        Logger.e(e.getMessage());
                    }
                });
        // The badge request is sent right after the home-init request, without waiting for its
        // result.
        getHomeNewMsgNum();
    }

    private void getHomeNewMsgNum() {
        RetrofitFactory.getInstence().API()
                .getHomeNewMsgNum()
                .compose(setThread())
                .subscribe(new BaseObserver<HomeNewMsgNumBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeNewMsgNumBean> homeNewMsgNumBeanBaseEntity) throws Exception {
                        if (homeNewMsgNumBeanBaseEntity.getStatus() == 100) {
                            HomeNewMsgNumBean data = homeNewMsgNumBeanBaseEntity.getData();
                            // Indices follow the jiugongge order: 0 lobby, 1 community, 2 hot
                            // activities, 3 boutique zone.
                            homeNineJavaBeans.get(0).setNewMsg(data.getNewestWantBuy());
                            homeNineJavaBeans.get(1).setNewMsg(data.getNewestCommunity());
                            homeNineJavaBeans.get(2).setNewMsg(data.getNewestActivities());
                            homeNineJavaBeans.get(3).setNewMsg(data.getNewestSeedling());
                            // A full notify rebinds all four entries so each badge visibility is
                            // recomputed from the new newMsg values.
                            commonAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void showPop() {
        showPublishPop();
    }

    private void showPublishPop() {
        // A new popup object is built on every call; each of its four actions first sends a user
        // who is not logged in to the login screen.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(false)
                .asCustom(new HomePagerBottomPopup(getContext(), new HomePagerBottomPopup.BottomPopupClickCallBack() {
                    @Override
                    public void homeTianJiaMiaoMu(View view) {
                        if (!isLogin()) {
                            IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
                        } else {
                            //获取自己的苗圃的列表
                            List<NurseryNameBean> mdata = new ArrayList<>();
                            RetrofitFactory.getInstence().API()
                                    .gardenList()
                                    .compose(TransformerUi.setThread())
                                    .subscribe(new BaseObserver<List<GardenListBean>>(getFragmentContext()) {
                                        @Override
                                        protected void onSuccess(BaseEntity<List<GardenListBean>> t) throws Exception {
                                            Logger.e(t.toString());
                                            if (t.getStatus() == 100) {
                                                List<GardenListBean> data = t.getData();
                                                if (data != null) {
                                                    for (GardenListBean bean : data) {
                                                        // Each garden is reduced to its name and its id as a
                                                        // string for the chooser dialog.
                                                        mdata.add(new NurseryNameBean(bean.getGardenName(), bean.getId() + "", 0));
                                                    }

                                                    if (mdata.size() == 0) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("type", "0");
                                                        intent.setClass(getActivity(), BaseInfoDemandTechAddActivity.class);
                                                        startActivity(intent);
                                                    } else if (mdata.size() == 1) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("type", "0");
                                                        intent.putExtra("gardenId", data.get(0).getId() + "");
                                                        intent.setClass(getFragmentContext(), AddMiaoMuActivity.class);
                                                        startActivityForResult(intent, 99);
                                                    } else {
                                                        AddTreeDialog addTreeDialog = new AddTreeDialog(getActivity(), mdata);
                                                        addTreeDialog.show();
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(t.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onFail(Throwable e) throws Exception {
                                            ToastUtils.showShort("网络错误");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void homeFaBuQiuGou(View view) {
                        if (!isLogin()) {
                            IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
                        } else {
                            startActivity(new Intent(getFragmentContext(), HomeFaBuQiuGouActivity.class));
                        }

                    }

                    @Override
                    public void homeSupplySquare(View view) {
                        if (!isLogin()) {
                            IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
                        } else {
                            startActivity(new Intent(getActivity(), SupplyPublishActivity.class));
                        }

                    }

                    @Override
                    public void publishCommunity(View view) {
                        //发布动态
                        if (!isLogin()) {
                            IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
                        } else {
                            startActivity(new Intent(getActivity(), CommunityPublishActivity.class));
                        }
                    }
                }))
                .show();
    }

    /**
     * @param type 0 最新苗木, 4 周边苗木
     */
    private void mastNewsAndFujinMiaoMu(int type, int page) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
            jsonObject.put("page", page);
            jsonObject.put("num", "10");
            if (type == 4) {
                jsonObject.put("lon", locationLon);
                jsonObject.put("lat", locationLat);
            }
            // Uses the OkHttp 3 RequestBody.create(MediaType, String) form with the JSON text as
            // the body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            RetrofitFactory.getInstence().API()
                    .getSeedlingsListByType(requestBody)
                    .compose(setThread())
                    .subscribe(new BaseObserver<List<SListByTypeJavaBean>>(getFragmentContext()) {
                        @Override
                        protected void onSuccess(BaseEntity<List<SListByTypeJavaBean>> t) throws Exception {
                            if (t.getStatus() == 100) {
                                List<SListByTypeJavaBean> data = t.getData();
                                // Both the refresh header and the load-more footer are finished on
                                // success, whichever one started the request.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                // Page 1 replaces the list only when mRefresh is true; a tab
                                // switch clears the adapter itself beforehand, so the new page
                                // still starts from an empty list.
                                if (page == 1) {
                                    if (mRefresh) {
                                        homeZuixmmAdapter.clearData();
                                    }
                                    homeZuixmmAdapter.addData(data);
                                    // Fewer than 10 items on page 1 marks the footer as having no
                                    // more data, and setNoMoreData(false) is called straight
                                    // after.
                                    if (data.size() < 10) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        smartRefreshLayout.setNoMoreData(false);
                                    }
                                } else {
                                    // For later pages only an empty result triggers the
                                    // no-more-data sequence; a short but non-empty page is
                                    // appended normally.
                                    if (data.size() == 0) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        smartRefreshLayout.setNoMoreData(false);
                                    } else {
                                        if (data.size() > 0) {
                                            homeZuixmmAdapter.addData(data);
                                        }
                                    }
                                }
                            } else {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                ToastUtils.showShort(t.getMessage());
                                // A non-100 status rolls the page back, e.g. a load-more that
                                // asked for page 3 sets the field back to 2, so the next load-more
                                // asks for page 3 again; page 1 is never rolled back.
                                if (HomeFragment3.this.page > 1) {
                                    HomeFragment3.this.page--;
                                }
                            }
                        }

                        @Override
                        protected void onFail(Throwable e) throws Exception {
                            // A transport failure closes both animations in the failed state and
                            // applies the same page rollback.
                            smartRefreshLayout.finishRefresh(false);
                            smartRefreshLayout.finishLoadMore(false);
                            if (HomeFragment3.this.page > 1) {
                                HomeFragment3.this.page--;
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite the parameter names, the first TextView is always the one styled as selected (18 sp,
     * bold, darker) and the second as unselected (15 sp, normal, lighter); the page is reset and
     * the type stored before reloading.
     */
    private void getNearbyNursery(TextView tabFuJinMMu, TextView tabZuixinMm, int numberType) {
        page = 1;

        tabFuJinMMu.setTextSize(18);
        tabFuJinMMu.setTextColor(Color.parseColor("#333333"));
        tabFuJinMMu.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        tabZuixinMm.setTextSize(15);
        tabZuixinMm.setTextColor(Color.parseColor("#666666"));
        tabZuixinMm.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mMiaoMuType = numberType;
        // Before initViewAndData has created the adapter only the styling and type change; no
        // request is sent.
        if (null != homeZuixmmAdapter) {
            homeZuixmmAdapter.clearData();
            mastNewsAndFujinMiaoMu(mMiaoMuType, page);
        }
    }


    /**
     * Multiplies by the display density and adds 0.5 before truncating, so values round to the
     * nearest pixel; 10 dp at density 3.0 gives 30.5, which becomes 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Divides by the display density with the same +0.5 rounding; 100 px at density 2.75 gives
     * 36.36 + 0.5 = 36.86, which becomes 36.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view may not be bound yet on the first onStart, hence the null check before
        // restarting the ticker.
        if (recyclerViewHomeNews != null) {
            recyclerViewHomeNews.start();
        }
    }

    /**
     * Pull-to-refresh resets to page 1 with replacement and reruns the whole home-init chain;
     * load-more advances the page and appends without reloading the banner or promotions.
     */
    private void refreshData() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(false));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more stays off while the content does not fill the screen, so a short first page
        // cannot trigger an immediate page 2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page and mRefresh are set before initDataAndUi because its chained seedling
                // request reads them.
                page = 1;
                mRefresh = true;
                initDataAndUi();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request; the failure handlers in
                // mastNewsAndFujinMiaoMu undo this increment.
                page++;
                mRefresh = false;
                mastNewsAndFujinMiaoMu(mMiaoMuType, page);
            }
        });
    }
}
