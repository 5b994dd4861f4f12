/*
 * Finds the search screen's views and stores them in fields of a HomeSearchActivity: history and
 * result lists, the search box, the clear-history text, their two containers, the back image and a
 * refresh layout. Unlike a binding that also wires clicks, it attaches no listeners. As a result,
 * unbind only nulls the eight fields. The held target reference records whether unbind has already
 * run.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // With no source view given, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_search1, "field 'recyclerViewHistory'", RecyclerView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_search2, "field 'recyclerViewSearch'", RecyclerView.class);
    // The view at editTextSearch must be of the app's EditText_Clear type, or the type check in
    // this lookup throws.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'searchView'", EditText_Clear.class);
    target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_home_searchHistory_del, "field 'tvClearHistory'", TextView.class);
    target.llRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.ll_home_search_history, "field 'llRecyclerViewHistory'", LinearLayout.class);
    target.llRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.ll_home_search_result, "field 'llRecyclerViewResult'", LinearLayout.class);
    target.iv_search1_back = Utils.findRequiredViewAsType(source, R.id.iv_search1_back, "field 'iv_search1_back'", ImageView.class);
    // A missing id or a wrong view type anywhere in this list throws at construction, so layout
    // and fields must stay in step.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfl_search1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after they are released.
    target.recyclerViewHistory = null;
    target.recyclerViewSearch = null;
    target.searchView = null;
    target.tvClearHistory = null;
    target.llRecyclerViewHistory = null;
    target.llRecyclerViewResult = null;
    target.iv_search1_back = null;
    target.smartRefreshLayout = null;
  }
}
