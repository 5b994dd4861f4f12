/*
 * Finds the home screen's views inside the inflated source view, stores them into the fragment's
 * fields, and sends taps on five views into the fragment's single onViewClicked handler. The
 * constructor needs the layout already inflated, because every lookup here is required and throws
 * if an id is missing or the view has the wrong type. The five tap-source views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind undoes the
 * wiring once; calling it a second time throws.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.AutoPollRecyclerView;
import com.widget.miaotu.common.widget.BannerIndicatorView;
import com.youth.banner.Banner;

public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment3 target;

  /**
   * Held only so unbind can remove the click listener from this view; the other View fields below
   * exist for the same reason.
   */
  private View ivRocketView;

  private View ivFenLeiView;

  private View tvHomeSearchView;

  private View ivFlView;

  private View rlHomeSearch1View;

  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    target.consHomeTop = Utils.findRequiredViewAsType(source, R.id.cons_home_top, "field 'consHomeTop'", ConstraintLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", BannerIndicatorView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'bannerHome'", Banner.class);
    target.recyclerViewHomeItem = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_item, "field 'recyclerViewHomeItem'", RecyclerView.class);
    target.recyclerViewHomeNewsTuiGuang = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsTuiGuang, "field 'recyclerViewHomeNewsTuiGuang'", RecyclerView.class);
    target.recyclerViewHomeNewsMiaoMu = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsMiaoMu, "field 'recyclerViewHomeNewsMiaoMu'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.home_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_home_location = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tv_home_location'", TextView.class);
    target.tabZuixinMm = Utils.findRequiredViewAsType(source, R.id.tv_home_zxmm_tab, "field 'tabZuixinMm'", TextView.class);
    target.tabFuJinMMu = Utils.findRequiredViewAsType(source, R.id.tv_home_fujinmiaomu_tab, "field 'tabFuJinMMu'", TextView.class);
    target.mTvNewsMore = Utils.findRequiredViewAsType(source, R.id.tv_home_news_more, "field 'mTvNewsMore'", TextView.class);
    target.recyclerViewHomeNews = Utils.findRequiredViewAsType(source, R.id.recycler_home_news, "field 'recyclerViewHomeNews'", AutoPollRecyclerView.class);
    target.tvLatestExtend = Utils.findRequiredViewAsType(source, R.id.tv_home_latest_extend, "field 'tvLatestExtend'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // This view is both a fragment field and a tap source, so it is found untyped once, cast to
    // ImageView for the field, and that same instance gets the listener; the description names
    // both uses so a missing-view error points at either.
    View view = Utils.findRequiredView(source, R.id.iv_home_rocket, "field 'ivRocket' and method 'onViewClicked'");
    target.ivRocket = Utils.castView(view, R.id.iv_home_rocket, "field 'ivRocket'", ImageView.class);
    ivRocketView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to doClick; passing the
    // tapped view on lets onViewClicked tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are tap-only: no fragment field holds them, only the reference kept
    // for unbinding, and the local variable is reused for each.
    view = Utils.findRequiredView(source, R.id.iv_home_fenLei, "method 'onViewClicked'");
    ivFenLeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_fl, "method 'onViewClicked'");
    ivFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_homeSearch1, "method 'onViewClicked'");
    rlHomeSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fragment's fields can
    // still be cleared after this binding is marked finished.
    HomeFragment3 target = this.target;
    // A null target means unbind already ran, so a second call fails loudly rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from keeping the old view hierarchy reachable
    // after its views are gone.
    target.consHomeTop = null;
    target.indicatorView = null;
    target.bannerHome = null;
    target.recyclerViewHomeItem = null;
    target.recyclerViewHomeNewsTuiGuang = null;
    target.recyclerViewHomeNewsMiaoMu = null;
    target.nestedScrollView = null;
    target.tv_home_location = null;
    target.tabZuixinMm = null;
    target.tabFuJinMMu = null;
    target.mTvNewsMore = null;
    target.recyclerViewHomeNews = null;
    target.tvLatestExtend = null;
    target.smartRefreshLayout = null;
    target.ivRocket = null;

    // The anonymous listeners capture the fragment, so removing them breaks the link from each
    // view back to it before the view reference is dropped.
    ivRocketView.setOnClickListener(null);
    ivRocketView = null;
    ivFenLeiView.setOnClickListener(null);
    ivFenLeiView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    ivFlView.setOnClickListener(null);
    ivFlView = null;
    rlHomeSearch1View.setOnClickListener(null);
    rlHomeSearch1View = null;
  }
}
