/*
 * Looks up the views of the community image viewer in a root view, stores them in fields of
 * CommunityImageShowActivity, and sends clicks on thirteen of them to the activity's single
 * onViewClicked method. The constructor does every lookup and attaches every listener in one pass.
 * unbind undoes this by setting the activity's view fields to null and detaching each listener.
 * The class keeps its own reference to each clicked view so that unbind can reach it, because five
 * of those views (the second click and comment icons, view1, view3 and the send button) have no
 * field in the activity.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CommunityImageShowActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; once it is null the binding is spent, and a
     * second unbind throws.
     */
    private CommunityImageShowActivity target;

    /**
     * Each of these holds one view that was given a click listener, kept only so unbind can remove
     * that listener; they are assigned in the constructor and set to null in unbind.
     */
    private View view7f0900c2;
    private View view7f0900c1;
    private View view7f0901f9;
    private View view7f0901fe;
    private View view7f0901fa;
    private View view7f0901fc;
    private View view7f09060c;
    private View view7f09060b;
    private View view7f0901fb;
    private View view7f0901fd;
    private View view7f0907ab;
    private View view7f0907bb;
    private View view7f090769;

    /**
     * The lookups search the whole window's decor view, so the activity's layout must already be
     * set, or the required lookups fail.
     */
    public CommunityImageShowActivity_ViewBinding(CommunityImageShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type,
     * and the quoted description names the field or method in that error. A failure partway
     * through leaves the fields bound before it already assigned on target.
     */
    public CommunityImageShowActivity_ViewBinding(final CommunityImageShowActivity target, View source) {
        this.target = target;

        // view is reused for each clicked view: it is found once, cast into the target field where
        // one exists, kept in its own field, and then given a listener.
        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", ConstraintLayout.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.mVpshow = Utils.findRequiredViewAsType(source, R.id.vp_community_image_show, "field 'mVpshow'", ViewPager2.class);
        // The top and bottom bars are both fields and click targets. The view is fetched untyped
        // first and then cast, so one instance feeds the field, the kept reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.cons_community_image_show_top, "field 'mConsTOp' and method 'onViewClicked'");
        target.mConsTOp = Utils.castView(view, R.id.cons_community_image_show_top, "field 'mConsTOp'", ConstraintLayout.class);
        view7f0900c2 = view;
        // Every listener passes the clicked view to the same onViewClicked, so the activity must
        // tell the sources apart from the view it receives, for example by its id.
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // previous click, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_community_image_show_bottom, "field 'mConsBottom' and method 'onViewClicked'");
        target.mConsBottom = Utils.castView(view, R.id.cons_community_image_show_bottom, "field 'mConsBottom'", ConstraintLayout.class);
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_back, "field 'mIvCommunityImageShowBack' and method 'onViewClicked'");
        target.mIvCommunityImageShowBack = Utils.castView(view, R.id.iv_community_image_show_back, "field 'mIvCommunityImageShowBack'", ImageView.class);
        view7f0901f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The time and page-number labels only display text: they are fetched typed in one step
        // and get no listener.
        target.mTvCommunityImageShowTime = Utils.findRequiredViewAsType(source, R.id.tv_community_image_show_time, "field 'mTvCommunityImageShowTime'", TextView.class);
        target.mTvCommunityImageShowPageNum = Utils.findRequiredViewAsType(source, R.id.tv_community_image_show_page_num, "field 'mTvCommunityImageShowPageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_more, "field 'mIvCommunityImageShowMore' and method 'onViewClicked'");
        target.mIvCommunityImageShowMore = Utils.castView(view, R.id.iv_community_image_show_more, "field 'mIvCommunityImageShowMore'", ImageView.class);
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_click, "field 'mIvCommunityImageShowClick' and method 'onViewClicked'");
        target.mIvCommunityImageShowClick = Utils.castView(view, R.id.iv_community_image_show_click, "field 'mIvCommunityImageShowClick'", ImageView.class);
        view7f0901fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_comment, "field 'mIvCommunityImageShowComment' and method 'onViewClicked'");
        target.mIvCommunityImageShowComment = Utils.castView(view, R.id.iv_community_image_show_comment, "field 'mIvCommunityImageShowComment'", ImageView.class);
        view7f0901fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment-count and click-count labels are clickable as well, so tapping a number also
        // reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_community_image_show_comment_num, "field 'mTvCommunityImageShowCommentNum' and method 'onViewClicked'");
        target.mTvCommunityImageShowCommentNum = Utils.castView(view, R.id.tv_community_image_show_comment_num, "field 'mTvCommunityImageShowCommentNum'", TextView.class);
        view7f09060c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_image_show_click_num, "field 'mTvCommunityImageShowClickNum' and method 'onViewClicked'");
        target.mTvCommunityImageShowClickNum = Utils.castView(view, R.id.tv_community_image_show_click_num, "field 'mTvCommunityImageShowClickNum'", TextView.class);
        view7f09060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The content text is display-only, like the time and page labels.
        target.mTvCommunityImageShowContent = Utils.findRequiredViewAsType(source, R.id.tv_community_image_show_content, "field 'mTvCommunityImageShowContent'", TextView.class);
        // From here on the views are only click targets and have no field on the activity, so the
        // kept reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_click2, "method 'onViewClicked'");
        view7f0901fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_community_image_show_comment2, "method 'onViewClicked'");
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view1, "method 'onViewClicked'");
        view7f0907ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
        view7f0907bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
        view7f090769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can run once. Afterwards the activity's view fields are null, and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        CommunityImageShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail at the guard above.
        this.target = null;

        // Sets to null every field the constructor assigned on the activity, so code that reads
        // them after unbind gets null.
        target.mRootView = null;
        target.ll_comment = null;
        target.etComment = null;
        target.mVpshow = null;
        target.mConsTOp = null;
        target.mConsBottom = null;
        target.mIvCommunityImageShowBack = null;
        target.mTvCommunityImageShowTime = null;
        target.mTvCommunityImageShowPageNum = null;
        target.mIvCommunityImageShowMore = null;
        target.mIvCommunityImageShowClick = null;
        target.mIvCommunityImageShowComment = null;
        target.mTvCommunityImageShowCommentNum = null;
        target.mTvCommunityImageShowClickNum = null;
        target.mTvCommunityImageShowContent = null;

        // Each listener is removed before its reference is dropped, so the views, if still alive,
        // no longer call into the unbound activity.
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f0901fc.setOnClickListener(null);
        view7f0901fc = null;
        view7f09060c.setOnClickListener(null);
        view7f09060c = null;
        view7f09060b.setOnClickListener(null);
        view7f09060b = null;
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f0907ab.setOnClickListener(null);
        view7f0907ab = null;
        view7f0907bb.setOnClickListener(null);
        view7f0907bb = null;
        view7f090769.setOnClickListener(null);
        view7f090769 = null;
    }
}
