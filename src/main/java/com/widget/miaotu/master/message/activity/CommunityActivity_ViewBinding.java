/*
 * Fills seven view fields of a CommunityActivity by id and clears them again on unbind. Each
 * lookup is required and typed, so an absent id or a mismatched view class throws during
 * construction. No click listeners are attached, so unbind only resets fields and needs no view
 * references of its own.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private CommunityActivity target;

  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // The window's decor view is the search root, so every id anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
    this.target = target;

    // The quoted text names the field and is used in the error raised if the id is not present.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerCommunity = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'mRecyclerCommunity'", RecyclerView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'mTvSendComment'", TextView.class);
    // The view with this id must be a SmartRefreshLayout, or the typed lookup throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound above, so the activity drops its view references after unbinding.
    target.mRootView = null;
    target.toolbar = null;
    target.mRecyclerCommunity = null;
    target.mLlComment = null;
    target.mEtComment = null;
    target.mTvSendComment = null;
    target.smartRefreshLayout = null;
  }
}
