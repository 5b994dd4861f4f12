/*
 * Binds SupplyDetailsWebViewActivity's web view and back button to their views and sends back taps
 * to onViewClicked through a debouncing listener. unbind clears the web view field, detaches the
 * listener and fails on a second call.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.QDWebView;

public class SupplyDetailsWebViewActivity_ViewBinding implements Unbinder {
  private SupplyDetailsWebViewActivity target;

  private View viewSupplyDetailsBack;

  public SupplyDetailsWebViewActivity_ViewBinding(SupplyDetailsWebViewActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDetailsWebViewActivity_ViewBinding(final SupplyDetailsWebViewActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or of the wrong type, ButterKnife throws with this description.
    target.qdWebView = Utils.findRequiredViewAsType(source, R.id.common_Webview, "field 'qdWebView'", QDWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_supply_details_back, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    viewSupplyDetailsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDetailsWebViewActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qdWebView = null;

    viewSupplyDetailsBack.setOnClickListener(null);
    viewSupplyDetailsBack = null;
  }
}
