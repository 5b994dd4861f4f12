/*
 * Connects four views of the company seedling layout to the fields of `CompanySeedlingActivity`,
 * throwing if an id is missing or has the wrong type. `unbind` nulls them and throws if called a
 * second time.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class CompanySeedlingActivity_ViewBinding implements Unbinder {
  private CompanySeedlingActivity target;

  public CompanySeedlingActivity_ViewBinding(CompanySeedlingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CompanySeedlingActivity_ViewBinding(CompanySeedlingActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_company_seedling_back, "field 'tvBack'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_company_seedling, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart_company_seedling, "field 'smart'", SmartRefreshLayout.class);
    // Stored as a plain `View` without a cast, because the activity only needs it to receive
    // clicks.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    CompanySeedlingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.recyclerView = null;
    target.smart = null;
    target.view1 = null;
  }
}
