/*
 * Connects a CommunityCitySelectActivity to its layout. The constructor looks up five views by id,
 * stores them in the activity's fields, and makes taps on the back view call the activity's
 * onViewClicked. unbind reverses all of this, and it can run only once.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.master.home.other.SideBar;
import com.widget.miaotu.R;

public class CommunityCitySelectActivity_ViewBinding implements Unbinder {
  private CommunityCitySelectActivity target;

  private View viewTopBack;

  public CommunityCitySelectActivity_ViewBinding(CommunityCitySelectActivity target) {
    // Searches the window's decor view, so the activity's content must already be set. Each
    // required lookup throws if its id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityCitySelectActivity_ViewBinding(final CommunityCitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_city_select_current, "field 'tvCurrent'", TextView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    // The back view has no field in the activity, so it is kept here so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    viewTopBack = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityCitySelectActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCurrent = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.sortListView = null;

    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}

