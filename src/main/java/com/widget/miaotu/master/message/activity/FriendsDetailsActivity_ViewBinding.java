/*
 * Connects a FriendsDetailsActivity to the views of its layout: the constructor finds fifteen
 * views by resource id and stores each one in a field of the activity, and unbind() later sets
 * those same fields back to null. Binding must come first, and unbind may run only once per
 * binding object, since a second call finds no target and throws.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class FriendsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null so that a later call can tell the
   * bindings were already cleared.
   */
  private FriendsDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs or the required lookups fail.
   */
  public FriendsDetailsActivity_ViewBinding(FriendsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsDetailsActivity_ViewBinding(FriendsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id and casts it to the named class; Butterknife
    // throws if the view is absent, quoting the field name in its message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qui_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.rcImageViewHead = Utils.findRequiredViewAsType(source, R.id.rcv_friend_detail_head, "field 'rcImageViewHead'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_name, "field 'tvUserName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_sex, "field 'iv_sex'", ImageView.class);
    target.stvRenzheng = Utils.findRequiredViewAsType(source, R.id.stv_friends_detail_rz, "field 'stvRenzheng'", ShapeTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_company, "field 'tvCompany'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_profession, "field 'tvProfession'", TextView.class);
    target.add_friends = Utils.findRequiredViewAsType(source, R.id.stv_friends_detail_add_friends, "field 'add_friends'", ShapeTextView.class);
    target.pushMessage = Utils.findRequiredViewAsType(source, R.id.stv_friends_detail_message, "field 'pushMessage'", ShapeTextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.stv_friends_detail_call, "field 'callPhone'", ShapeTextView.class);
    target.jumpCompany = Utils.findRequiredViewAsType(source, R.id.ll_friends_jump_company, "field 'jumpCompany'", LinearLayout.class);
    target.tvFriendsDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_address, "field 'tvFriendsDetailAddress'", TextView.class);
    target.recyclerFriendsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_friends_details, "field 'recyclerFriendsDetail'", RecyclerView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.tvFriendsDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_detail_num, "field 'tvFriendsDetailNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsDetailsActivity target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeat call.
    this.target = null;

    // Setting these to null means the activity no longer holds the bound views through these
    // fields.
    target.mTopBar = null;
    target.rcImageViewHead = null;
    target.tvUserName = null;
    target.iv_sex = null;
    target.stvRenzheng = null;
    target.tvCompany = null;
    target.tvProfession = null;
    target.add_friends = null;
    target.pushMessage = null;
    target.callPhone = null;
    target.jumpCompany = null;
    target.tvFriendsDetailAddress = null;
    target.recyclerFriendsDetail = null;
    target.llDynamic = null;
    target.tvFriendsDetailNum = null;
  }
}
