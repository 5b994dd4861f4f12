/*
 * Connects SupplySquareActivity's view fields and its onClicked handler to the views under a given
 * root, and undoes that link in unbind. The constructor looks up each id once and assigns the cast
 * views to the activity's fields. It also keeps the three clickable views so that unbind can
 * detach their listeners.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.EditViewWithDel;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class SupplySquareActivity_ViewBinding implements Unbinder {
  private SupplySquareActivity target;

  private View linearLayoutLocationView;

  private View mLinearSupplyPushView;

  private View searchBackView;

  /**
   * Binds against the window's decor view, so every id is looked up anywhere in the activity's
   * window.
   */
  public SupplySquareActivity_ViewBinding(SupplySquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplySquareActivity_ViewBinding(final SupplySquareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup names the field it fills, so a missing or mistyped view can be reported
    // by that name.
    target.editViewWithDel = Utils.findRequiredViewAsType(source, R.id.edit_ask_to_buy1, "field 'editViewWithDel'", EditViewWithDel.class);
    target.recyclerViewAskToBuy = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask_to_buy, "field 'recyclerViewAskToBuy'", RecyclerView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_adk_buy_search, "field 'recyclerViewSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ask_to_buy_location, "field 'linearLayoutLocation' and method 'onClicked'");
    target.linearLayoutLocation = Utils.castView(view, R.id.ll_ask_to_buy_location, "field 'linearLayoutLocation'", LinearLayout.class);
    linearLayoutLocationView = view;
    // Clicks go through a debouncing listener before reaching onClicked, which then switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_square_push_information, "field 'mLinearSupplyPush' and method 'onClicked'");
    target.mLinearSupplyPush = Utils.castView(view, R.id.supply_square_push_information, "field 'mLinearSupplyPush'", LinearLayout.class);
    mLinearSupplyPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tv_ask_to_buy_location = Utils.findRequiredViewAsType(source, R.id.tv_ask_to_buy_location, "field 'tv_ask_to_buy_location'", TextView.class);
    target.smartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.srfl_adk_to_buy1, "field 'smartRefreshLayout1'", SmartRefreshLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.srfl_adk_to_buy2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
    // The back icon has no field; it is kept here only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplySquareActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. The listeners are removed
    // next so the views no longer call back into the activity.
    target.editViewWithDel = null;
    target.recyclerViewAskToBuy = null;
    target.recyclerViewSearch = null;
    target.linearLayoutLocation = null;
    target.mLinearSupplyPush = null;
    target.tv_ask_to_buy_location = null;
    target.smartRefreshLayout1 = null;
    target.smartRefreshLayout2 = null;

    linearLayoutLocationView.setOnClickListener(null);
    linearLayoutLocationView = null;
    mLinearSupplyPushView.setOnClickListener(null);
    mLinearSupplyPushView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
