/*
 * Fills GardenIPFragment's list and refresh-layout fields from the same two layout ids the
 * headlines fragment uses, and nulls them in unbind so the fragment drops its view references.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class GardenIPFragment_ViewBinding implements Unbinder {
  private GardenIPFragment target;

  public GardenIPFragment_ViewBinding(GardenIPFragment target, View source) {
    this.target = target;

    target.rcvGardenHeadlines = Utils.findRequiredViewAsType(source, R.id.rcv_gardenHeadlines, "field 'rcvGardenHeadlines'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_garden_headlines, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GardenIPFragment target = this.target;
    // unbind may run only once; target is cleared first, so a repeat call throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGardenHeadlines = null;
    target.smartRefreshLayout = null;
  }
}
