/*
 * A profile screen that shows the signed-in user's avatar, nickname, VIP and verification state,
 * and sends taps on its entries to other screens. initViewAndData sets up the top bar, subscribes
 * to HomeUpdateChange events, and either loads the profile or shows the logged-out header.
 * initBasisInfo fetches the user profile through Retrofit, caches many of its fields with
 * SPStaticUtils for other screens, and draws the header, VIP and verification badges. onClicked
 * checks isLogin before handling any bound tap. The customer field filled from the profile
 * response is the number the contact-service tap offers to call.
 */
package com.widget.miaotu.master.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.mine.activity.BrowsingHistoryActivity;
import com.widget.miaotu.master.mine.activity.FeedBackActivity;
import com.widget.miaotu.master.mine.activity.InviteFirendActivity;
import com.widget.miaotu.master.mine.activity.MeInfoActivity;
import com.widget.miaotu.master.mine.activity.MyCollectionNewActivity;
import com.widget.miaotu.master.mine.activity.MyOrderActivity;
import com.widget.miaotu.master.mine.activity.SettingActivity;
import com.widget.miaotu.master.mine.activity.SupplyAndAskToBuyActivity2;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import io.reactivex.functions.Consumer;

/**
 * 介绍:我的界面
 */
public class MineFragment2 extends BaseFragment {
    /**
     * Avatar view; it is one of five header views whose tap opens the profile screen, and it is
     * reset to the default avatar when logged out.
     */
    @BindView(R.id.rci_mine_head)
    RCImageView rciHead;
    /**
     * Shows the nickname after a profile load, or the login/register placeholder when logged out.
     */
    @BindView(R.id.tv_mine_username)
    TextView tvUsername;
    /**
     * Shows the VIP end date, the expired notice or the non-member text, chosen from isVIP in
     * initBasisInfo.
     */
    @BindView(R.id.tv_mine_vip_status)
    TextView tvVipStatus;

    /**
     * VIP badge icon; it is visible only while the profile reports an active membership (isVIP
     * "2").
     */
    @BindView(R.id.iv_mine_vip)
    ImageView ivVip;
    /**
     * Verification badge whose text, background and colour come from setAuthShow; it is hidden
     * when logged out.
     */
    @BindView(R.id.tv_mine_certification)
    TextView tvCertification;
    /**
     * VIP button whose image switches between the view-benefits and add-VIP icons depending on
     * membership.
     */
    @BindView(R.id.iv_mine_vip_btn)
    ImageView ivVipBtn;

    @BindView(R.id.tv_mine_my_publish)
    TextView tvMyPublish;
    @BindView(R.id.tv_mine_my_action)
    TextView tvMyAction;
    @BindView(R.id.tv_mine_collect_attention)
    TextView tvCollectAttention;
    @BindView(R.id.tv_mine_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_mine_invite)
    TextView tvInvite;
    @BindView(R.id.tv_mine_discount_coupon)
    TextView tvDiscountCoupon;
    /**
     * Contact-service row; tapping it offers a call to customer.
     */
    @BindView(R.id.tv_mine_contact_service)
    ConstraintLayout tvContactService;
    @BindView(R.id.tv_mine_opinion_feedback)
    TextView tvOpinionFeedback;
    @BindView(R.id.qu_mine_top)
    QMUITopBarLayout mTopBar;
    /**
     * Shows the service phone number split 3-5-3 when the profile returns an 11-digit number.
     */
    @BindView(R.id.view7)
    TextView tvServer;
    /**
     * Customer-service phone from the last successful profile load; it is null until one succeeds
     * and is passed to the call prompt as it is.
     */
    private String customer;
    private String yearUrl = "";

    /**
     * Layout resource this fragment uses.
     */
    @Override
    protected int getFragmentId() {
        return R.layout.fragment_mine2;
    }

