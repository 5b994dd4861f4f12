/*
 * Binds the home screen's views into HomeFragment2's fields and routes clicks on seven views to
 * its single onViewClicked method. The constructor looks each view up in the inflated layout,
 * assigns the typed fields and attaches debouncing click listeners. The private View fields keep
 * the clickable views so that unbind can detach those listeners later. unbind must run at most
 * once, after which the fragment holds none of these views.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  /**
   * Held so unbind can remove the click listener; the same view is also cast into
   * target.consHomeTop.
   */
  private View consHomeTopView;

  private View ivHomeRocketView;

  /**
   * This and the next four fields hold click-only views that have no field in the fragment; they
   * are kept solely for listener removal in unbind.
   */
  private View ivHomeFenLeiView;

  private View rlHomeSearch1View;

  private View view4View;

  private View tvHomeSearchView;

  private View ivHomeFlView;

  /**
   * target is final because each anonymous listener captures it to call onViewClicked.
   */
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, so layout and field types must stay in step.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    View view;
    // The description names both the field and the method, so a missing-view error says what
    // needed it; the view is found once, then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.cons_home_top, "field 'consHomeTop' and method 'onViewClicked'");
    target.consHomeTop = Utils.castView(view, R.id.cons_home_top, "field 'consHomeTop'", ConstraintLayout.class);
    consHomeTopView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper runs a reset posted
    // after the first one, so a double tap calls onViewClicked once; onViewClicked receives the
    // clicked view and must tell the seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'bannerHome'", Banner.class);
    target.recyclerViewHomeItem = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_item, "field 'recyclerViewHomeItem'", RecyclerView.class);
    target.recyclerViewHomeNewsTuiGuang = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsTuiGuang, "field 'recyclerViewHomeNewsTuiGuang'", RecyclerView.class);
    target.recyclerViewHomeNewsMiaoMu = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsMiaoMu, "field 'recyclerViewHomeNewsMiaoMu'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.home_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_home_location = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tv_home_location'", TextView.class);
    target.tabZuixinMm = Utils.findRequiredViewAsType(source, R.id.tv_home_zxmm_tab, "field 'tabZuixinMm'", TextView.class);
    target.tabFuJinMMu = Utils.findRequiredViewAsType(source, R.id.tv_home_fujinmiaomu_tab, "field 'tabFuJinMMu'", TextView.class);
    target.mTvNewsMore = Utils.findRequiredViewAsType(source, R.id.tv_home_news_more, "field 'mTvNewsMore'", TextView.class);
    // Bound as AutoPollRecyclerView, so the layout element with this id must be that class.
    target.recyclerViewHomeNews = Utils.findRequiredViewAsType(source, R.id.recycler_home_news, "field 'recyclerViewHomeNews'", AutoPollRecyclerView.class);
    target.tvLatestExtend = Utils.findRequiredViewAsType(source, R.id.tv_home_latest_extend, "field 'tvLatestExtend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_rocket, "field 'ivHomeRocket' and method 'onViewClicked'");
    target.ivHomeRocket = Utils.castView(view, R.id.iv_home_rocket, "field 'ivHomeRocket'", ImageView.class);
    ivHomeRocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_home_fenLei, "method 'onViewClicked'");
    ivHomeFenLeiView = view;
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
    view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClicked'");
    view4View = view;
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
    ivHomeFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: drops the fragment's view fields, then removes each click listener
   * so the views no longer hold a reference to the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // Clearing target first makes any repeat call throw before anything else runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.consHomeTop = null;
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
    target.ivHomeRocket = null;

    // These View fields are non-null only between construction and the first unbind, so removing
    // listeners here relies on unbind being called once.
    consHomeTopView.setOnClickListener(null);
    consHomeTopView = null;
    ivHomeRocketView.setOnClickListener(null);
    ivHomeRocketView = null;
    ivHomeFenLeiView.setOnClickListener(null);
    ivHomeFenLeiView = null;
    rlHomeSearch1View.setOnClickListener(null);
    rlHomeSearch1View = null;
    view4View.setOnClickListener(null);
    view4View = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    ivHomeFlView.setOnClickListener(null);
    ivHomeFlView = null;
  }
}
