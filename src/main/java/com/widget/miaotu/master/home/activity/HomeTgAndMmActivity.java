/*
 * Shows one seedling listing, fetched by id on each resume, and offers a visitor favouriting,
 * calling, messaging and company pages, or offers its owner sale toggling, deletion and editing.
 * initView sets up the spec list and the thumbnail strip and hides both bottom bars.
 * getDataHomeTgAndMmDetailSuc stores the reply in detail, fills the views and ends with showState,
 * which picks the owner or visitor bar by comparing user ids. Status changes, favouriting and call
 * records go through send; on a status-100 reply its callback updates detail, and showState then
 * redraws from it. Clicks do nothing until the first detail has arrived.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CollectionOrCanceBean;
import com.widget.miaotu.http.bean.HomeMmSpecJavaBean;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecord;
import com.widget.miaotu.master.mvp.HomeTgAndMmControl;
import com.widget.miaotu.master.mvp.HomeTgAndMmView;
import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

/**
 * A seedling's detail (extras TRANSTENT_CONTENT: its id, userId: its owner). Others can keep it in
 * favourites, call or message the seller and open the company; its owner takes it off sale or
 * back, deletes or edits it.
 */
public class HomeTgAndMmActivity extends MBaseActivity implements HomeTgAndMmView {

    /**
     * Status codes sent through optionSeedlingStatus and compared with detail.getStatus();
     * showState treats any status other than OFF_SALE as on sale.
     */
    private static final int ON_SALE = 1;
    private static final int OFF_SALE = 3;
    private static final int DELETED = 4;

    @BindView(R.id.home_banner_detail1)
    Banner bannerHomeDetail;
    @BindView(R.id.recyclerView_banner_dt_bottom)
    RecyclerView bannerBottom;
    @BindView(R.id.home_detail_appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_home_tg_and_mm_danJia)
    TextView danJia;
    @BindView(R.id.tv_home_tg_and_mm_Name)
    TextView mmName;
    @BindView(R.id.tv_home_tg_and_mm_zhongLei)
    TextView plantType;
    @BindView(R.id.tv_home_tg_and_mm_ChangYongM)
    TextView changYongMing;
    @BindView(R.id.iv_home_tg_and_mm_type)
    ImageView ivType;
    @BindView(R.id.rcy_guige_home_tg_and_mm)
    RecyclerView recycleViewGuiGe;
    @BindView(R.id.tv_home_tg_and_mm_KuCun)
    TextView kuCun;
    @BindView(R.id.tv_home_tg_and_mm_pushTime)
    TextView pushTime;
    @BindView(R.id.iv_home_tg_and_mm_describe)
    TextView describe;
    @BindView(R.id.iv_home_tg_and_mm_qyLog)
    ImageView qyLog;
    @BindView(R.id.iv_home_tg_and_mm_qyName)
    TextView qyname;
    @BindView(R.id.iv_home_tg_and_mm_qyLocation)
    TextView qyLocation;
    @BindView(R.id.main3_CollapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_shouchang_mm)
    ImageView ivShouchangMm;
    @BindView(R.id.tv_shouchang_mm)
    TextView tvShouchangMm;
    @BindView(R.id.tv_banner_num)
    TextView tvBannarNum;
    @BindView(R.id.stv_xiajia_miaomu_gongying)
    ShapeTextView stvHandle;
    @BindView(R.id.iv_home_tg_and_mm_disabled)
    ImageView ivDisabled;
    @BindView(R.id.rl_home_tg_and_mm_from_other)
    RelativeLayout bottomFromHome;
    @BindView(R.id.rl_home_tg_and_mm_from_gongying)
    LinearLayout bottomFromGongYing;

    /**
     * Read from the TRANSTENT_CONTENT extra and reused for the detail request, status changes, the
     * edit screen and the call record.
     */
    private String seedlingId;
    /**
     * Null until the first load; onClicked returns early while it is null, and the send callbacks
     * change it in place instead of reloading.
     */
    private SeedlingDetailJavaBean detail;
    private BaseQuickAdapter<HomeMmSpecJavaBean, BaseViewHolder> specAdapter;
    private BaseQuickAdapter<ImgUrlJavaBean, BaseViewHolder> pictureAdapter;

