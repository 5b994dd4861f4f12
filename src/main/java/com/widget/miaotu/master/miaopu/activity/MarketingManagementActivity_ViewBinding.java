/*
 * Connects a MarketingManagementActivity to its inflated layout. It finds the tab strip, the pager
 * and the title by id, stores them in the activity's fields, and sends back-button clicks to the
 * activity's onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;

public class MarketingManagementActivity_ViewBinding implements Unbinder {
  private MarketingManagementActivity target;

  /**
   * Kept only so unbind can take its listener off again.
   */
  private View viewBtnBack;

  public MarketingManagementActivity_ViewBinding(MarketingManagementActivity target) {
    // Searches the window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingManagementActivity_ViewBinding(final MarketingManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or has
    // another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_marketing_management, "field 'tabs'", QMUITabSegment.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.pager_marketing_management, "field 'vp'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops rapid repeat taps before they reach the activity.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingManagementActivity target = this.target;
    // A second call fails loudly here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp = null;
    target.tvTitle = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
