/*
 * Connects CreatePoster2Activity's annotated fields and click handler to views in its layout, and
 * undoes those links on unbind. The constructor looks up each view and assigns it to the activity.
 * Both buttons forward clicks to onViewClicked. unbind nulls the fields and detaches the
 * listeners, and may be called only once.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CreatePoster2Activity_ViewBinding implements Unbinder {
  private CreatePoster2Activity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View backView;
  private View enterView;

  public CreatePoster2Activity_ViewBinding(CreatePoster2Activity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePoster2Activity_ViewBinding(final CreatePoster2Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws at bind time, not on later
    // use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.cons_create_poster2_view, "field 'layout'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_create_poster_img, "field 'recycler'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_create_poster2_content, "field 'etContent'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_create_poster2_code, "field 'ivCode'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_create_poster2_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_create_poster2_Prompt, "field 'tvPrompt'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_create_poster_type, "field 'ivType'", ImageView.class);
    target.ivMiao = Utils.findRequiredViewAsType(source, R.id.iv_create_poster2_miao, "field 'ivMiao'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
  public void unbind() {
    CreatePoster2Activity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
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

    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
