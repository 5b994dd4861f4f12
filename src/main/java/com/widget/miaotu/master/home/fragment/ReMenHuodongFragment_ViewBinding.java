/*
 * Finds the list and the pull-to-refresh layout in the source view, stores them in the fragment's
 * fields, and clears them once in unbind. No tap handlers are attached, so unbind only nulls
 * fields; a second call throws.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class ReMenHuodongFragment_ViewBinding implements Unbinder {
  private ReMenHuodongFragment target;

  public ReMenHuodongFragment_ViewBinding(ReMenHuodongFragment target, View source) {
    this.target = target;

    // If either id is missing from the layout, construction throws.
    target.recyclerView_ReMenHuoDong = Utils.findRequiredViewAsType(source, R.id.recyclerView_ReMenHuoDong, "field 'recyclerView_ReMenHuoDong'", RecyclerView.class);
    target.reMen_refreshLayout = Utils.findRequiredViewAsType(source, R.id.reMen_refreshLayout, "field 'reMen_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReMenHuodongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_ReMenHuoDong = null;
    target.reMen_refreshLayout = null;
  }
}
