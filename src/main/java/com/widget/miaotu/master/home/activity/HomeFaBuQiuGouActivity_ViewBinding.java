/*
 * Looks up the purchase-request form's views and stores them in fields of a
 * HomeFaBuQiuGouActivity: seven EditText inputs and one TextView. It also sends clicks on a back
 * button and a publish button to the activity's onClicked method. The constructor does every
 * lookup and listener setup at once. unbind later clears them and may be called only once per
 * binding object.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class HomeFaBuQiuGouActivity_ViewBinding implements Unbinder {
  private HomeFaBuQiuGouActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners, since the activity
   * has no field for either.
   */
  private View publishBuyingBackView;
  private View fabuQiuGouView;

  public HomeFaBuQiuGouActivity_ViewBinding(HomeFaBuQiuGouActivity target) {
    // This form searches from the window's decor view, so each id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeFaBuQiuGouActivity_ViewBinding(final HomeFaBuQiuGouActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mEtBuyVarieties = Utils.findRequiredViewAsType(source, R.id.et_buy_varieties, "field 'mEtBuyVarieties'", EditText.class);
    target.mEtBuyingAmount = Utils.findRequiredViewAsType(source, R.id.et_buying_amount, "field 'mEtBuyingAmount'", EditText.class);
    target.mEtSeedlingLand = Utils.findRequiredViewAsType(source, R.id.et_seedling_land, "field 'mEtSeedlingLand'", EditText.class);
    target.mEtOriginRequirement = Utils.findRequiredViewAsType(source, R.id.et_origin_requirement, "field 'mEtOriginRequirement'", EditText.class);
    target.mEtBuyer = Utils.findRequiredViewAsType(source, R.id.et_buyer, "field 'mEtBuyer'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtSpecificRequirements = Utils.findRequiredViewAsType(source, R.id.et_specific_requirements, "field 'mEtSpecificRequirements'", EditText.class);
    target.mTvInputAmount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'mTvInputAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_buying_back, "method 'onClicked'");
    publishBuyingBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // on a button reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClicked, so the activity must tell them apart by the
        // clicked view p0.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_fabuqiugou, "method 'onClicked'");
    fabuQiuGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFaBuQiuGouActivity target = this.target;
    // A second call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBuyVarieties = null;
    target.mEtBuyingAmount = null;
    target.mEtSeedlingLand = null;
    target.mEtOriginRequirement = null;
    target.mEtBuyer = null;
    target.mEtContactPhone = null;
    target.mEtSpecificRequirements = null;
    target.mTvInputAmount = null;

    // Removing the listener drops the anonymous listener's reference to target, so the activity is
    // no longer reachable through the view.
    publishBuyingBackView.setOnClickListener(null);
    publishBuyingBackView = null;
    fabuQiuGouView.setOnClickListener(null);
    fabuQiuGouView = null;
  }
}
