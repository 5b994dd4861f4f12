/*
 * Fills the view fields of an AddFriendActivity by id and clears them again on unbind. Seven
 * fields are set, all by required lookups, so a missing id or a view of the wrong class makes
 * construction throw. No click listeners are attached here; the activity wires its own handlers in
 * initView.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // The quoted text names the target field and is used in the error thrown when the id is
    // absent.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_back, "field 'tvBack'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'etSearch'", EditText_Clear.class);
    target.llFriendContent = Utils.findRequiredViewAsType(source, R.id.ll_add_friend_content, "field 'llFriendContent'", LinearLayout.class);
    target.tvShowSearch = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_search_content, "field 'tvShowSearch'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_add_friend_contact, "field 'recyclerContent'", RecyclerView.class);
    target.consShowSearch = Utils.findRequiredViewAsType(source, R.id.view4, "field 'consShowSearch'", ConstraintLayout.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbinding is done.
    target.tvBack = null;
    target.etSearch = null;
    target.llFriendContent = null;
    target.tvShowSearch = null;
    target.recyclerContent = null;
    target.consShowSearch = null;
    target.view3 = null;
  }
}
