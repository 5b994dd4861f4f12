/*
 * Binds a CommunityDetailActivity to its window. The constructor fills twenty view fields by id
 * and attaches debounced click listeners to seven views, all forwarding to the activity's
 * onViewClicked. Five of the clickable views are also activity fields: each is found once, cast
 * into its field, and then given a listener. The back and send views get a listener but no field.
 * The seven clickable views are also kept here so unbind can remove their listeners after clearing
 * the activity's fields. Every lookup is required, so a missing id or a wrong view class makes
 * construction throw, and calling unbind a second time throws too.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.master.message.other.view.ExpandTextView;
import com.widget.miaotu.master.message.other.view.NineGridView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings were already cleared.
   */
  private CommunityDetailActivity target;

  /**
   * These seven references exist only so unbind can detach the click listeners; two of the views
   * are not stored anywhere else.
   */
  private View deleteViewRef;
  private View praise1ViewRef;
  private View praise2ViewRef;
  private View praise3ViewRef;
  private View praise4ViewRef;
  private View backViewRef;
  private View sendCommentViewRef;

  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Uses the decor view as the root, so the whole window is searched and the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    // Temporary holding each clickable view between lookup and storage.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RCImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvDetailTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandTextView.class);
    target.mNgvCommunityPhoto = Utils.findRequiredViewAsType(source, R.id.ngv_community_photo, "field 'mNgvCommunityPhoto'", NineGridView.class);
    // The view is looked up once and reused, so the field and the listener always refer to the
    // same object.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with this description if it is
    // not.
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteViewRef = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // The four praise views follow the same pattern: each is required, cast to TextView into its
    // own field, and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_community_praise1, "field 'mTvCommunityPraise1' and method 'onViewClicked'");
    target.mTvCommunityPraise1 = Utils.castView(view, R.id.iv_community_praise1, "field 'mTvCommunityPraise1'", TextView.class);
    praise1ViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_praise2, "field 'mTvCommunityPraise2' and method 'onViewClicked'");
    target.mTvCommunityPraise2 = Utils.castView(view, R.id.iv_community_praise2, "field 'mTvCommunityPraise2'", TextView.class);
    praise2ViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_praise3, "field 'mTvCommunityPraise3' and method 'onViewClicked'");
    target.mTvCommunityPraise3 = Utils.castView(view, R.id.iv_community_praise3, "field 'mTvCommunityPraise3'", TextView.class);
    praise3ViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_praise4, "field 'mTvCommunityPraise4' and method 'onViewClicked'");
    target.mTvCommunityPraise4 = Utils.castView(view, R.id.iv_community_praise4, "field 'mTvCommunityPraise4'", TextView.class);
    praise4ViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain fields get no listener, so unbind only has to null them.
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mIvVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mIvVideoView'", ImageView.class);
    target.mIvCommunityDetailPlay = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_play, "field 'mIvCommunityDetailPlay'", ImageView.class);
    target.mRecyclerClick = Utils.findRequiredViewAsType(source, R.id.recycler_click, "field 'mRecyclerClick'", RecyclerView.class);
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_star, "field 'ivStar'", ImageView.class);
    // Looked up only for its click; the activity keeps no field for this view, so this object's
    // reference is the only one used to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the back view: click only, kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    sendCommentViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // The activity is copied to a local before this.target is nulled, so its fields can still be
    // cleared below; a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the five clickable ones, so the
    // activity drops its view references.
    target.mRootView = null;
    target.tvTitle = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvDetailTime = null;
    target.mTvContent = null;
    target.mNgvCommunityPhoto = null;
    target.mTvDelete = null;
    target.mTvCommunityPraise1 = null;
    target.mTvCommunityPraise2 = null;
    target.mTvCommunityPraise3 = null;
    target.mTvCommunityPraise4 = null;
    target.mLlLike = null;
    target.mIvVideoView = null;
    target.mIvCommunityDetailPlay = null;
    target.mRecyclerClick = null;
    target.mRecyclerComment = null;
    target.ll_comment = null;
    target.etComment = null;
    target.ivStar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    deleteViewRef.setOnClickListener(null);
    deleteViewRef = null;
    praise1ViewRef.setOnClickListener(null);
    praise1ViewRef = null;
    praise2ViewRef.setOnClickListener(null);
    praise2ViewRef = null;
    praise3ViewRef.setOnClickListener(null);
    praise3ViewRef = null;
    praise4ViewRef.setOnClickListener(null);
    praise4ViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    sendCommentViewRef.setOnClickListener(null);
    sendCommentViewRef = null;
  }
}
