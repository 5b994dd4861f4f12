/*
 * Binds the company-info form's views by id into the activity's fields and routes clicks from five
 * views to the activity's single onClicked handler, which must tell them apart by the clicked
 * view. Each clickable view is also kept in a private field of this binding so unbind can detach
 * its listener, including the three rows that have no field in the activity. Binding happens in
 * one pass in the constructor, and unbind reverses it once and throws if called again.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class CompanyInfoAddActivity_ViewBinding implements Unbinder {
  private CompanyInfoAddActivity target;

  /**
   * Kept only so its listener can be removed during unbind; the same view also sits in
   * target.buttonBack.
   */
  private View viewBtnBack;

  private View viewBtnRight;

  /**
   * The logo, address and certification rows are bound only for clicks, so this and the next two
   * fields are the only references this class holds to them.
   */
  private View viewCompanyLog;

  private View viewCompanyAddressSelect;

  private View viewCompanyRenzheng;

  public CompanyInfoAddActivity_ViewBinding(CompanyInfoAddActivity target) {
    // With the decor view as root, the lookups cover the whole window; the content layout must
    // already be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoAddActivity_ViewBinding(final CompanyInfoAddActivity target, View source) {
    this.target = target;

    View view;
    // Finding the view once and then casting it lets one lookup serve both the field and the
    // listener; the description string names both, so an error for a missing view points at what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'buttonBack' and method 'onClicked'");
    target.buttonBack = Utils.castView(view, R.id.btn_back, "field 'buttonBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap normally reaches
    // onClicked once; it captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClicked'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.rciv_company_log = Utils.findRequiredViewAsType(source, R.id.rciv_company_log, "field 'rciv_company_log'", RCImageView.class);
    target.company_Background = Utils.findRequiredViewAsType(source, R.id.company_Background, "field 'company_Background'", LinearLayout.class);
    target.et_companyJs_info = Utils.findRequiredViewAsType(source, R.id.et_companyJs_info, "field 'et_companyJs_info'", EditText.class);
    target.tv_company_max_num = Utils.findRequiredViewAsType(source, R.id.tv_company_max_num, "field 'tv_company_max_num'", TextView.class);
    target.tv_company_address = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tv_company_address'", TextView.class);
    target.tv_company_renzheng_result = Utils.findRequiredViewAsType(source, R.id.tv_company_renzheng_result, "field 'tv_company_renzheng_result'", TextView.class);
    target.cusEt_company_manage = Utils.findRequiredViewAsType(source, R.id.cusEt_company_manage, "field 'cusEt_company_manage'", EditText.class);
    target.cusEt_company_detail_address = Utils.findRequiredViewAsType(source, R.id.cusEt_company_detail_address, "field 'cusEt_company_detail_address'", EditText.class);
    target.etDetailBusiness = Utils.findRequiredViewAsType(source, R.id.etDetailBusiness, "field 'etDetailBusiness'", EditText.class);
    target.recycler_company_photo = Utils.findRequiredViewAsType(source, R.id.recycler_company_photo, "field 'recycler_company_photo'", RecyclerView.class);
    target.cusEt_companyName = Utils.findRequiredViewAsType(source, R.id.cusEt_companyName, "field 'cusEt_companyName'", EditText.class);
    target.cusEt_company_phone = Utils.findRequiredViewAsType(source, R.id.cusEt_company_phone, "field 'cusEt_company_phone'", EditText.class);
    // Only the method is named here because the activity has no field for this row; the view is
    // still required and a missing id throws.
    view = Utils.findRequiredView(source, R.id.ll_company_log, "method 'onClicked'");
    viewCompanyLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address_select, "method 'onClicked'");
    viewCompanyAddressSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_renzheng, "method 'onClicked'");
    viewCompanyRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so a later call fails at the null check instead of
    // repeating the work.
    this.target = null;

    target.buttonBack = null;
    target.tv_title = null;
    target.btn_right = null;
    target.rciv_company_log = null;
    target.company_Background = null;
    target.et_companyJs_info = null;
    target.tv_company_max_num = null;
    target.tv_company_address = null;
    target.tv_company_renzheng_result = null;
    target.cusEt_company_manage = null;
    target.cusEt_company_detail_address = null;
    target.etDetailBusiness = null;
    target.recycler_company_photo = null;
    target.cusEt_companyName = null;
    target.cusEt_company_phone = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive this call no longer reference the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewCompanyLog.setOnClickListener(null);
    viewCompanyLog = null;
    viewCompanyAddressSelect.setOnClickListener(null);
    viewCompanyAddressSelect = null;
    viewCompanyRenzheng.setOnClickListener(null);
    viewCompanyRenzheng = null;
  }
}