    /**
     * One handler for every bound tap, which MineFragment2_ViewBinding forwards here; the login
     * check comes first, so a logged-out tap on any listed view opens the login screen and does
     * nothing else.
     */
    @OnClick({R.id.tv_mine_certification, R.id.tv_mine_username, R.id.tv_mine_vip_status, R.id.iv_mine_vip,
            R.id.rci_mine_head, R.id.tv_mine_my_publish, R.id.tv_mine_collect_attention,
            R.id.tv_mine_my_action, R.id.tv_mine_discount_coupon,
            R.id.tv_mine_my_order, R.id.tv_mine_opinion_feedback, R.id.tv_mine_contact_service,
            R.id.tv_mine_invite, R.id.tv_mine_browsing_history, R.id.iv_share_details_mine_vip_bg
    })
    public void onClicked(View v) {
        if (!isLogin()) {
            IntentUtils.startIntent(getActivity(), LoginCodeActivity.class);
            return;
        }
        // Each of the fifteen ids listed in the annotation has a case here.
        switch (v.getId()) {
            case R.id.iv_share_details_mine_vip_bg:
                Intent intent = new Intent();
                // The VIP page receives the token stored under newToken, appended to its query
                // string and passed through the url extra.
                intent.putExtra("url", "https://vip.shop.example/mt/vip/vip.html?token=" + SPStaticUtils.getString("newToken"));
                intent.setClass(getFragmentContext(), AddVIPNewActivity.class);
                startActivity(intent);
                break;
            // Five header views share one destination, the profile info screen.
            case R.id.rci_mine_head:
            case R.id.iv_mine_vip:
            case R.id.tv_mine_username:
            case R.id.tv_mine_vip_status:
            case R.id.tv_mine_certification:
                startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;
            case R.id.tv_mine_opinion_feedback:
                startActivity(new Intent(getFragmentContext(), FeedBackActivity.class));
                break;
            case R.id.tv_mine_browsing_history:
                startActivity(new Intent(getFragmentContext(), BrowsingHistoryActivity.class));
                break;
            case R.id.tv_mine_collect_attention:
                //我的收藏
                startActivity(new Intent(getFragmentContext(), MyCollectionNewActivity.class));
                break;
            case R.id.tv_mine_my_order:
                //我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.tv_mine_contact_service:
                // customer comes from the latest profile response; before one succeeds it is null.
                IntentUtils.callPhonePop(getActivity(), customer, "电话咨询", null);
                break;
            case R.id.tv_mine_invite:
                startActivity(new Intent(getFragmentContext(), InviteFirendActivity.class));
                break;
            // The coupon and activity entries only show a coming-soon toast.
            case R.id.tv_mine_discount_coupon:
                ToastUtils.showShort("敬请期待");
                break;
            case R.id.tv_mine_my_publish:
                Intent publish = new Intent();
                // Passes the userId that initBasisInfo caches.
                publish.putExtra("userId", SPStaticUtils.getString("userId"));
                publish.setClass(getActivity(), SupplyAndAskToBuyActivity2.class);
                startActivity(publish);
                break;
            case R.id.tv_mine_my_action:
                ToastUtils.showShort("敬请期待");
                break;
        }
    }

