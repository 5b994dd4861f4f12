/*
 * Binds FarmingTechnology's list and refresh-layout fields to views found by id in its inflated
 * layout, and clears them on unbind. Both views must be present when it is constructed.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class FarmingTechnology_ViewBinding implements Unbinder {
  private com.widget.miaotu.master.home.fragment.FarmingTechnology target;

  public FarmingTechnology_ViewBinding(FarmingTechnology target, View source) {
    this.target = target;

    // If either id is missing or the view has a different type, the lookup throws an error that
    // names the field.
    target.rcvGardenHeadlines = Utils.findRequiredViewAsType(source, R.id.rcv_gardenHeadlines, "field 'rcvGardenHeadlines'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_garden_headlines, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    com.widget.miaotu.master.home.fragment.FarmingTechnology target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGardenHeadlines = null;
    target.smartRefreshLayout = null;
  }
}
