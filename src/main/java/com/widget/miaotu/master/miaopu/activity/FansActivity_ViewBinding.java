/*
 * Binds FansActivity's title, counters, list and refresh layout to views found by id, failing at
 * bind time if any is missing or has the wrong type. The back button is routed to onViewClicked
 * through a listener that suppresses rapid repeat clicks. unbind clears the fields and the
 * listener and throws if called a second time.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  private View btnBackView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_new_num, "field 'tvNewNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fans, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fans, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Repeated quick taps on back are suppressed, so onBackPressed is not called twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // The target is nulled first so any later unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvNewNum = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the last reference this binding holds to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
