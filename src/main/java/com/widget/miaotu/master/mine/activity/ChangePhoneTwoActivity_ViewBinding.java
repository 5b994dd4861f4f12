/*
 * Looks up five views of the phone-change screen by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. Construction must come after the layout is
 * inflated, because every lookup happens at once and a missing view or a wrong type throws. No
 * click listeners are attached here, so unbind only has to null the fields.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class ChangePhoneTwoActivity_ViewBinding implements Unbinder {
  private ChangePhoneTwoActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window.
   */
  public ChangePhoneTwoActivity_ViewBinding(ChangePhoneTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneTwoActivity_ViewBinding(ChangePhoneTwoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.changePhoneDescribe = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_describe, "field 'changePhoneDescribe'", TextView.class);
    target.changePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_change_phone_code, "field 'changePhoneCode'", EditText.class);
    target.changePhoneGetCode = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_getCode, "field 'changePhoneGetCode'", TextView.class);
    target.stvChangePhoneNext = Utils.findRequiredViewAsType(source, R.id.stv_change_phone_two_next, "field 'stvChangePhoneNext'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneTwoActivity target = this.target;
    // A second unbind call throws instead of passing silently, and target is cleared first so the
    // binding keeps no reference to the activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.changePhoneDescribe = null;
    target.changePhoneCode = null;
    target.changePhoneGetCode = null;
    target.stvChangePhoneNext = null;
  }
}
