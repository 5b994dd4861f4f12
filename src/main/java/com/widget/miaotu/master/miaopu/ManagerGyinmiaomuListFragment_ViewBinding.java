/*
 * Binds the fragment's four view fields by looking up required views by id in the given root view,
 * and clears them again on unbind. The target reference acts as a one-shot flag: unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class ManagerGyinmiaomuListFragment_ViewBinding implements Unbinder {
  private ManagerGyinmiaomuListFragment target;

  public ManagerGyinmiaomuListFragment_ViewBinding(ManagerGyinmiaomuListFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted field
    // name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_only, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_srf_only, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.linearLayout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_add_miao_mu_bottom, "field 'linearLayout_bottom'", LinearLayout.class);
    target.addMiaoMu = Utils.findRequiredViewAsType(source, R.id.stv_add_miao_mu_nursery, "field 'addMiaoMu'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    ManagerGyinmiaomuListFragment target = this.target;
    // A null target means unbind already ran, so repeated calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind sees the cleared state.
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after its view hierarchy
    // is gone.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout_bottom = null;
    target.addMiaoMu = null;
  }
}
