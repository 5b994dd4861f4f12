/*
 * Binds the views of an AskToBuyLobbyActivity screen to the activity's fields and sends clicks on
 * three of them to its onClicked method. Construction looks up each required view by id under a
 * root view, casts it to the field's type, and puts a debouncing click listener on the clickable
 * ones. A missing required view makes construction fail. unbind reverses both steps and may run
 * only once.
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

public class AskToBuyLobbyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private AskToBuyLobbyActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view7f0902da;

  private View view7f090308;

  private View view7f090291;

  public AskToBuyLobbyActivity_ViewBinding(AskToBuyLobbyActivity target) {
    // Searches the whole window's hierarchy from its decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AskToBuyLobbyActivity_ViewBinding(final AskToBuyLobbyActivity target, View source) {
    this.target = target;

    View view;
    target.editViewWithDel = Utils.findRequiredViewAsType(source, R.id.edit_ask_to_buy1, "field 'editViewWithDel'", EditViewWithDel.class);
    target.recyclerViewAskToBuy = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask_to_buy, "field 'recyclerViewAskToBuy'", RecyclerView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_adk_buy_search, "field 'recyclerViewSearch'", RecyclerView.class);
    // This view is both a field and a click target, so it is fetched untyped, cast for the field,
    // and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.ll_ask_to_buy_location, "field 'linearLayoutLocation' and method 'onClicked'");
    target.linearLayoutLocation = Utils.castView(view, R.id.ll_ask_to_buy_location, "field 'linearLayoutLocation'", LinearLayout.class);
    view7f0902da = view;
    // All three listeners call the same onClicked, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvDateChoose = Utils.findRequiredViewAsType(source, R.id.tv_ask_to_buy_location, "field 'mTvDateChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_and_fabu, "field 'll_location_and_fabu' and method 'onClicked'");
    target.ll_location_and_fabu = Utils.castView(view, R.id.ll_location_and_fabu, "field 'll_location_and_fabu'", LinearLayout.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.smartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.srfl_adk_to_buy1, "field 'smartRefreshLayout1'", SmartRefreshLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.srfl_adk_to_buy2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
    // This view has no field, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onClicked'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskToBuyLobbyActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editViewWithDel = null;
    target.recyclerViewAskToBuy = null;
    target.recyclerViewSearch = null;
    target.linearLayoutLocation = null;
    target.mTvDateChoose = null;
    target.ll_location_and_fabu = null;
    target.smartRefreshLayout1 = null;
    target.smartRefreshLayout2 = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
