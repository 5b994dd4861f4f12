/*
 * Binds a list, a top bar and a pull-to-refresh container of the activity to views found by id,
 * and clears those three fields when unbound. Both constructors end in the same lookups; unbind
 * works once, then throws on any later call.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class YanZhengTixingMessageActivity_ViewBinding implements Unbinder {
  private YanZhengTixingMessageActivity target;

  public YanZhengTixingMessageActivity_ViewBinding(YanZhengTixingMessageActivity target) {
    // Lookups start from the decor view, so the activity's content view must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public YanZhengTixingMessageActivity_ViewBinding(YanZhengTixingMessageActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of a different class makes this throw, with the quoted field name in
    // the message.
    target.rcv_yanzhengtixing = Utils.findRequiredViewAsType(source, R.id.rcv_yanzhengtixing, "field 'rcv_yanzhengtixing'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qui_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout_tiXing, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YanZhengTixingMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes any repeat call fail at the check
    // above.
    this.target = null;

    target.rcv_yanzhengtixing = null;
    target.mTopBar = null;
    target.smartRefreshLayout = null;
  }
}
