/*
 * Binds the views of a search detail screen to fields of HomeSearchDetailActivity and routes
 * clicks on three top row layouts to its onClicked method. The constructor looks up each view by
 * resource ID and casts it to the field's type. It also keeps the three clickable views so that
 * unbind can detach their listeners later. unbind clears the target reference first, so it can run
 * only once per instance.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;

public class HomeSearchDetailActivity_ViewBinding implements Unbinder {
  private HomeSearchDetailActivity target;

  private View linearLayoutTop2View;

  private View linearLayoutTop1View;

  private View linearLayoutTop3View;

  public HomeSearchDetailActivity_ViewBinding(HomeSearchDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchDetailActivity_ViewBinding(final HomeSearchDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_home_searchDetail, "field 'recyclerViewDetail'", RecyclerView.class);
    target.editText_clear = Utils.findRequiredViewAsType(source, R.id.editTextSearchDetail, "field 'editText_clear'", EditText_Clear.class);
    target.topImageView1 = Utils.findRequiredViewAsType(source, R.id.iv_search_detail_top1, "field 'topImageView1'", ImageView.class);
    target.topImageView2 = Utils.findRequiredViewAsType(source, R.id.iv_search_detail_top2, "field 'topImageView2'", ImageView.class);
    target.topImageView3 = Utils.findRequiredViewAsType(source, R.id.iv_search_detail_top3, "field 'topImageView3'", ImageView.class);
    target.topTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_search_detail_top1, "field 'topTextView1'", TextView.class);
    target.topTextView2 = Utils.findRequiredViewAsType(source, R.id.tv_search_detail_top2, "field 'topTextView2'", TextView.class);
    // This layout is both stored in a field and made clickable, so it is found once as a plain
    // View and then cast; the top1 and top3 layouts below get only a click listener.
    View view = Utils.findRequiredView(source, R.id.ll_search_detail_top2, "field 'linearLayoutTop2' and method 'onClicked'");
    target.linearLayoutTop2 = Utils.castView(view, R.id.ll_search_detail_top2, "field 'linearLayoutTop2'", LinearLayout.class);
    linearLayoutTop2View = view;
    // The debouncing listener ignores a click that arrives right after one was just handled, so
    // rapid taps do not call onClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout_SearDetail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_search_detail_back = Utils.findRequiredViewAsType(source, R.id.iv_search_detail_back, "field 'iv_search_detail_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_detail_top1, "method 'onClicked'");
    linearLayoutTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_detail_top3, "method 'onClicked'");
    linearLayoutTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchDetailActivity target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDetail = null;
    target.editText_clear = null;
    target.topImageView1 = null;
    target.topImageView2 = null;
    target.topImageView3 = null;
    target.topTextView1 = null;
    target.topTextView2 = null;
    target.linearLayoutTop2 = null;
    target.smartRefreshLayout = null;
    target.iv_search_detail_back = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the activity.
    linearLayoutTop2View.setOnClickListener(null);
    linearLayoutTop2View = null;
    linearLayoutTop1View.setOnClickListener(null);
    linearLayoutTop1View = null;
    linearLayoutTop3View.setOnClickListener(null);
    linearLayoutTop3View = null;
  }
}
