/*
 * Binds a FriendFragment to its inflated layout by looking up views by id in the given source
 * view. The constructor fills nine of the fragment's view fields, then finds four more views and
 * gives each one a debounced click listener that calls the fragment's onClicked. Those four views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners.
 * Every lookup is required, so a missing id or a view of the wrong class makes the Utils call
 * throw instead of leaving a null field. unbind may be called only once; a second call throws.
 */
package com.widget.miaotu.master.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private FriendFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three View fields serve
   * the same purpose for their views.
   */
  private View tongzhiView;

  private View yanzhengtixingView;

  private View moshengrenView;

  private View zixunkefuView;

  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    // Temporary reused for each clickable view until it is copied into its own field.
    View view;
    // The quoted description names the fragment member and appears in the error thrown when the id
    // is not found in source.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_firend_topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.stv_msg_tongzhixiaoxi = Utils.findRequiredViewAsType(source, R.id.stv_msg_tongzhixiaoxi, "field 'stv_msg_tongzhixiaoxi'", ShapeTextView.class);
    target.stv_msg_yanzhengtixing = Utils.findRequiredViewAsType(source, R.id.stv_msg_yanzhengtixing, "field 'stv_msg_yanzhengtixing'", ShapeTextView.class);
    target.stv_moshengren = Utils.findRequiredViewAsType(source, R.id.stv_msg_moshengren, "field 'stv_moshengren'", ShapeTextView.class);
    target.easeConversationList = Utils.findRequiredViewAsType(source, R.id.easeConversationList, "field 'easeConversationList'", RecyclerView.class);
    target.errorItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_error_item1, "field 'errorItemContainer'", FrameLayout.class);
    target.tv_yanzhengtixing_detail = Utils.findRequiredViewAsType(source, R.id.tv_yanzhengtixing_detail, "field 'tv_yanzhengtixing_detail'", TextView.class);
    target.tv_moshengren_detail = Utils.findRequiredViewAsType(source, R.id.tv_moshengren_detail, "field 'tv_moshengren_detail'", TextView.class);
    target.mLLInputPhone = Utils.findRequiredViewAsType(source, R.id.ll_fragment_friend_input_phone, "field 'mLLInputPhone'", LinearLayout.class);
    // Looked up only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_message_tongzhi, "method 'onClicked'");
    tongzhiView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap does not call onClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onClicked, so the fragment must tell them apart by the view passed
        // in.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yanzhengtixing, "method 'onClicked'");
    yanzhengtixingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys_moshengren, "method 'onClicked'");
    moshengrenView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firend_zixunkefu, "method 'onClicked'");
    zixunkefuView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // The fragment is copied to a local before this.target is nulled, so its fields can still be
    // cleared below; calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.stv_msg_tongzhixiaoxi = null;
    target.stv_msg_yanzhengtixing = null;
    target.stv_moshengren = null;
    target.easeConversationList = null;
    target.errorItemContainer = null;
    target.tv_yanzhengtixing_detail = null;
    target.tv_moshengren_detail = null;
    target.mLLInputPhone = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures the fragment.
    tongzhiView.setOnClickListener(null);
    tongzhiView = null;
    yanzhengtixingView.setOnClickListener(null);
    yanzhengtixingView = null;
    moshengrenView.setOnClickListener(null);
    moshengrenView = null;
    zixunkefuView.setOnClickListener(null);
    zixunkefuView = null;
  }
}
