/*
 * Connects the company detail screen's views to the fields of `CompanyDetailActivity` and sends
 * clicks on four of those views to the activity's `onClick`. The constructor looks up each id
 * under the source view, casts it to the declared type and stores it on the target. For the
 * clickable views it also keeps its own reference and attaches a listener. `unbind` reverses all
 * of this: it nulls every field and detaches the four listeners. It may run only once, because a
 * second call throws.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until `unbind`; a null value here means the bindings were
   * already cleared.
   */
  private CompanyDetailActivity target;

  /**
   * The four clickable views are kept here only so `unbind` can detach their listeners after the
   * activity fields are nulled.
   */
  private View closeClickView;
  private View shareClickView;
  private View followClickView;
  private View realNameClickView;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has another type. The quoted
    // text only names the field in that error message.
    target.magicIndicatorUserInfo = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'magicIndicatorUserInfo'", MagicIndicator.class);
    target.vpUserInfo = Utils.findRequiredViewAsType(source, R.id.vp_user_info, "field 'vpUserInfo'", ViewPager.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    View view;
    // The view is looked up and cast in two steps so that one reference can be stored on the
    // target, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_user_info_close, "field 'ivUserInfoClose' and method 'onClick'");
    target.ivUserInfoClose = Utils.castView(view, R.id.iv_user_info_close, "field 'ivUserInfoClose'", ImageView.class);
    closeClickView = view;
    // `DebouncingOnClickListener` filters rapid repeat clicks before calling `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same `target.onClick`, so that method must tell them
        // apart by the id of `p0`.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_user_info_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_info_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.iv_user_info_share, "field 'share'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srlUserInfo = Utils.findRequiredViewAsType(source, R.id.srl_user_info, "field 'srlUserInfo'", SmartRefreshLayout.class);

    target.tvCompanyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_company_fans_num, "field 'tvCompanyFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_follow, "field 'tvCompanyFollow' and method 'onClick'");
    target.tvCompanyFollow = Utils.castView(view, R.id.tv_company_follow, "field 'tvCompanyFollow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_real_name, "field 'tvMeRealName' and method 'onClick'");
    target.tvMeRealName = Utils.castView(view, R.id.tv_me_real_name, "field 'tvMeRealName'", TextView.class);
    realNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompanyMainCamp = Utils.findRequiredViewAsType(source, R.id.tv_company_main_camp, "field 'tvCompanyMainCamp'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", RCImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ivCompanyDetailVip = Utils.findRequiredViewAsType(source, R.id.iv_company_detail_vip, "field 'ivCompanyDetailVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // Guards against a second `unbind`; only the first call finds a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are
    // released.
    target.magicIndicatorUserInfo = null;
    target.vpUserInfo = null;
    target.rlUserInfo = null;
    target.ivUserInfoClose = null;
    target.title = null;
    target.share = null;
    target.srlUserInfo = null;
    target.tvCompanyFansNum = null;
    target.tvCompanyFollow = null;
    target.tvMeRealName = null;
    target.tvCompanyMainCamp = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.ivCompanyDetailVip = null;

    // The anonymous listeners capture `target`, so they are detached to stop the views from
    // keeping the activity reachable.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    realNameClickView.setOnClickListener(null);
    realNameClickView = null;
  }
}
