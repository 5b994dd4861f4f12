/*
 * Binds views of an AddSeedlingActivity layout to the activity's fields and routes five clickable
 * views to its onClicked method, through ButterKnife's Unbinder contract. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For each clickable view it
 * installs a DebouncingOnClickListener and keeps that view in a private field. unbind runs once
 * after binding: it clears the activity's fields, then detaches the listeners through those
 * private fields.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;

public class AddSeedlingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private AddSeedlingActivity target;

  /**
   * Kept so unbind can remove the name row's click listener; the next four View fields serve the
   * same purpose for the three quality labels and the send view.
   */
  private View view7f0902db;

  private View view7f090742;

  private View view7f090743;

  private View view7f090744;

  private View view7f0905df;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * whole view tree; the content view has to be set first or the required lookups fail.
   */
  public AddSeedlingActivity_ViewBinding(AddSeedlingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws with the quoted
   * field or method description, and binding stops partway.
   */
  public AddSeedlingActivity_ViewBinding(final AddSeedlingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAddMiaoMuPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_addMiaoMu_photo, "field 'recyclerViewAddMiaoMuPhoto'", RecyclerView.class);
    // Found once as a plain View so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_base_info_demand_name, "field 'llBaseInfoDemandName' and method 'onClicked'");
    target.llBaseInfoDemandName = Utils.castView(view, R.id.ll_base_info_demand_name, "field 'llBaseInfoDemandName'", LinearLayout.class);
    view7f0902db = view;
    // ButterKnife's debouncing ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap reaches onClicked once; the clicked view is passed on so
    // onClicked can tell sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvBaseInfoDemandName = Utils.findRequiredViewAsType(source, R.id.tv_base_info_demand_name, "field 'tvBaseInfoDemandName'", TextView.class);
    target.tvBaseInfoDemandAliasName = Utils.findRequiredViewAsType(source, R.id.tv_base_info_demand_alias_name, "field 'tvBaseInfoDemandAliasName'", TextView.class);
    target.rcy_flow_addMm_fenLei = Utils.findRequiredViewAsType(source, R.id.rcy_flow_addMm_fenLei, "field 'rcy_flow_addMm_fenLei'", RecyclerView.class);
    target.rcy_flow_addMm_fenLeiSecond = Utils.findRequiredViewAsType(source, R.id.rcy_flow_addMm_fenLeiSecond, "field 'rcy_flow_addMm_fenLeiSecond'", RecyclerView.class);
    target.recycler_plantType = Utils.findRequiredViewAsType(source, R.id.recycler_plantType, "field 'recycler_plantType'", RecyclerView.class);
    target.recycler_guige = Utils.findRequiredViewAsType(source, R.id.recycler_guige, "field 'recycler_guige'", RecyclerView.class);
    // The three quality labels share onClicked with the name row and send view; only the view
    // argument distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_quality_1, "field 'tvQuality1' and method 'onClicked'");
    target.tvQuality1 = Utils.castView(view, R.id.tv_quality_1, "field 'tvQuality1'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality_2, "field 'tvQuality2' and method 'onClicked'");
    target.tvQuality2 = Utils.castView(view, R.id.tv_quality_2, "field 'tvQuality2'", TextView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality_3, "field 'tvQuality3' and method 'onClicked'");
    target.tvQuality3 = Utils.castView(view, R.id.tv_quality_3, "field 'tvQuality3'", TextView.class);
    view7f090744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price_addmm, "field 'rbPrice'", CheckBox.class);
    target.et_miaomu_describe = Utils.findRequiredViewAsType(source, R.id.et_miaomu_describe, "field 'et_miaomu_describe'", EditText.class);
    target.tv_mm_describe_max_num = Utils.findRequiredViewAsType(source, R.id.tv_mm_describe_max_num, "field 'tv_mm_describe_max_num'", TextView.class);
    target.et_kuCun_Num = Utils.findRequiredViewAsType(source, R.id.et_kuCun_Num, "field 'et_kuCun_Num'", EditText.class);
    target.et_MiaoMu_price = Utils.findRequiredViewAsType(source, R.id.et_MiaoMu_price, "field 'et_MiaoMu_price'", EditText.class);
    target.et_MiaoMu_code = Utils.findRequiredViewAsType(source, R.id.et_MiaoMu_code, "field 'et_MiaoMu_code'", EditText.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.linearLayoutFenLeiXuanZhe = Utils.findRequiredViewAsType(source, R.id.ll_addmm_fenleixuanze, "field 'linearLayoutFenLeiXuanZhe'", LinearLayout.class);
    // This view gets a listener but no field on the activity, so unbind nulls nothing on the
    // activity for it yet still detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_base_info_demand_send, "method 'onClicked'");
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is reset.
    AddSeedlingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code on the activity reading these fields sees null, so it must not touch
    // them once unbound.
    target.recyclerViewAddMiaoMuPhoto = null;
    target.llBaseInfoDemandName = null;
    target.tvBaseInfoDemandName = null;
    target.tvBaseInfoDemandAliasName = null;
    target.rcy_flow_addMm_fenLei = null;
    target.rcy_flow_addMm_fenLeiSecond = null;
    target.recycler_plantType = null;
    target.recycler_guige = null;
    target.tvQuality1 = null;
    target.tvQuality2 = null;
    target.tvQuality3 = null;
    target.rbPrice = null;
    target.et_miaomu_describe = null;
    target.tv_mm_describe_max_num = null;
    target.et_kuCun_Num = null;
    target.et_MiaoMu_price = null;
    target.et_MiaoMu_code = null;
    target.mTopBar = null;
    target.linearLayoutFenLeiXuanZhe = null;

    // Clearing each listener drops the anonymous listener's reference to the activity that the
    // view would otherwise keep holding.
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f090744.setOnClickListener(null);
    view7f090744 = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
  }
}
