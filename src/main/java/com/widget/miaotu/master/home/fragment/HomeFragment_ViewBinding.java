/*
 * Finds the home screen's views inside the inflated source view, stores them into the fragment's
 * fields, and sends taps on two views into the fragment's onViewClicked handler. Every lookup is
 * required, so the constructor throws if the layout lacks an id or a view has the wrong type. The
 * two tap-source views are kept in this object's fields only so unbind can detach their listeners.
 * unbind clears everything once; a second call throws.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.AutoPollRecyclerView;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Neither tap-source view is stored on the fragment, so these fields are the only handle unbind
   * has for removing their listeners.
   */
  private View ivFenLeiView;

  private View rlHomeSearch1View;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'bannerHome'", Banner.class);
    target.recyclerViewHomeItem = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_item, "field 'recyclerViewHomeItem'", RecyclerView.class);
    target.recyclerViewHomeNewsTuiGuang = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsTuiGuang, "field 'recyclerViewHomeNewsTuiGuang'", RecyclerView.class);
    target.recyclerViewHomeNewsMiaoMu = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_newsMiaoMu, "field 'recyclerViewHomeNewsMiaoMu'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.home_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_home_location = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tv_home_location'", TextView.class);
    target.tabZuixinMm = Utils.findRequiredViewAsType(source, R.id.tv_home_zxmm_tab, "field 'tabZuixinMm'", TextView.class);
    target.tabFuJinMMu = Utils.findRequiredViewAsType(source, R.id.tv_home_fujinmiaomu_tab, "field 'tabFuJinMMu'", TextView.class);
    target.mTvNewsMore = Utils.findRequiredViewAsType(source, R.id.tv_home_news_more, "field 'mTvNewsMore'", TextView.class);
    target.mTvSupplySquareMore = Utils.findRequiredViewAsType(source, R.id.tv_supply_square_more, "field 'mTvSupplySquareMore'", TextView.class);
    target.recyclerViewHomeNews = Utils.findRequiredViewAsType(source, R.id.recycler_home_news, "field 'recyclerViewHomeNews'", AutoPollRecyclerView.class);
    target.tvLatestExtend = Utils.findRequiredViewAsType(source, R.id.tv_home_latest_extend, "field 'tvLatestExtend'", TextView.class);
    target.rciNewSupply = Utils.findRequiredViewAsType(source, R.id.iv_home_new_supply, "field 'rciNewSupply'", RCImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_home_company, "field 'tvCompany'", TextView.class);
    target.tvMainManage = Utils.findRequiredViewAsType(source, R.id.tv_home_main_manage, "field 'tvMainManage'", TextView.class);
    target.viewSupply = Utils.findRequiredViewAsType(source, R.id.view_supply, "field 'viewSupply'", RelativeLayout.class);
    // Looked up without a type because only the listener is attached, no field of the fragment
    // receives it.
    View view = Utils.findRequiredView(source, R.id.iv_home_fenLei, "method 'onViewClicked'");
    ivFenLeiView = view;
    // The debouncing listener drops rapid repeat taps; the tapped view is forwarded so
    // onViewClicked can branch on its id.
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
    // Copying the target before nulling the field lets the fragment's fields be cleared after the
    // binding is marked finished.
    HomeFragment target = this.target;
    // Guards against a double unbind by throwing rather than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping the destroyed view hierarchy reachable.
    target.bannerHome = null;
    target.recyclerViewHomeItem = null;
    target.recyclerViewHomeNewsTuiGuang = null;
    target.recyclerViewHomeNewsMiaoMu = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.tv_home_location = null;
    target.tabZuixinMm = null;
    target.tabFuJinMMu = null;
    target.mTvNewsMore = null;
    target.mTvSupplySquareMore = null;
    target.recyclerViewHomeNews = null;
    target.tvLatestExtend = null;
    target.rciNewSupply = null;
    target.tvCompany = null;
    target.tvMainManage = null;
    target.viewSupply = null;

    // The anonymous listeners capture the fragment, so they are removed before the view references
    // are dropped.
    ivFenLeiView.setOnClickListener(null);
    ivFenLeiView = null;
    rlHomeSearch1View.setOnClickListener(null);
    rlHomeSearch1View = null;
  }
}
