/*
 * Looks up the fragment's refresh layout and recycler view by id in the inflated layout and
 * assigns them to its fields. Unbinding later nulls those fields.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class VoteRankingListFragment_ViewBinding implements Unbinder {
  private VoteRankingListFragment target;

  public VoteRankingListFragment_ViewBinding(VoteRankingListFragment target, View source) {
    this.target = target;

    // A missing view or one of a different type raises an error naming the field in the given
    // description.
    target.smart = Utils.findRequiredViewAsType(source, R.id.vote_ranking_list_smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vote_ranking_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoteRankingListFragment target = this.target;
    // Unbinding can happen only once, because target is cleared below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.recyclerView = null;
  }
}
