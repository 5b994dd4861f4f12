/*
 * Binds CreatePoster3Activity's fields to views found by id under a root view, failing at bind
 * time if a required view is missing or has the wrong type. The back and enter buttons are routed
 * to the activity's single onViewClicked handler, which switches on the view id. unbind reverses
 * all of this and may be called only once.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CreatePoster3Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private CreatePoster3Activity target;

  private View btnBackView;

  private View enterView;

  @UiThread
  public CreatePoster3Activity_ViewBinding(CreatePoster3Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePoster3Activity_ViewBinding(final CreatePoster3Activity target, View source) {
    this.target = target;

    // Each lookup uses the field name in its message, so a broken layout is reported by field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.cons_create_poster2_view, "field 'layout'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_create_poster_img, "field 'recycler'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_create_poster2_content, "field 'etContent'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_create_poster2_code, "field 'ivCode'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_create_poster2_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_create_poster2_Prompt, "field 'tvPrompt'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_create_poster_type, "field 'ivType'", ImageView.class);
    target.ivMiao = Utils.findRequiredViewAsType(source, R.id.iv_create_poster3_miao, "field 'ivMiao'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on enter does
    // not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_poster2_enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePoster3Activity target = this.target;
    // Clearing the target first makes a second call throw rather than touch released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layout = null;
    target.recycler = null;
    target.etContent = null;
    target.ivCode = null;
    target.tvCompanyName = null;
    target.tvPrompt = null;
    target.ivType = null;
    target.ivMiao = null;

    // Removing the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
