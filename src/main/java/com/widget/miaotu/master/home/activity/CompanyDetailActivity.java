/*
 * Loads one company's details by its owner's user id and fills the header, the single information
 * tab and the follow state. The same load runs on first display and on pull-to-refresh. The loaded
 * CompanyDetailBean is kept in company. Share, follow, the authentication label and the
 * all-seedlings link do nothing until company is set. Follow and unfollow call the matching
 * endpoint, and on success they flip the follow flag and adjust the fan count locally instead of
 * reloading.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.other.ShareLinkInfo;
import com.widget.miaotu.common.utils.other.ShareUtils;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CompanyDetailBean;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadCompanyFollowBean;
import com.widget.miaotu.http.bean.head.HeadHerUserIdBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.fragment.CompanyInfoFragment;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * A company's page (extras company_id, userId: its owner): header with follow and share, the
 * information tab, and a link to all its seedlings on sale.
 */
public class CompanyDetailActivity extends MBaseActivity {

    @BindView(R.id.tabs)
    MagicIndicator magicIndicatorUserInfo;
    @BindView(R.id.vp_user_info)
    ViewPager vpUserInfo;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.iv_user_info_close)
    ImageView ivUserInfoClose;
    @BindView(R.id.tv_user_info_title)
    TextView title;
    @BindView(R.id.iv_user_info_share)
    ImageView share;
    @BindView(R.id.srl_user_info)
    SmartRefreshLayout srlUserInfo;
    @BindView(R.id.tv_company_fans_num)
    TextView tvCompanyFansNum;
    @BindView(R.id.tv_company_follow)
    TextView tvCompanyFollow;
    @BindView(R.id.tv_me_real_name)
    TextView tvMeRealName;
    @BindView(R.id.tv_company_main_camp)
    TextView tvCompanyMainCamp;
    @BindView(R.id.iv_company_logo)
    RCImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_company_detail_vip)
    ImageView ivCompanyDetailVip;

    /**
     * One instance for the activity's life, so each load passes the new company to the fragment
     * the pager already shows.
     */
    private final CompanyInfoFragment infoFragment = new CompanyInfoFragment();
    /**
     * Keys the detail request, both follow calls and the share link.
     */
    private String userId;
    /**
     * Null until the first load with status 100; onClick and the seedling link check it before
     * use.
     */
    private CompanyDetailBean company;

    @Override
    protected MVCControl createControl() {
        // No controller; requests go straight through RetrofitFactory.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // Reads the extra whatever type it was stored as. String.valueOf turns an absent key into
        // the text "null", which is then sent as is.
        userId = String.valueOf(getIntent().getExtras().get("userId"));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(infoFragment);
        vpUserInfo.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // A single plain TextView is the only tab label; nothing ties it to pager scrolling.
        TextView tab = new TextView(this);
        tab.setText("企业信息");
        tab.setTextColor(getResourceColor(R.color.colorAccent));
        magicIndicatorUserInfo.addView(tab);
        // Only pull-to-refresh; the page has no further pages to load.
        srlUserInfo.setEnableLoadMore(false);
        srlUserInfo.setOnRefreshListener(refreshLayout -> load());
        // Ignored until a company has loaded, because the seedling screen is given its id and name
        // along with the user id.
        findViewById(R.id.tv_company_seedling_all).setOnClickListener(v -> {
            if (company != null) {
                startActivity(new Intent(this, CompanySeedlingActivity.class).putExtra("data",
                        new HomeSearchDetailJavaBean.SeedlingBaseInfosBean(0, userId, company.getCompanyId(), company.getName(), "全部苗木")));
            }
        });
    }

    @Override
    protected void initDetailData() {
        load();
    }

    /**
     * Sends one detail request. Both success and failure end the refresh animation, so it cannot
     * keep spinning.
     */
    private void load() {
        RetrofitFactory.getInstence().API().getCompanyDetail(new HeadHerUserIdBean(userId))
                .compose(setThread()).subscribe(new BaseObserver<CompanyDetailBean>(this) {
            @Override
            protected void onSuccess(BaseEntity<CompanyDetailBean> entity) {
                srlUserInfo.finishRefresh();
                // Status 100 is success. Any other status shows the server's message and leaves
                // the previous company and views unchanged.
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                    return;
                }
                company = entity.getData();
                title.setText(company.getName());
                tvCompanyName.setText(company.getName());
                tvCompanyMainCamp.setText("主营：" + company.getBusiness());
                GlideUtils.loadUrl(CompanyDetailActivity.this, company.getLogo(), ivCompanyLogo);
                // isVip and isAuth are strings compared with "2". Any other value, null included,
                // counts as not VIP and not authenticated.
                ivCompanyDetailVip.setVisibility("2".equals(company.getIsVip()) ? View.VISIBLE : View.GONE);
                tvMeRealName.setText("2".equals(company.getIsAuth()) ? "已认证" : "未认证");
                // The fragment gets the same bean, so both screens reflect the latest load.
                infoFragment.setCompany(company);
                showFollow();
            }

            @Override
            protected void onFail(Throwable e) {
                srlUserInfo.finishRefresh();
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Reads company, so it may only run after a successful load.
     */
    private void showFollow() {
        tvCompanyFansNum.setText("粉丝 " + company.getFansNum());
        tvCompanyFollow.setText(company.getIsFollow() == 1 ? "已关注" : "+ 关注");
    }

    @OnClick({R.id.iv_user_info_close, R.id.iv_user_info_share, R.id.tv_company_follow, R.id.tv_me_real_name})
    public void onClick(View view) {
        // Close always works. The other three targets need company, so taps before the first
        // successful load are ignored.
        if (company == null && view.getId() != R.id.iv_user_info_close) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_user_info_close:
                finish();
                break;
            case R.id.iv_user_info_share:
                // Title, description and image come from the loaded company; the link is keyed by
                // userId.
                ShareLinkInfo info = new ShareLinkInfo(company.getName(), "", company.getBusiness(), company.getLogo(), "",
                        "https://app.example/mt/company/company.html?userId=" + userId);
                // Item index 0 shares to WeChat friends; any other index shares to Moments.
                new AlertDialog.Builder(this).setTitle("分享到")
                        .setItems(new String[]{"微信好友", "朋友圈"}, (dialog, which) ->
                                ShareUtils.shareUrl(which == 0 ? Wechat.NAME : WechatMoments.NAME, info))
                        .show();
                break;
            case R.id.tv_company_follow:
                follow();
                break;
            case R.id.tv_me_real_name:
                ToastUtils.showShort("2".equals(company.getIsAuth()) ? "该企业已通过实名认证" : "该企业尚未实名认证");
                break;
        }
    }

    private void follow() {
        // Following requires a login, so a guest is sent to the login screen and no request is
        // made.
        if (!isLogin()) {
            startActivity(new Intent(this, LoginCodeActivity.class));
            return;
        }
        // Captured before the request so that the success handler applies the opposite of what the
        // user saw. For example, isFollow 1 with 12 fans becomes 0 with 11.
        boolean following = company.getIsFollow() == 1;
        HeadCompanyFollowBean bean = new HeadCompanyFollowBean(userId);
        (following ? RetrofitFactory.getInstence().API().cancelFollowCompany(bean) : RetrofitFactory.getInstence().API().followCompany(bean))
                .compose(setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> entity) {
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                    return;
                }
                // Updates local state only; the next refresh replaces it with server values.
                company.setIsFollow(following ? 0 : 1);
                company.setFansNum(company.getFansNum() + (following ? -1 : 1));
                showFollow();
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("网络错误");
            }
        });
    }
}
