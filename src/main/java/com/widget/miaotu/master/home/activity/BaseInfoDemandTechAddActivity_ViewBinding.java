/*
 * Wires an activity's form views to its fields and routes five clickable views to its single
 * onClick method, using ButterKnife's lookup helpers. The constructor looks up every view by id
 * from one source view, stores it on the target, and attaches debouncing click listeners. unbind
 * reverses this by nulling the target's fields and detaching those listeners. Between the two
 * calls the object holds the target and the five clicked views, and unbind may run only once after
 * construction.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class BaseInfoDemandTechAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects a second
   * call.
   */
  private BaseInfoDemandTechAddActivity target;

  /**
   * Kept only so unbind can remove the click listener again. The last three are clicked views that
   * have no field on the target.
   */
  private View llContactAddView;
  private View llNurseryDeleteView;
  private View stvAddMiaopuWanchengView;
  private View llBaseInfoDemandTechAddressView;
  private View llBaseInfoDemandTechAddress2View;

  /**
   * Searches the activity's whole window, via its decor view, so every id must exist somewhere in
   * the content already set before this is called.
   */
  @UiThread
  public BaseInfoDemandTechAddActivity_ViewBinding(BaseInfoDemandTechAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoDemandTechAddActivity_ViewBinding(final BaseInfoDemandTechAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the requested class. A layout change that drops or retypes one of these views
    // therefore breaks binding at start, not later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.etDemandTechAddName = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_name, "field 'etDemandTechAddName'", EditText.class);
    target.tvDemandTechAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_demand_tech_add_address, "field 'tvDemandTechAddAddress'", TextView.class);
    target.etDemandTechAddAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_address_details, "field 'etDemandTechAddAddressDetails'", EditText.class);
    target.etDemandTechAddArea = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_area, "field 'etDemandTechAddArea'", EditText.class);
    target.etDemandTechAddContacts = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_contacts, "field 'etDemandTechAddContacts'", EditText.class);
    target.etDemandTechAddMobile = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_mobile, "field 'etDemandTechAddMobile'", EditText.class);
    target.etDemandCommentName = Utils.findRequiredViewAsType(source, R.id.et_demand_comment_name, "field 'etDemandCommentName'", EditText.class);
    target.tvDemandCommentAddress = Utils.findRequiredViewAsType(source, R.id.tv_demand_comment_address, "field 'tvDemandCommentAddress'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.etDemandTechAddContacts2 = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_contacts2, "field 'etDemandTechAddContacts2'", EditText.class);
    target.etDemandTechAddMobile2 = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_mobile2, "field 'etDemandTechAddMobile2'", EditText.class);
    target.llContact2 = Utils.findRequiredViewAsType(source, R.id.ll_contact2, "field 'llContact2'", LinearLayout.class);
    target.etDemandTechAddContacts3 = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_contacts3, "field 'etDemandTechAddContacts3'", EditText.class);
    target.etDemandTechAddMobile3 = Utils.findRequiredViewAsType(source, R.id.et_demand_tech_add_mobile3, "field 'etDemandTechAddMobile3'", EditText.class);
    target.llContact3 = Utils.findRequiredViewAsType(source, R.id.ll_contact3, "field 'llContact3'", LinearLayout.class);
    // This view is both a field and a click target, so it is found untyped first and then cast for
    // the field. The same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_contact_add, "field 'llContactAdd' and method 'onClick'");
    target.llContactAdd = Utils.castView(view, R.id.ll_contact_add, "field 'llContactAdd'", LinearLayout.class);
    llContactAddView = view;
    // The debouncing listener swallows rapid repeat taps. Every bound view forwards to the same
    // onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nursery_delete, "field 'llNurseryDelete' and method 'onClick'");
    target.llNurseryDelete = Utils.castView(view, R.id.ll_nursery_delete, "field 'llNurseryDelete'", LinearLayout.class);
    llNurseryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.stv_add_miaopu_wancheng, "method 'onClick'");
    stvAddMiaopuWanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_base_info_demand_tech_address, "method 'onClick'");
    llBaseInfoDemandTechAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_base_info_demand_tech_address2, "method 'onClick'");
    llBaseInfoDemandTechAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoDemandTechAddActivity target = this.target;
    // A second call fails here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer refers to the activity while the fields below are
    // reset.
    this.target = null;

    target.tv_title = null;
    target.btnBack = null;
    target.etDemandTechAddName = null;
    target.tvDemandTechAddAddress = null;
    target.etDemandTechAddAddressDetails = null;
    target.etDemandTechAddArea = null;
    target.etDemandTechAddContacts = null;
    target.etDemandTechAddMobile = null;
    target.etDemandCommentName = null;
    target.tvDemandCommentAddress = null;
    target.llComment = null;
    target.etDemandTechAddContacts2 = null;
    target.etDemandTechAddMobile2 = null;
    target.llContact2 = null;
    target.etDemandTechAddContacts3 = null;
    target.etDemandTechAddMobile3 = null;
    target.llContact3 = null;
    target.llContactAdd = null;
    target.llNurseryDelete = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    llContactAddView.setOnClickListener(null);
    llContactAddView = null;
    llNurseryDeleteView.setOnClickListener(null);
    llNurseryDeleteView = null;
    stvAddMiaopuWanchengView.setOnClickListener(null);
    stvAddMiaopuWanchengView = null;
    llBaseInfoDemandTechAddressView.setOnClickListener(null);
    llBaseInfoDemandTechAddressView = null;
    llBaseInfoDemandTechAddress2View.setOnClickListener(null);
    llBaseInfoDemandTechAddress2View = null;
  }
}
