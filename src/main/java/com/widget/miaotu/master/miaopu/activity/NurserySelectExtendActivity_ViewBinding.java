/*
 * Connects a NurserySelectExtendActivity to its layout. It looks up the list, its refresh wrapper
 * and the title by id, assigns them to the activity's fields, and forwards back-button clicks to
 * onViewClicked. unbind later nulls those fields and removes the click listener, and it may run
 * only once.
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

public class NurserySelectExtendActivity_ViewBinding implements Unbinder {
  private NurserySelectExtendActivity target;

  /**
   * Held so unbind can remove the listener it set.
   */
  private View viewBtnBack;

  public NurserySelectExtendActivity_ViewBinding(NurserySelectExtendActivity target) {
    // Looks views up under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public NurserySelectExtendActivity_ViewBinding(final NurserySelectExtendActivity target, View source) {
    this.target = target;

    View view;
    // Missing id or wrong view class throws IllegalStateException with this field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_nursery_select_extend, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_nursery_select_extend, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeat taps that come too fast are swallowed by the debouncing listener.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NurserySelectExtendActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvTitle = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
