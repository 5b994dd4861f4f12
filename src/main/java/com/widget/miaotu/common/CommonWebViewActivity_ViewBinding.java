/*
 * Binds five views of CommonWebViewActivity's layout to its fields and clears those fields again
 * on unbind.
 */
package com.widget.miaotu.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.QDWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // Uses the activity window's decor view as the root, so every bound id must appear somewhere
    // in that window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class throws at once, and the
    // quoted field name appears in the error.
    target.qdWebView = Utils.findRequiredViewAsType(source, R.id.common_Webview, "field 'qdWebView'", QDWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.consTitle = Utils.findRequiredViewAsType(source, R.id.cons_title, "field 'consTitle'", ConstraintLayout.class);
    target.tvAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreed_agreement, "field 'tvAgreeAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qdWebView = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.consTitle = null;
    target.tvAgreeAgreement = null;
  }
}
