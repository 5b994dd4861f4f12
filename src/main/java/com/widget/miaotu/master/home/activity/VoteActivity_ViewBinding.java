/*
 * Wires the activity's ButterKnife-annotated fields and its onClicked handler to views in the
 * inflated layout, and undoes that wiring in unbind. The constructor looks up each view by id and
 * assigns the fields. It then attaches debouncing click listeners to the apply, back and share
 * views, all of which route to onClicked. It keeps those three views so that unbind can detach
 * their listeners later.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.EditViewWithDel;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  private View ivVoteApplyView;

  private View ivMyVoteBackView;

  private View ivShareVoteView;

  public VoteActivity_ViewBinding(VoteActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException, naming the field, when the id is
    // missing or the view has the wrong type. A layout change therefore breaks binding at once
    // rather than later.
    target.voteTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs_manager_vote, "field 'voteTabSegment'", QMUITabSegment.class);
    target.voteViewPage = Utils.findRequiredViewAsType(source, R.id.pager_manager_vote, "field 'voteViewPage'", ViewPager.class);
    target.mEtVoteSearch = Utils.findRequiredViewAsType(source, R.id.et_vote_search, "field 'mEtVoteSearch'", EditViewWithDel.class);
    view = Utils.findRequiredView(source, R.id.iv_vote_apply, "field 'ivVoteApply' and method 'onClicked'");
    target.ivVoteApply = Utils.castView(view, R.id.iv_vote_apply, "field 'ivVoteApply'", ImageView.class);
    ivVoteApplyView = view;
    // DebouncingOnClickListener ignores clicks that arrive after one click and before the main
    // thread re-enables it. A fast double tap therefore cannot, for example, open two share
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_vote_back, "method 'onClicked'");
    ivMyVoteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_vote, "method 'onClicked'");
    ivShareVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteTabSegment = null;
    target.voteViewPage = null;
    target.mEtVoteSearch = null;
    target.ivVoteApply = null;

    ivVoteApplyView.setOnClickListener(null);
    ivVoteApplyView = null;
    ivMyVoteBackView.setOnClickListener(null);
    ivMyVoteBackView = null;
    ivShareVoteView.setOnClickListener(null);
    ivShareVoteView = null;
  }
}
