/*
 * Binds the view pager and two ShapeTextViews of SupplyAndAskToBuyActivity, and routes clicks on
 * those text views and on one more view to the activity's onClick(View). Each clicked view is kept
 * in a field so unbind can remove its listener. Unbind also nulls the activity's three view fields
 * and throws on a second call.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class SupplyAndAskToBuyActivity_ViewBinding implements Unbinder {
  private SupplyAndAskToBuyActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity gets no reference to it from
   * here.
   */
  private View textview1ClickView;

  private View textview3ClickView;

  private View imageView63ClickView;

  public SupplyAndAskToBuyActivity_ViewBinding(SupplyAndAskToBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyAndAskToBuyActivity_ViewBinding(final SupplyAndAskToBuyActivity target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_Supply_And_AskToBuy, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both uses
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'onClick'");
    target.textview1 = Utils.castView(view, R.id.textview1, "field 'textview1'", ShapeTextView.class);
    textview1ClickView = view;
    // The debouncing listener passes on the clicked view, so a single onClick receives all three
    // sources and can tell them apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'onClick'");
    target.textview3 = Utils.castView(view, R.id.textview3, "field 'textview3'", ShapeTextView.class);
    textview3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click listener; the activity has no field for it, so unbind only
    // clears the listener.
    view = Utils.findRequiredView(source, R.id.imageView63, "method 'onClick'");
    imageView63ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyAndAskToBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textview1 = null;
    target.textview3 = null;

    // Removing the listeners stops later clicks from calling into the unbound activity.
    textview1ClickView.setOnClickListener(null);
    textview1ClickView = null;
    textview3ClickView.setOnClickListener(null);
    textview3ClickView = null;
    imageView63ClickView.setOnClickListener(null);
    imageView63ClickView = null;
  }
}
