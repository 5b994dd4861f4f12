/*
 * Looks up eight views in a CompanyInfoFragment's inflated layout by resource id and stores them
 * in that fragment's fields, then sets the same fields back to null on unbind. Every lookup
 * happens in the constructor, so the layout must already contain all eight ids, and each binding
 * can be unbound only once.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  private com.widget.miaotu.master.home.fragment.CompanyInfoFragment target;

  public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_qiyexingxiang_list, "field 'recyclerView'", RecyclerView.class);
    target.tvDetailContacts = Utils.findRequiredViewAsType(source, R.id.tv_detail_contacts, "field 'tvDetailContacts'", TextView.class);
    target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
    target.tvDetailNurseryNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_nursery_num, "field 'tvDetailNurseryNum'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc, "field 'tvDetailDesc'", TextView.class);
    target.ll_company_presentation = Utils.findRequiredViewAsType(source, R.id.ll_company_presentation, "field 'll_company_presentation'", LinearLayout.class);
    target.ll_company_visualize = Utils.findRequiredViewAsType(source, R.id.ll_company_visualize, "field 'll_company_visualize'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    com.widget.miaotu.master.home.fragment.CompanyInfoFragment target = this.target;
    // A second unbind call lands here, since the first one already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to these views, so they are not held
    // past unbinding.
    target.recyclerView = null;
    target.tvDetailContacts = null;
    target.tvDetailPhone = null;
    target.tvDetailNurseryNum = null;
    target.tvDetailAddress = null;
    target.tvDetailDesc = null;
    target.ll_company_presentation = null;
    target.ll_company_visualize = null;
  }
}
