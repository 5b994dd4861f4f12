/*
 * Looks up the activity's refresh layout and list by id under a root view and assigns them to its
 * fields; the one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when a view is absent or of another type.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class CommunityHomeActivity_ViewBinding implements Unbinder {
  private CommunityHomeActivity target;

  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.community_home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_community_home, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityHomeActivity target = this.target;
    // unbind may run once: it nulls both fields, and a second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
