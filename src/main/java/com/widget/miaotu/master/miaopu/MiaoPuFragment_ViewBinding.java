/*
 * Connects MiaoPuFragment to the views of its inflated layout and routes taps to it. The
 * constructor looks up eleven views by resource id and stores them in the fragment's fields. It
 * then finds eighteen more views, keeps each in a private field here, and gives each a click
 * listener that passes the tapped view to the fragment's onClicked method. unbind reverses both
 * steps: it clears the fragment's fields, removes each listener and drops the held views, and it
 * may run only once per binding.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class MiaoPuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; it is null once unbind has run, which is how
   * a second unbind is detected.
   */
  private MiaoPuFragment target;

  /**
   * Each View field from here down holds a click-bound view only so that unbind can detach its
   * listener; the fragment itself is not given these views.
   */
  private View rlRecentVisitor;

  private View rlContactRecord;

  private View rlFansList;

  private View rlSeedlingRegister;

  private View rlSeedlingManagement;

  private View rlCompanyPreview;

  private View rlMarketingManagement;

  private View rlUpdate;

  private View rlGeneratePoster;

  private View tvToDoMore;

  private View tvPersonalToFinish;

  private View tvCompanyToFinish;

  private View rlCompanySettings;

  private View rlCompanyAuthentication;

  private View rlNurserySettings;

  private View rlCompanyQrCode;

  private View rlShareCompany;

  private View rlStockList;

  /**
   * source is the root view to search. Every lookup below is required, so a layout missing one of
   * these ids, or holding a view of the wrong class, makes ButterKnife's Utils throw an
   * IllegalStateException whose message carries the quoted field or method description.
   */
  public MiaoPuFragment_ViewBinding(final MiaoPuFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound view before it is copied into its own field.
    View view;
    target.smartRfL_nursery = Utils.findRequiredViewAsType(source, R.id.smartRfL_nursery, "field 'smartRfL_nursery'", SmartRefreshLayout.class);
    target.empty_nursery = Utils.findRequiredViewAsType(source, R.id.empty_nursery, "field 'empty_nursery'", LinearLayout.class);
    // The field name and the resource id differ here: the field tv_add_nursery_2 is filled from
    // stv_add_nursery_2, so a rename must keep the layout id and this lookup in step.
    target.tv_add_nursery_2 = Utils.findRequiredViewAsType(source, R.id.stv_add_nursery_2, "field 'tv_add_nursery_2'", ShapeTextView.class);
    target.rcivCompany = Utils.findRequiredViewAsType(source, R.id.rciv_company_name, "field 'rcivCompany'", RCImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.rlPersonData = Utils.findRequiredViewAsType(source, R.id.rl_person_data, "field 'rlPersonData'", RelativeLayout.class);
    target.rlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.rl_company_info, "field 'rlCompanyInfo'", RelativeLayout.class);
    target.tvVisited = Utils.findRequiredViewAsType(source, R.id.tv_miaopu_visited, "field 'tvVisited'", ShapeTextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_miaopu_call, "field 'tvCall'", ShapeTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_miaopu_fans, "field 'tvFans'", ShapeTextView.class);
    target.ivExtendEnable = Utils.findRequiredViewAsType(source, R.id.iv_extend_enable, "field 'ivExtendEnable'", ImageView.class);
    // From here on the views are found without a type check, since only setOnClickListener is
    // needed. All eighteen send their clicks to the same onClicked, which receives the tapped view
    // so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_recent_visitor, "method 'onClicked'");
    rlRecentVisitor = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, and that flag is shared by all such listeners, so a fast double tap reaches
    // onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_record, "method 'onClicked'");
    rlContactRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans_list, "method 'onClicked'");
    rlFansList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seedling_register, "method 'onClicked'");
    rlSeedlingRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seedling_management, "method 'onClicked'");
    rlSeedlingManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_preview, "method 'onClicked'");
    rlCompanyPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marketing_management, "method 'onClicked'");
    rlMarketingManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClicked'");
    rlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_generate_poster, "method 'onClicked'");
    rlGeneratePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_do_more, "method 'onClicked'");
    tvToDoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_to_finish, "method 'onClicked'");
    tvPersonalToFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_to_finish, "method 'onClicked'");
    tvCompanyToFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_settings, "method 'onClicked'");
    rlCompanySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_authentication, "method 'onClicked'");
    rlCompanyAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nursery_settings, "method 'onClicked'");
    rlNurserySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_qr_code, "method 'onClicked'");
    rlCompanyQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_company, "method 'onClicked'");
    rlShareCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Last binding. A new click target needs its own field, a block like this one, and a matching
    // removal at the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_stock_list, "method 'onClicked'");
    rlStockList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, so the fragment no longer points at views of a
   * destroyed layout. A second call throws IllegalStateException because the first call has
   * already cleared target.
   */
  @Override
  public void unbind() {
    MiaoPuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as released first; the local copy taken above still lets the remaining
    // steps reach the fragment.
    this.target = null;

    // Only the eleven views the constructor assigned to the fragment are cleared; the fragment's
    // other fields are left as they are.
    target.smartRfL_nursery = null;
    target.empty_nursery = null;
    target.tv_add_nursery_2 = null;
    target.rcivCompany = null;
    target.tvCompanyName = null;
    target.rlPersonData = null;
    target.rlCompanyInfo = null;
    target.tvVisited = null;
    target.tvCall = null;
    target.tvFans = null;
    target.ivExtendEnable = null;

    // Each listener holds the fragment, so removing it keeps a view that outlives this binding
    // from reaching the fragment or calling onClicked afterwards.
    rlRecentVisitor.setOnClickListener(null);
    rlRecentVisitor = null;
    rlContactRecord.setOnClickListener(null);
    rlContactRecord = null;
    rlFansList.setOnClickListener(null);
    rlFansList = null;
    rlSeedlingRegister.setOnClickListener(null);
    rlSeedlingRegister = null;
    rlSeedlingManagement.setOnClickListener(null);
    rlSeedlingManagement = null;
    rlCompanyPreview.setOnClickListener(null);
    rlCompanyPreview = null;
    rlMarketingManagement.setOnClickListener(null);
    rlMarketingManagement = null;
    rlUpdate.setOnClickListener(null);
    rlUpdate = null;
    rlGeneratePoster.setOnClickListener(null);
    rlGeneratePoster = null;
    tvToDoMore.setOnClickListener(null);
    tvToDoMore = null;
    tvPersonalToFinish.setOnClickListener(null);
    tvPersonalToFinish = null;
    tvCompanyToFinish.setOnClickListener(null);
    tvCompanyToFinish = null;
    rlCompanySettings.setOnClickListener(null);
    rlCompanySettings = null;
    rlCompanyAuthentication.setOnClickListener(null);
    rlCompanyAuthentication = null;
    rlNurserySettings.setOnClickListener(null);
    rlNurserySettings = null;
    rlCompanyQrCode.setOnClickListener(null);
    rlCompanyQrCode = null;
    rlShareCompany.setOnClickListener(null);
    rlShareCompany = null;
    // Last of the eighteen listener removals. This list must stay in step with the bindings made
    // in the constructor, or a listener would be left attached.
    rlStockList.setOnClickListener(null);
    rlStockList = null;
  }
}
