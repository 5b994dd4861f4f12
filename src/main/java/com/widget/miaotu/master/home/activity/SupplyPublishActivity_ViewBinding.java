/*
 * Connects the layout views of a SupplyPublishActivity to its fields and sends clicks on nine of
 * those views to the activity's onClicked method, then undoes all of it in unbind. The constructor
 * looks up each view by id under a root view, casts it where a typed field needs it and stores it
 * on the target. For each clickable view it also keeps its own reference, so that unbind can
 * remove the listener later. Every listener is a DebouncingOnClickListener, which drops rapid
 * repeat clicks before it calls onClicked. unbind works once per instance; a second call throws.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class SupplyPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private SupplyPublishActivity target;

  /**
   * These nine references exist only so unbind can remove the click listeners, including those on
   * views that have no field on the target.
   */
  private View rcivWxQrCodeView;
  private View rcivProductImagesView;
  private View rcivCoverImagesView;
  private View ivWxQrCodeDeleteView;
  private View ivProductImagesDeleteView;
  private View ivCoverDeleteView;
  private View ivPublishInformationBackView;
  private View llCompanyAddressView;
  private View stvFabuqiugouView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  public SupplyPublishActivity_ViewBinding(SupplyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view of the wrong class, makes Utils throw an
   * exception whose message quotes the given description, such as "field 'mTvWarnings'". The
   * layout and the activity's fields must therefore agree.
   */
  public SupplyPublishActivity_ViewBinding(final SupplyPublishActivity target, View source) {
    this.target = target;

    target.mTvWarnings = Utils.findRequiredViewAsType(source, R.id.tv_warnings, "field 'mTvWarnings'", TextView.class);
    View view;
    // The view is found first and cast second because the same view also gets a listener, and the
    // description names both the field and the method for that reason.
    view = Utils.findRequiredView(source, R.id.rciv_wx_qrCode, "field 'mRcivWxQrCode' and method 'onClicked'");
    target.mRcivWxQrCode = Utils.castView(view, R.id.rciv_wx_qrCode, "field 'mRcivWxQrCode'", RCImageView.class);
    rcivWxQrCodeView = view;
    // All nine listeners call the same onClicked with the clicked view, so the activity has to
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rciv_product_images, "field 'mRcivProductImages' and method 'onClicked'");
    target.mRcivProductImages = Utils.castView(view, R.id.rciv_product_images, "field 'mRcivProductImages'", RCImageView.class);
    rcivProductImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rciv_cover_images, "field 'mRcivCoverImages' and method 'onClicked'");
    target.mRcivCoverImages = Utils.castView(view, R.id.rciv_cover_images, "field 'mRcivCoverImages'", RCImageView.class);
    rcivCoverImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_qrCode_delete, "field 'mIvWxQrCodeDelete' and method 'onClicked'");
    target.mIvWxQrCodeDelete = Utils.castView(view, R.id.iv_wx_qrCode_delete, "field 'mIvWxQrCodeDelete'", ImageView.class);
    ivWxQrCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_images_delete, "field 'mIvProductImagesDelete' and method 'onClicked'");
    target.mIvProductImagesDelete = Utils.castView(view, R.id.iv_product_images_delete, "field 'mIvProductImagesDelete'", ImageView.class);
    ivProductImagesDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover_delete, "field 'mIvCoverDelete' and method 'onClicked'");
    target.mIvCoverDelete = Utils.castView(view, R.id.iv_cover_delete, "field 'mIvCoverDelete'", ImageView.class);
    ivCoverDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // These views have no listener, so no local reference is kept and unbind only clears the
    // target's fields.
    target.mRlProductImage = Utils.findRequiredViewAsType(source, R.id.rl_product_image, "field 'mRlProductImage'", RelativeLayout.class);
    target.mRecyclerProductImage = Utils.findRequiredViewAsType(source, R.id.recycler_product_image, "field 'mRecyclerProductImage'", RecyclerView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_detail_address, "field 'mEtCompanyDetailAddress'", EditText.class);
    target.mEtCompanyDescription = Utils.findRequiredViewAsType(source, R.id.et_company_description, "field 'mEtCompanyDescription'", EditText.class);
    target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.et_main_business, "field 'mEtMainBusiness'", EditText.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
    // This view and the two after it have no field on the activity and are bound only for clicks,
    // so the private reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_publish_information_back, "method 'onClicked'");
    ivPublishInformationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address, "method 'onClicked'");
    llCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_fabuqiugou, "method 'onClicked'");
    stvFabuqiugouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before any clearing, so a repeated call
    // reaches the null check and throws instead of clearing twice.
    SupplyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references once unbinding is done.
    target.mTvWarnings = null;
    target.mRcivWxQrCode = null;
    target.mRcivProductImages = null;
    target.mRcivCoverImages = null;
    target.mIvWxQrCodeDelete = null;
    target.mIvProductImagesDelete = null;
    target.mIvCoverDelete = null;
    target.mRlProductImage = null;
    target.mRecyclerProductImage = null;
    target.mTvCompanyAddress = null;
    target.mEtCompanyName = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mEtCompanyDetailAddress = null;
    target.mEtCompanyDescription = null;
    target.mEtMainBusiness = null;
    target.mNsvScroll = null;

    // Each anonymous listener captured the target, so a listener left on a view would keep the
    // activity reachable through that view after unbind.
    rcivWxQrCodeView.setOnClickListener(null);
    rcivWxQrCodeView = null;
    rcivProductImagesView.setOnClickListener(null);
    rcivProductImagesView = null;
    rcivCoverImagesView.setOnClickListener(null);
    rcivCoverImagesView = null;
    ivWxQrCodeDeleteView.setOnClickListener(null);
    ivWxQrCodeDeleteView = null;
    ivProductImagesDeleteView.setOnClickListener(null);
    ivProductImagesDeleteView = null;
    ivCoverDeleteView.setOnClickListener(null);
    ivCoverDeleteView = null;
    ivPublishInformationBackView.setOnClickListener(null);
    ivPublishInformationBackView = null;
    llCompanyAddressView.setOnClickListener(null);
    llCompanyAddressView = null;
    stvFabuqiugouView.setOnClickListener(null);
    stvFabuqiugouView = null;
  }
}
