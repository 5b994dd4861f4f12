/*
 * Connects MineFragment2's annotated fields and its onClicked handler to the views under a given
 * root. The constructor looks up each id with ButterKnife's Utils, assigns the typed view to the
 * target's field, and for fifteen of the views installs a debouncing click listener that forwards
 * to onClicked. ivVipBtn, mTopBar and tvServer are only assigned. Every view that gets a listener
 * is also kept in its own field so unbind can detach it. unbind works once; it clears the target's
 * fields, removes each listener and drops its own references.
 */
package com.widget.miaotu.master.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private MineFragment2 target;

  /**
   * Each Clickable field keeps a view that received a listener, so unbind can still reach it after
   * the target's own fields are nulled.
   */
  private View rciHeadClickable;

  private View usernameClickable;

  private View vipStatusClickable;

  private View ivVipClickable;

  private View certificationClickable;

  private View myPublishClickable;

  private View myActionClickable;

  private View collectAttentionClickable;

  private View myOrderClickable;

  private View inviteClickable;

  private View discountCouponClickable;

  private View contactServiceClickable;

  private View opinionFeedbackClickable;

  private View ivShareDetailsMineVipBgClickable;

  private View browsingHistoryClickable;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here, with a
   * message naming the field and method, so the layout must contain all eighteen ids.
   */
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    // The view is found once, checked against RCImageView by castView, and that same instance gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.rci_mine_head, "field 'rciHead' and method 'onClicked'");
    target.rciHead = Utils.castView(view, R.id.rci_mine_head, "field 'rciHead'", RCImageView.class);
    rciHeadClickable = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, which
    // passes the view to onClicked to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_username, "field 'tvUsername' and method 'onClicked'");
    target.tvUsername = Utils.castView(view, R.id.tv_mine_username, "field 'tvUsername'", TextView.class);
    usernameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vip_status, "field 'tvVipStatus' and method 'onClicked'");
    target.tvVipStatus = Utils.castView(view, R.id.tv_mine_vip_status, "field 'tvVipStatus'", TextView.class);
    vipStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_vip, "field 'ivVip' and method 'onClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_mine_vip, "field 'ivVip'", ImageView.class);
    ivVipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_certification, "field 'tvCertification' and method 'onClicked'");
    target.tvCertification = Utils.castView(view, R.id.tv_mine_certification, "field 'tvCertification'", TextView.class);
    certificationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // ivVipBtn has no click binding, so a typed lookup is enough and no view is kept for unbind.
    target.ivVipBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_btn, "field 'ivVipBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_my_publish, "field 'tvMyPublish' and method 'onClicked'");
    target.tvMyPublish = Utils.castView(view, R.id.tv_mine_my_publish, "field 'tvMyPublish'", TextView.class);
    myPublishClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_my_action, "field 'tvMyAction' and method 'onClicked'");
    target.tvMyAction = Utils.castView(view, R.id.tv_mine_my_action, "field 'tvMyAction'", TextView.class);
    myActionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collect_attention, "field 'tvCollectAttention' and method 'onClicked'");
    target.tvCollectAttention = Utils.castView(view, R.id.tv_mine_collect_attention, "field 'tvCollectAttention'", TextView.class);
    collectAttentionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_my_order, "field 'tvMyOrder' and method 'onClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_mine_my_order, "field 'tvMyOrder'", TextView.class);
    myOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_invite, "field 'tvInvite' and method 'onClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_mine_invite, "field 'tvInvite'", TextView.class);
    inviteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_discount_coupon, "field 'tvDiscountCoupon' and method 'onClicked'");
    target.tvDiscountCoupon = Utils.castView(view, R.id.tv_mine_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
    discountCouponClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_contact_service, "field 'tvContactService' and method 'onClicked'");
    target.tvContactService = Utils.castView(view, R.id.tv_mine_contact_service, "field 'tvContactService'", ConstraintLayout.class);
    contactServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_opinion_feedback, "field 'tvOpinionFeedback' and method 'onClicked'");
    target.tvOpinionFeedback = Utils.castView(view, R.id.tv_mine_opinion_feedback, "field 'tvOpinionFeedback'", TextView.class);
    opinionFeedbackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The top bar and the service-number text are also assigned without listeners.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qu_mine_top, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.view7, "field 'tvServer'", TextView.class);
    // These two views are bound only to the method and have no field on the target, so the kept
    // view is the only reference to them here.
    view = Utils.findRequiredView(source, R.id.iv_share_details_mine_vip_bg, "method 'onClicked'");
    ivShareDetailsMineVipBgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_browsing_history, "method 'onClicked'");
    browsingHistoryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail before it touches any
    // field.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views that belong to a destroyed
    // layout.
    target.rciHead = null;
    target.tvUsername = null;
    target.tvVipStatus = null;
    target.ivVip = null;
    target.tvCertification = null;
    target.ivVipBtn = null;
    target.tvMyPublish = null;
    target.tvMyAction = null;
    target.tvCollectAttention = null;
    target.tvMyOrder = null;
    target.tvInvite = null;
    target.tvDiscountCoupon = null;
    target.tvContactService = null;
    target.tvOpinionFeedback = null;
    target.mTopBar = null;
    target.tvServer = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    rciHeadClickable.setOnClickListener(null);
    rciHeadClickable = null;
    usernameClickable.setOnClickListener(null);
    usernameClickable = null;
    vipStatusClickable.setOnClickListener(null);
    vipStatusClickable = null;
    ivVipClickable.setOnClickListener(null);
    ivVipClickable = null;
    certificationClickable.setOnClickListener(null);
    certificationClickable = null;
    myPublishClickable.setOnClickListener(null);
    myPublishClickable = null;
    myActionClickable.setOnClickListener(null);
    myActionClickable = null;
    collectAttentionClickable.setOnClickListener(null);
    collectAttentionClickable = null;
    myOrderClickable.setOnClickListener(null);
    myOrderClickable = null;
    inviteClickable.setOnClickListener(null);
    inviteClickable = null;
    discountCouponClickable.setOnClickListener(null);
    discountCouponClickable = null;
    contactServiceClickable.setOnClickListener(null);
    contactServiceClickable = null;
    opinionFeedbackClickable.setOnClickListener(null);
    opinionFeedbackClickable = null;
    ivShareDetailsMineVipBgClickable.setOnClickListener(null);
    ivShareDetailsMineVipBgClickable = null;
    browsingHistoryClickable.setOnClickListener(null);
    browsingHistoryClickable = null;
  }
}
