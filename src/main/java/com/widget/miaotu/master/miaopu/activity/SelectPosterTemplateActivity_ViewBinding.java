/*
 * Connects a SelectPosterTemplateActivity to its layout. It fills the title and template list
 * fields and wires two clickable views, the back button and the enter text, to the same
 * onViewClicked. That method must tell them apart by the view it receives. unbind, allowed once,
 * clears both fields and both listeners.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class SelectPosterTemplateActivity_ViewBinding implements Unbinder {
  private SelectPosterTemplateActivity target;

  /**
   * This field and the next one are kept so unbind can detach each listener.
   */
  private View viewBtnBack;

  private View viewSelectPosterTemplateEnter;

  public SelectPosterTemplateActivity_ViewBinding(SelectPosterTemplateActivity target) {
    // Searches from the decor view, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPosterTemplateActivity_ViewBinding(final SelectPosterTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id or a view that is not a RecyclerView throws IllegalStateException naming this
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_select_poster_template, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same handler as the back button; onViewClicked tells the two apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.tv_select_poster_template_enter, "method 'onViewClicked'");
    viewSelectPosterTemplateEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPosterTemplateActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewSelectPosterTemplateEnter.setOnClickListener(null);
    viewSelectPosterTemplateEnter = null;
  }
}
