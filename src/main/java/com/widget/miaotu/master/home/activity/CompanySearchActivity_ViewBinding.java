/*
 * Connects four views of the company search layout to the fields of `CompanySearchActivity`,
 * throwing if an id is missing or has the wrong type. `unbind` clears those fields and may be
 * called only once.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;

public class CompanySearchActivity_ViewBinding implements Unbinder {
  private CompanySearchActivity target;

  public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanySearchActivity_ViewBinding(CompanySearchActivity target, View source) {
    this.target = target;

    // Each quoted string only names the field in the error raised when the lookup fails.
    target.btnCompanyBack = Utils.findRequiredViewAsType(source, R.id.btn_company_back, "field 'btnCompanyBack'", ImageButton.class);
    target.etcCompanySearch = Utils.findRequiredViewAsType(source, R.id.etc_company_search, "field 'etcCompanySearch'", EditText_Clear.class);
    target.recyclerCompanySearch = Utils.findRequiredViewAsType(source, R.id.recycler_company_search, "field 'recyclerCompanySearch'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompanySearchActivity target = this.target;
    // A null target means `unbind` already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCompanyBack = null;
    target.etcCompanySearch = null;
    target.recyclerCompanySearch = null;
    target.smart = null;
  }
}
