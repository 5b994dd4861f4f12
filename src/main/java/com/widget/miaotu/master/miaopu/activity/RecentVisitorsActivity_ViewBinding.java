/*
 * Connects a RecentVisitorsActivity to its layout. It assigns the title, the visitor list and the
 * refresh layout to the activity's fields, and hands back-button clicks to onViewClicked through a
 * debouncing listener. unbind, allowed once, drops the references and the listener.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class RecentVisitorsActivity_ViewBinding implements Unbinder {
  private RecentVisitorsActivity target;

  /**
   * Remembered so the listener can be cleared in unbind.
   */
  private View viewBtnBack;

  public RecentVisitorsActivity_ViewBinding(RecentVisitorsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RecentVisitorsActivity_ViewBinding(final RecentVisitorsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails with IllegalStateException if the id is absent or not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_recent_visitors, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_recent_visitors, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only taps that pass the debounce reach the activity.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecentVisitorsActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.smartRefreshLayout = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
