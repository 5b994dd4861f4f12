/*
 * Connects PurchaseHallFragment's smart, recycler and tvDelete fields to their views in the given
 * layout, and sets those fields back to null on unbind.
 */
package com.widget.miaotu.master.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class PurchaseHallFragment_ViewBinding implements Unbinder {
  private PurchaseHallFragment target;

  public PurchaseHallFragment_ViewBinding(PurchaseHallFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and of this type. The quoted field description
    // names the field in the error raised when the view is missing.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart_purchase_hall, "field 'smart'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_purchase_hall, "field 'recycler'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_purchase_hall_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseHallFragment target = this.target;
    // Bindings can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.recycler = null;
    target.tvDelete = null;
  }
}
