/*
 * Binds the invite-friend screen's views into the activity, among them an image view and a
 * relative layout, and sends clicks from the three ll_invite_share rows to the activity's
 * onClicked. Those three rows are assigned to activity fields and also kept in this binding so
 * unbind can remove their listeners. The back button and title are bound only as fields, and no
 * listener is attached to them here.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class InviteFirendActivity_ViewBinding implements Unbinder {
  private InviteFirendActivity target;

  private View viewSaveImage;

  private View viewShareWx;

  private View viewSharePyq;

  public InviteFirendActivity_ViewBinding(InviteFirendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public InviteFirendActivity_ViewBinding(final InviteFirendActivity target, View source) {
    this.target = target;

    View view;
    target.iv_erWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_invite_share_ewm, "field 'iv_erWeiMa'", ImageView.class);
    // The view is fetched once, cast into the field and reused for the listener; a missing id or a
    // type other than LinearLayout throws during construction.
    view = Utils.findRequiredView(source, R.id.ll_invite_share_bctp, "field 'llBaoCunTUPian' and method 'onClicked'");
    target.llBaoCunTUPian = Utils.castView(view, R.id.ll_invite_share_bctp, "field 'llBaoCunTUPian'", LinearLayout.class);
    viewSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_share_wx, "field 'llShareWx' and method 'onClicked'");
    target.llShareWx = Utils.castView(view, R.id.ll_invite_share_wx, "field 'llShareWx'", LinearLayout.class);
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_share_pyq, "field 'llSharePyq' and method 'onClicked'");
    target.llSharePyq = Utils.castView(view, R.id.ll_invite_share_pyq, "field 'llSharePyq'", LinearLayout.class);
    viewSharePyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.fl_saveShareImage = Utils.findRequiredViewAsType(source, R.id.fl_saveShareImage, "field 'fl_saveShareImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteFirendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_erWeiMa = null;
    target.llBaoCunTUPian = null;
    target.llShareWx = null;
    target.llSharePyq = null;
    target.tvTitle = null;
    target.btn_back = null;
    target.fl_saveShareImage = null;

    // Each listener detached here captures target, so removing them stops these views from keeping
    // the activity reachable after unbind.
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewSharePyq.setOnClickListener(null);
    viewSharePyq = null;
  }
}
