/*
 * Connects the fragment's RecyclerView and SmartRefreshLayout fields to views found in the
 * inflated layout, and clears them again in unbind.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class GardenHeadlinesFragment_ViewBinding implements Unbinder {
  private GardenHeadlinesFragment target;

  public GardenHeadlinesFragment_ViewBinding(GardenHeadlinesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.rcvGardenHeadlines = Utils.findRequiredViewAsType(source, R.id.rcv_gardenHeadlines, "field 'rcvGardenHeadlines'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_garden_headlines, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GardenHeadlinesFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGardenHeadlines = null;
    target.smartRefreshLayout = null;
  }
}
