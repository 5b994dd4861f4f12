/*
 * Wires a LoginCodeActivity to its layout. The constructor looks up each required view under a
 * root view and stores nine of them in the activity's fields. It also routes clicks from six views
 * to the activity's single onClick method through debouncing listeners. Each clickable view is
 * kept in a field of this binder so that unbind can detach its listener later. Binding must happen
 * before the activity uses those fields, and unbind may run only once; afterwards the activity's
 * fields and this binder's view references are null.
 */
package com.widget.miaotu.master.other.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginCodeActivity target;

  private View view2131296364;

  private View view2131296870;

  private View view2131297033;

  private View view2131297069;

  private View view2131298026;

  private View view2131298028;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCheckCode = Utils.findRequiredViewAsType(source, R.id.et_login_check_code, "field 'etLoginCheckCode'", EditText.class);
    // This view both fills a field and gets a click handler, so it is found once as a plain View
    // and then cast. The message names both uses if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_login_get_check_code, "field 'loginGetCheckCode' and method 'onClick'");
    target.loginGetCheckCode = Utils.castView(view, R.id.tv_login_get_check_code, "field 'loginGetCheckCode'", TextView.class);
    view2131298028 = view;
    // The debouncing listener suppresses rapid repeat clicks. All six listeners call the same
    // target.onClick, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'loginTitle'", TextView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onClick'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageLoginType = Utils.findRequiredViewAsType(source, R.id.image_login_type, "field 'imageLoginType'", ImageView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_login_agree, "field 'tvAgree'", TextView.class);
    // This view and the next two only act as click sources, so no activity field is set; the
    // reference is kept here only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // Rejects a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginCheckCode = null;
    target.loginGetCheckCode = null;
    target.loginTitle = null;
    target.tvLoginType = null;
    target.rbPrice = null;
    target.tvLoginForgetPwd = null;
    target.imageLoginType = null;
    target.tvAgree = null;

    // Removing each listener stops the views from holding an anonymous listener that still
    // references the activity.
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
