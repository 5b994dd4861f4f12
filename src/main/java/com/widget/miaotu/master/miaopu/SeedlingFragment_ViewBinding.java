/*
 * Binds SeedlingFragment's view fields to the fragment's layout and sends clicks on the nursery
 * selector and on the add button to onClicked through debouncing listeners. The constructor does
 * every lookup at once and fails on a missing required id. unbind nulls the fields and detaches
 * both listeners; it works once and throws on a second call.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class SeedlingFragment_ViewBinding implements Unbinder {
  private SeedlingFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewAllSeedling;

  private View viewAddNursery;

  public SeedlingFragment_ViewBinding(final SeedlingFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_QiuGouMiaoMu, "field 'recyclerView'", RecyclerView.class);
    target.srl_qiuQouMiaoMu = Utils.findRequiredViewAsType(source, R.id.srl_qiuQouMiaoMu, "field 'srl_qiuQouMiaoMu'", SmartRefreshLayout.class);
    target.mLinearAddSeedling = Utils.findRequiredViewAsType(source, R.id.ll_add_miao_mu_bottom, "field 'mLinearAddSeedling'", LinearLayout.class);
    target.mLinearSelect = Utils.findRequiredViewAsType(source, R.id.ll_location_and_fabu, "field 'mLinearSelect'", LinearLayout.class);
    // ll_all_seedling is both a field and a click target, so it is fetched once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_all_seedling, "field 'mLinearAllSeedling' and method 'onClicked'");
    target.mLinearAllSeedling = Utils.castView(view, R.id.ll_all_seedling, "field 'mLinearAllSeedling'", LinearLayout.class);
    viewAllSeedling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvAllSeedling = Utils.findRequiredViewAsType(source, R.id.tv_all_seedling, "field 'mTvAllSeedling'", TextView.class);
    // The add button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.stv_add_miao_mu_nursery, "method 'onClicked'");
    viewAddNursery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeedlingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call takes the throwing branch above.
    this.target = null;

    target.recyclerView = null;
    target.srl_qiuQouMiaoMu = null;
    target.mLinearAddSeedling = null;
    target.mLinearSelect = null;
    target.mLinearAllSeedling = null;
    target.mTvAllSeedling = null;

    // Detaching the listeners drops their references to the fragment.
    viewAllSeedling.setOnClickListener(null);
    viewAllSeedling = null;
    viewAddNursery.setOnClickListener(null);
    viewAddNursery = null;
  }
}