    @Override
    protected MVCControl createControl() {
        return new HomeTgAndMmControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_tg_and_mm;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        seedlingId = getIntent().getStringExtra("TRANSTENT_CONTENT");
        findViewById(R.id.iv_home_tg_and_mm_back).setOnClickListener(v -> finish());
        // Each spec row is "name：interval" followed by the unit; for example name 高度, interval
        // 100-150 and unit cm give "高度：100-150cm".
        specAdapter = new BaseQuickAdapter<HomeMmSpecJavaBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, HomeMmSpecJavaBean item) {
                holder.setText(android.R.id.text1, item.getSpecName() + "：" + item.getInterval() + item.getUnit());
            }
        };
        recycleViewGuiGe.setLayoutManager(new LinearLayoutManager(this));
        recycleViewGuiGe.setAdapter(specAdapter);
        pictureAdapter = new BaseQuickAdapter<ImgUrlJavaBean, BaseViewHolder>(R.layout.item_banner_dt_bottom) {
            @Override
            protected void convert(BaseViewHolder holder, ImgUrlJavaBean item) {
                GlideUtils.loadUrl(getContext(), item.getT_url(), holder.getView(R.id.iv_banner_dt_bottom));
            }
        };
        // The strip and the banner are both given the same shown list in
        // getDataHomeTgAndMmDetailSuc, so a thumbnail's index is also its banner page.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> bannerHomeDetail.setCurrentItem(position));
        bannerBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerBottom.setAdapter(pictureAdapter);
        bannerHomeDetail.addBannerLifecycleObserver(this);
        // Both bars stay hidden until showState knows whether the viewer owns the listing.
        bottomFromHome.setVisibility(View.GONE);
        bottomFromGongYing.setVisibility(View.GONE);
    }

    /**
     * Left empty because onResume loads the detail, so returning from the edit screen also
     * refreshes it.
     */
    @Override
    protected void initDetailData() {
    }

    /**
     * Loaded on every return, so an edit made meanwhile shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((HomeTgAndMmControl) mControl).getDetail(seedlingId);
    }

    @Override
    public void getDataHomeTgAndMmDetailSuc(SeedlingDetailJavaBean data) {
        // Stored first because showState, isOwner and the click handlers read this field.
        detail = data;
        // seedlingUrls holds a JSON array of pictures; an empty string skips parsing.
        List<ImgUrlJavaBean> pictures = TextUtils.isEmpty(data.getSeedlingUrls()) ? null
                : new Gson().<List<ImgUrlJavaBean>>fromJson(data.getSeedlingUrls(), new TypeToken<List<ImgUrlJavaBean>>() {
        }.getType());
        // Falls back to an empty list so the banner, the counter and the strip all work from one
        // non-null list.
        List<ImgUrlJavaBean> shown = pictures == null ? new ArrayList<>() : pictures;
        bannerHomeDetail.setAdapter(new BannerImageAdapter<ImgUrlJavaBean>(shown) {
            @Override
            public void onBindView(BannerImageHolder holder, ImgUrlJavaBean item, int position, int size) {
                GlideUtils.loadUrl(holder.itemView.getContext(), item.getT_url(), holder.imageView);
            }
        }, false);
        // Converts the 0-based page to a 1-based counter; page 2 of 5 pictures shows "3/5".
        bannerHomeDetail.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvBannarNum.setText((position + 1) + "/" + shown.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts at "1/n", or stays blank when there are no pictures.
        tvBannarNum.setText(shown.isEmpty() ? "" : "1/" + shown.size());
        pictureAdapter.setList(shown);

        // A parsed price of zero shows 面议; "35" shows "￥35/株", using the raw string rather than
        // the parsed number.
        double price = Double.parseDouble(data.getPrice());
        danJia.setText(price == 0 ? "面议" : "￥" + data.getPrice() + "/株");
        mmName.setText(data.getSeedlingName());
        // The second-level class is shown when present, otherwise the first; the plant type is
        // appended after " · " only when set.
        String classify = TextUtils.isEmpty(data.getSecondClassify()) ? data.getFirstClassify() : data.getSecondClassify();
        plantType.setText("种类：" + classify + (TextUtils.isEmpty(data.getPlantType()) ? "" : " · " + data.getPlantType()));
        changYongMing.setText("常用名：" + (TextUtils.isEmpty(data.getAlias()) ? "无" : data.getAlias()));
        // 1 boutique, 0 green stock; ordinary seedlings (2) carry no badge
        ivType.setVisibility(data.getQuality() <= 1 ? View.VISIBLE : View.GONE);
        // Quality 1 gets the jinping icon and 0 the qinghuo icon; for 2 an icon is still set but
        // hidden.
        ivType.setImageResource(data.getQuality() == 1 ? R.mipmap.iv_home_jinping : R.mipmap.iv_home_qinghuo);
        // spec is another JSON array string, parsed into the rows described in initView.
        specAdapter.setList(new Gson().<List<HomeMmSpecJavaBean>>fromJson(data.getSpec(), new TypeToken<List<HomeMmSpecJavaBean>>() {
        }.getType()));
        kuCun.setText("库存：" + data.getRepertory() + "株");
        pushTime.setText("发布时间：" + data.getCreateTime());
        describe.setText(TextUtils.isEmpty(data.getDescribe()) ? "暂无描述" : data.getDescribe());
        GlideUtils.loadUrl(this, data.getLogo(), qyLog);
        qyname.setText(data.getCompanyName());
        qyLocation.setText(data.getProvince() + " " + data.getCity());
        collapsingToolbarLayout.setTitle(data.getSeedlingName());
        // Runs last because it reads the detail stored above.
        showState();
    }

    /**
     * Compares the listing's owner with the userId saved in SPStaticUtils; the result chooses the
     * owner or visitor bar.
     */
    private boolean isOwner() {
        return detail.getUserId().equals(SPStaticUtils.getString("userId"));
    }

    /**
     * Redraws only from detail, so it picks up both a fresh load and the local changes made by
     * send callbacks.
     */
    private void showState() {
        boolean owner = isOwner();
        bottomFromGongYing.setVisibility(owner ? View.VISIBLE : View.GONE);
        bottomFromHome.setVisibility(owner ? View.GONE : View.VISIBLE);
        // An off-sale listing shows the disabled badge and offers 上架; every other status offers
        // 下架.
        ivDisabled.setVisibility(detail.getStatus() == OFF_SALE ? View.VISIBLE : View.GONE);
        stvHandle.setText(detail.getStatus() == OFF_SALE ? "上架" : "下架");
        boolean kept = detail.getIsCollection() == 1;
        ivShouchangMm.setImageResource(kept ? R.mipmap.icon_collection_yes : R.mipmap.icon_collection_no);
        tvShouchangMm.setText(kept ? "已收藏" : "收藏");
    }

    @OnClick({R.id.stv_xiajia_miaomu_gongying, R.id.rl_qiYe_enter, R.id.tv_home_tg_and_mm_call, R.id.tv_home_tg_and_mm_sendMessage,
            R.id.ll_home_tg_and_mm_shouChang, R.id.ll_home_tg_and_mm_qiye, R.id.stv_delete_miaomu_gongying, R.id.stv_edit_miaomu_gongying})
    public void onClicked(View view) {
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_xiajia_miaomu_gongying:
                // Toggles: OFF_SALE becomes ON_SALE, and any other status becomes OFF_SALE, with a
                // matching toast.
                int status = detail.getStatus() == OFF_SALE ? ON_SALE : OFF_SALE;
                changeStatus(status, status == ON_SALE ? "已上架" : "已下架");
                break;
            case R.id.stv_delete_miaomu_gongying:
                // Deletion runs only from the right-hand "删除" button; the left button just closes
                // the dialog.
                new CommonRemindDialog(this, R.style.dialog_center, "提示", getResourceString(R.string.confirm_delete_seedling),
                        "取消", "删除", R.color.color_666666, R.color.colorAccent)
                        .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                            @Override
                            public void onLeftClicked() {
                            }

                            @Override
                            public void onRightClicked() {
                                changeStatus(DELETED, "已删除");
                            }
                        });
                break;
            case R.id.stv_edit_miaomu_gongying:
                // type "1" with the seedling id opens the add screen on this listing; onResume
                // reloads it afterwards.
                startActivity(new Intent(this, AddMiaoMuActivity.class).putExtra("type", "1").putExtra("seedlingId", seedlingId));
                break;
            case R.id.rl_qiYe_enter:
                startActivity(new Intent(this, CompanySeedlingActivity.class).putExtra("data", new HomeSearchDetailJavaBean.SeedlingBaseInfosBean(
                        detail.getId(), detail.getUserId(), detail.getCompanyId(), detail.getCompanyName(), detail.getSeedlingName())));
                break;
            case R.id.ll_home_tg_and_mm_qiye:
                startActivity(new Intent(this, CompanyDetailActivity.class)
                        .putExtra("company_id", detail.getCompanyId() + "").putExtra("userId", detail.getUserId()));
                break;
            case R.id.tv_home_tg_and_mm_call:
                if (checkLogin()) {
                    // Login is required; after the phone popup, saveCallRecord logs the call and
                    // dials only after the server accepts.
                    IntentUtils.callPhonePop(this, detail.getPhone(), "拨打电话", this::saveCallRecord);
                }
                break;
            case R.id.tv_home_tg_and_mm_sendMessage:
                if (checkLogin()) {
                    startActivity(new Intent(this, com.widget.miaotu.master.message.activity.ChatActivity.class)
                            .putExtra("userId", detail.getUserId()).putExtra("chartTitle", detail.getCompanyName()));
                }
                break;
            case R.id.ll_home_tg_and_mm_shouChang:
                if (checkLogin()) {
                    // keep is the opposite of the current flag; detail changes only once the
                    // server accepts, and send then redraws the icon and text.
                    int keep = detail.getIsCollection() == 1 ? 0 : 1;
                    send(RetrofitFactory.getInstence().API().collectionOrCancel(new CollectionOrCanceBean(detail.getId(), keep)), () -> {
                        detail.setIsCollection(keep);
                        ToastUtils.showShort(keep == 1 ? "收藏成功" : "已取消收藏");
                    });
                }
                break;
        }
    }

    /**
     * When not logged in, opens the login screen and returns false, so the action waits for a
     * later tap.
     */
    private boolean checkLogin() {
        if (!isLogin()) {
            startActivity(new Intent(this, LoginCodeActivity.class));
        }
        return isLogin();
    }

    /**
     * DELETED closes the screen; any other status is written into detail so that showState in send
     * updates the badge and button.
     */
    private void changeStatus(int status, String done) {
        send(RetrofitFactory.getInstence().API().optionSeedlingStatus(new HeadStatusBean(seedlingId, status + "")), () -> {
            ToastUtils.showShort(done);
            if (status == DELETED) {
                finish();
            } else {
                detail.setStatus(status);
            }
        });
    }

    /**
     * Records the seedling, the seller, this user's saved mobile and the seller's phone before
     * openCall dials the number.
     */
    private void saveCallRecord() {
        send(RetrofitFactory.getInstence().API().saveCallRecord(new HeadSaveCallRecord(seedlingId, detail.getUserId(),
                SPStaticUtils.getString("mobile"), detail.getPhone())), () -> IntentUtils.openCall(this, detail.getPhone()));
    }

    /**
     * Sends a request; on success runs done and shows the new state, otherwise shows the refusal.
     */
    private void send(Observable<BaseEntity<Object>> request, Runnable done) {
        request.compose(setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> entity) {
                // 100 is the only accepted status; any other reply shows the server message and
                // leaves detail unchanged.
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                } else if (done != null) {
                    done.run();
                    // Runs after done so the redraw sees the updated detail; a null done skips
                    // both.
                    showState();
                }
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("网络错误");
            }
        });
    }
}
