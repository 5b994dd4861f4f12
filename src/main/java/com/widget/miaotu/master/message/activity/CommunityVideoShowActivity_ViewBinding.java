/*
 * Binds the video-show screen's views into fields of a CommunityVideoShowActivity and routes their
 * clicks to it. The constructor looks up each view by id, stores typed references on the activity,
 * and sets a click listener on the clickable ones. Every listener calls the same activity method.
 * unbind reverses all of this: it empties the activity's fields and detaches every listener. The
 * instance holds its target only between construction and unbind, and unbind may run just once.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.widget.miaotu.R;

public class CommunityVideoShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already cleared".
   */
  private CommunityVideoShowActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can detach it. The last five are
   * not stored on the activity, so these fields are the only references to them.
   */
  private View viewIvCommunityVideoShowBack;
  private View viewIvCommunityVideoShowMore;
  private View viewIvCommunityVideoShowClick;
  private View viewTvCommunityVideoShowClickNum;
  private View viewIvCommunityVideoShowComment;
  private View viewTvCommunityVideoShowCommentNum;
  private View viewConsCommunityVideoShowTop;
  private View viewConsCommunityVideoShowBottom;
  private View viewViewCenter;
  private View viewViewReplay;
  private View viewIvCommunityVideoShowClick2;
  private View viewIvCommunityVideoShowComment2;
  private View viewView3;
  private View viewView1;
  private View viewTvSendComment;

  /**
   * Searches the activity's whole window. The content view must already be set, or the required
   * lookups below find nothing and throw.
   */
  public CommunityVideoShowActivity_ViewBinding(CommunityVideoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception whose message includes the quoted description if the id is
   * missing. castView also fails if the view is not of the requested class.
   */
  public CommunityVideoShowActivity_ViewBinding(final CommunityVideoShowActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call and need no binding field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_community_image_show, "field 'videoView'", IjkVideoView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", ConstraintLayout.class);
    // For views that also get a handler, finding and casting are separate steps so the raw View
    // can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_back, "field 'mIvCommunityImageShowBack' and method 'onViewClicked'");
    target.mIvCommunityImageShowBack = Utils.castView(view, R.id.iv_community_video_show_back, "field 'mIvCommunityImageShowBack'", ImageView.class);
    viewIvCommunityVideoShowBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All handlers call the same activity method, so onViewClicked has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_more, "field 'mIvCommunityImageShowMore' and method 'onViewClicked'");
    target.mIvCommunityImageShowMore = Utils.castView(view, R.id.iv_community_video_show_more, "field 'mIvCommunityImageShowMore'", ImageView.class);
    viewIvCommunityVideoShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_click, "field 'mIvCommunityImageShowClick' and method 'onViewClicked'");
    target.mIvCommunityImageShowClick = Utils.castView(view, R.id.iv_community_video_show_click, "field 'mIvCommunityImageShowClick'", ImageView.class);
    viewIvCommunityVideoShowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_video_show_click_num, "field 'mTvCommunityImageShowClickNum' and method 'onViewClicked'");
    target.mTvCommunityImageShowClickNum = Utils.castView(view, R.id.tv_community_video_show_click_num, "field 'mTvCommunityImageShowClickNum'", TextView.class);
    viewTvCommunityVideoShowClickNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_comment, "field 'mIvCommunityImageShowComment' and method 'onViewClicked'");
    target.mIvCommunityImageShowComment = Utils.castView(view, R.id.iv_community_video_show_comment, "field 'mIvCommunityImageShowComment'", ImageView.class);
    viewIvCommunityVideoShowComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_video_show_comment_num, "field 'mTvCommunityImageShowCommentNum' and method 'onViewClicked'");
    target.mTvCommunityImageShowCommentNum = Utils.castView(view, R.id.tv_community_video_show_comment_num, "field 'mTvCommunityImageShowCommentNum'", TextView.class);
    viewTvCommunityVideoShowCommentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_community_video_show_top, "field 'mConsTOp' and method 'onViewClicked'");
    target.mConsTOp = Utils.castView(view, R.id.cons_community_video_show_top, "field 'mConsTOp'", ConstraintLayout.class);
    viewConsCommunityVideoShowTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content, time and page-number texts are display-only: they are bound but get no
    // listener.
    target.mTvCommunityImageShowContent = Utils.findRequiredViewAsType(source, R.id.tv_community_video_show_content, "field 'mTvCommunityImageShowContent'", TextView.class);
    target.mTvCommunityImageShowTime = Utils.findRequiredViewAsType(source, R.id.tv_community_video_show_time, "field 'mTvCommunityImageShowTime'", TextView.class);
    target.mTvCommunityImageShowPageNum = Utils.findRequiredViewAsType(source, R.id.tv_community_video_show_page_num, "field 'mTvCommunityImageShowPageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_community_video_show_bottom, "field 'mConsBottom' and method 'onViewClicked'");
    target.mConsBottom = Utils.castView(view, R.id.cons_community_video_show_bottom, "field 'mConsBottom'", ConstraintLayout.class);
    viewConsCommunityVideoShowBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter' and method 'onViewClicked'");
    target.viewCenter = Utils.castView(view, R.id.view_center, "field 'viewCenter'", View.class);
    viewViewCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment input and its container are likewise bound without a click handler.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_replay, "field 'viewReplay' and method 'onViewClicked'");
    target.viewReplay = Utils.castView(view, R.id.view_replay, "field 'viewReplay'", View.class);
    viewViewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views only get a handler and no activity field. They are reached later only
    // through the binding fields.
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_click2, "method 'onViewClicked'");
    viewIvCommunityVideoShowClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_video_show_comment2, "method 'onViewClicked'");
    viewIvCommunityVideoShowComment2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    viewView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'onViewClicked'");
    viewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityVideoShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields, for example a late player
    // callback, gets null.
    target.videoView = null;
    target.mRootView = null;
    target.mIvCommunityImageShowBack = null;
    target.mIvCommunityImageShowMore = null;
    target.mIvCommunityImageShowClick = null;
    target.mTvCommunityImageShowClickNum = null;
    target.mIvCommunityImageShowComment = null;
    target.mTvCommunityImageShowCommentNum = null;
    target.mConsTOp = null;
    target.mTvCommunityImageShowContent = null;
    target.mTvCommunityImageShowTime = null;
    target.mTvCommunityImageShowPageNum = null;
    target.mConsBottom = null;
    target.viewCenter = null;
    target.etComment = null;
    target.ll_comment = null;
    target.viewReplay = null;

    // Each listener is removed before the reference is dropped. The view itself may outlive this
    // binding.
    viewIvCommunityVideoShowBack.setOnClickListener(null);
    viewIvCommunityVideoShowBack = null;
    viewIvCommunityVideoShowMore.setOnClickListener(null);
    viewIvCommunityVideoShowMore = null;
    viewIvCommunityVideoShowClick.setOnClickListener(null);
    viewIvCommunityVideoShowClick = null;
    viewTvCommunityVideoShowClickNum.setOnClickListener(null);
    viewTvCommunityVideoShowClickNum = null;
    viewIvCommunityVideoShowComment.setOnClickListener(null);
    viewIvCommunityVideoShowComment = null;
    viewTvCommunityVideoShowCommentNum.setOnClickListener(null);
    viewTvCommunityVideoShowCommentNum = null;
    viewConsCommunityVideoShowTop.setOnClickListener(null);
    viewConsCommunityVideoShowTop = null;
    viewConsCommunityVideoShowBottom.setOnClickListener(null);
    viewConsCommunityVideoShowBottom = null;
    viewViewCenter.setOnClickListener(null);
    viewViewCenter = null;
    viewViewReplay.setOnClickListener(null);
    viewViewReplay = null;
    viewIvCommunityVideoShowClick2.setOnClickListener(null);
    viewIvCommunityVideoShowClick2 = null;
    viewIvCommunityVideoShowComment2.setOnClickListener(null);
    viewIvCommunityVideoShowComment2 = null;
    viewView3.setOnClickListener(null);
    viewView3 = null;
    viewView1.setOnClickListener(null);
    viewView1 = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
  }
}

