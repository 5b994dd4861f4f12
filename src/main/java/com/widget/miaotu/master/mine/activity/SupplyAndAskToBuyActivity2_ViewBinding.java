/*
 * Binds the top bar, tab segment and view pager of SupplyAndAskToBuyActivity2 by id into its
 * fields, and unbind nulls them. The binding holds the activity only until unbind; after that, a
 * second unbind throws.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;

public class SupplyAndAskToBuyActivity2_ViewBinding implements Unbinder {
  private SupplyAndAskToBuyActivity2 target;

  public SupplyAndAskToBuyActivity2_ViewBinding(SupplyAndAskToBuyActivity2 target) {
    // The decor view is searched, so the content layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyAndAskToBuyActivity2_ViewBinding(SupplyAndAskToBuyActivity2 target, View source) {
    this.target = target;

    // All three ids must exist in the layout with matching view types, or construction fails.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.bar_supply_ask, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs_my_public, "field 'tabSegment'", QMUITabSegment.class);
    target.nurseryViewPage = Utils.findRequiredViewAsType(source, R.id.vp_my_public, "field 'nurseryViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SupplyAndAskToBuyActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tabSegment = null;
    target.nurseryViewPage = null;
  }
}