    /**
     * 介绍:初始化view
     */
    @Override
    protected void initViewAndData(View view) {
        // Top bar with an accent background, a white title, and a settings button (id 1) that
        // opens SettingActivity.
        mTopBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        mTopBar.setTitle("个人中心").setTextColor(getResources().getColor(R.color.colorWhite));
        mTopBar.addRightImageButton(R.mipmap.icon_mine_setting2, 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getFragmentContext(), SettingActivity.class));
            }
        });
        // Login changes arrive as HomeUpdateChange events: isChange true resets the header to the
        // logged-out look and hides the badges, while false reloads the profile and shows the
        // verification badge.
        RxBus.getInstance().toObservableSticky(this, HomeUpdateChange.class).subscribe(new Consumer<HomeUpdateChange>() {
            @Override
            public void accept(HomeUpdateChange homeUpdateChange) throws Exception {
                if (homeUpdateChange.isChange()) {
                    tvUsername.setText("登录 / 注册");
                    tvVipStatus.setText("登录查看更多信息");
                    rciHead.setImageResource(R.mipmap.ic_default_avatar);
                    tvCertification.setVisibility(View.GONE);
                    ivVip.setVisibility(View.GONE);
                } else {
                    initBasisInfo();
                    tvCertification.setVisibility(View.VISIBLE);
                }
            }
        });
        // Initial state comes from isLogin, separate from the event stream: logged in loads the
        // profile, otherwise the placeholder header is shown.
        if (isLogin()) {
            initBasisInfo();
            tvCertification.setVisibility(View.VISIBLE);
        } else {
            tvUsername.setText("登录 / 注册");
            rciHead.setImageResource(R.mipmap.ic_default_avatar);
            tvCertification.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the verification badge as verified, the same state initBasisInfo sets for isAuth "2".
     */
    public void showAuth() {
        setAuthShow(true, "已认证");
    }

    /**
     * User id from the last profile response; it is also handed to the crash reporter.
     */
    private String mUserId = "";

    /**
     * Company id from the last profile response.
     */
    private long companyId;

    /**
     * Requests the current user's profile and, on success, caches its fields and redraws the
     * header; on failure the error is only logged and the views keep their earlier content. It
     * runs at start-up when logged in and again on each HomeUpdateChange with isChange false, and
     * each call sends a new request.
     */
    private void initBasisInfo() {
        RetrofitFactory.getInstence().API()
                .getUserInfo(new TokenBeanNew(""))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<SMSLoginBeanNew>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<SMSLoginBeanNew> data) throws Exception {
                        SMSLoginBeanNew bean = data.getData();
                        mUserId = bean.getUserId();
                        companyId = bean.getCompanyId();
                        // Tags crash reports with this user id.
                        CrashReport.setUserId(mUserId);
                        yearUrl = "https://h5.shop.example/zmh/H5Page/points/huiyuantequan.html?type=2";
                        // Fixed page addresses are cached for other screens; the invite-friends
                        // address carries the user id as its yzm parameter.
                        SPStaticUtils.put("invite_share_url", "https://h5.shop.example/zmh/H5Page/points/sharehaoyou.html");
                        SPStaticUtils.put("invite_friends_url", "https://h5.shop.example/zmh/H5Page/points/sharehaoyou.html?yzm=" + bean.getUserId());
                        SPStaticUtils.put("add_vip_url", "https://h5.shop.example/zmh/H5Page/points/jiaruvip.html");
                        SPStaticUtils.put("partner_rule_url", "https://h5.shop.example/zmh/H5Page/points/PartnerRules.html");
                        SPStaticUtils.put("get_money_help", "https://h5.shop.example/zmh/H5Page/points/getMoneyhelp.html");
                        SPStaticUtils.put("logo", bean.getLogo());
                        customer = bean.getCustomer();
                        // Only an 11-digit number is reformatted, for example 12345678901 becomes
                        // 123-45678-901; any other non-empty length leaves tvServer unchanged.
                        if (!TextUtils.isEmpty(customer)) {
                            if (customer.length() == 11) {
                                tvServer.setText(customer.substring(0, 3) + "-" + customer.substring(3, 8) + "-" + customer.substring(8));
                            }
                        }
                        tvUsername.setText(bean.getNickname());
                        // Glide loads the avatar URL into the rounded image view.
                        Glide.with(getFragmentContext()).load(bean.getAvatar()).into(rciHead);
                        // Most values are cached as "" + value, so a null field is stored as the
                        // text null rather than skipped; logo and company_name are stored without
                        // this.
                        SPStaticUtils.put("userId", "" + bean.getUserId());
                        SPStaticUtils.put("user_name", "" + bean.getNickname());
                        SPStaticUtils.put("sex", "" + bean.getSex());
                        SPStaticUtils.put("mobile", "" + bean.getPhone());
                        SPStaticUtils.put("nickname", "" + bean.getNickname());
                        SPStaticUtils.put("heed_image_url", "" + bean.getAvatar());
                        SPStaticUtils.put("isVip", "" + bean.getIsVIP());
                        SPStaticUtils.put("position", "" + bean.getCompanyName());
                        SPStaticUtils.put("company_id", "" + bean.getCompanyId());
                        SPStaticUtils.put("position_type", "" + bean.getJobTitle());
                        SPStaticUtils.put("invite_code", "" + bean.getInviteCode());
                        SPStaticUtils.put("isAuth", "" + bean.getIsAuth());
                        SPStaticUtils.put("vip_end_time", "" + bean.getVipEndTime());
                        SPStaticUtils.put("balance", "" + bean.getBalance());
                        SPStaticUtils.put("company_name", bean.getCompanyName());
                        // isAuth "1" shows pending, "-1" and "3" show the go-verify prompt, and
                        // "2" shows verified; any other value leaves the badge as it was.
                        switch (bean.getIsAuth()) {
                            case "1":
                                //审核中
                                setAuthShow(false, "审核中");
                                break;
                            case "-1":
                            case "3":
                                //未认证
                                setAuthShow(false, "去认证");
                                break;
                            case "2":
                                setAuthShow(true, "已认证");
                                break;
                        }
                        //保存是否为企业用户
                        if (1 == bean.getIsCompany()) {
                            SPStaticUtils.put("isCompany", "1");
                        } else {
                            SPStaticUtils.put("isCompany", "0");
                        }
                        // isVIP "2" is an active membership shown with its end date, "1" is an
                        // expired one, and any other value means not a member; the button image
                        // follows the same split.
                        if (bean.getIsVIP().equals("2")) {
                            tvVipStatus.setText("会员有效期至" + bean.getVipEndTime());
                            ivVip.setVisibility(View.VISIBLE);
                            ivVipBtn.setImageResource(R.mipmap.icon_mine_look_equity);
                        } else if (bean.getIsVIP().equals("1")) {
                            tvVipStatus.setText("会员已过期");
                            ivVip.setVisibility(View.GONE);
                            ivVipBtn.setImageResource(R.mipmap.icon_mine_add_vip);
                        } else {
                            tvVipStatus.setText("您还不是VIP会员");
                            ivVip.setVisibility(View.GONE);
                            ivVipBtn.setImageResource(R.mipmap.icon_mine_add_vip);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        Logger.e("数据请求失败" + e.getMessage());
                    }
                });
    }

    /**
     * Styles the verification badge: show true uses bg_seedling_type2 with white text, false uses
     * bg_seedling_type with the accent colour, and the text is always txt.
     */
    private void setAuthShow(boolean show, String txt) {
        tvCertification.setBackgroundDrawable(getContext().getResources().getDrawable(show ? R.drawable.bg_seedling_type2 : R.drawable.bg_seedling_type));
        tvCertification.setTextColor(getContext().getResources().getColor(show ? R.color.white : R.color.colorAccent));
        tvCertification.setText(txt);
    }
}
