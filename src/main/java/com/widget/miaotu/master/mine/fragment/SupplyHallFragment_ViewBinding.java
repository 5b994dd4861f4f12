/*
 * Looks up the three views of SupplyHallFragment by id in the inflated layout, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.widget.miaotu.master.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class SupplyHallFragment_ViewBinding implements Unbinder {
  private SupplyHallFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field in the
   * message.
   */
  public SupplyHallFragment_ViewBinding(SupplyHallFragment target, View source) {
    this.target = target;

    target.smart = Utils.findRequiredViewAsType(source, R.id.smart_supply_hall, "field 'smart'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_supply_hall, "field 'recycler'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_supply_hall_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplyHallFragment target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is detected.
    this.target = null;

    target.smart = null;
    target.recycler = null;
    target.tvDelete = null;
  }
}
