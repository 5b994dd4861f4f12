/*
 * Binds ten views of RealNameActivity's layout into its fields and later clears them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each view by id and casts it to the field's type, and unbind nulls the same ten fields.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; once it is null, the bindings count as cleared.
   */
  private RealNameActivity target;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the layout and the fields must stay in step.
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'imageSecond'", ImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'imageThird'", ImageView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputIdentity = Utils.findRequiredViewAsType(source, R.id.et_input_identity, "field 'etInputIdentity'", EditText.class);
    target.btnFirstConfirm = Utils.findRequiredViewAsType(source, R.id.btn_first_confirm, "field 'btnFirstConfirm'", Button.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.imageFirst = null;
    target.tvFirst = null;
    target.imageSecond = null;
    target.tvSecond = null;
    target.imageThird = null;
    target.tvThird = null;
    target.etInputName = null;
    target.etInputIdentity = null;
    target.btnFirstConfirm = null;
    target.mTopBar = null;
  }
}
