/*
 * Binds an EventDetailsActivity's view fields to views found under a root view, and sends taps on
 * three views to the activity's onClicked; unbind reverses both steps. The constructor looks up
 * each view by id, casts it to the field's type, and keeps each clickable view in its own field so
 * unbind can detach its listener later. The one-argument form searches the window's decor view, so
 * the layout must already be in place when it runs. unbind may be called only once.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.QDWebView;

public class EventDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how it detects a
     * second call.
     */
    private EventDetailsActivity target;

    /**
     * These views carry click listeners. They are kept only so unbind can remove those listeners.
     */
    private View view7f09076e;
    private View view7f090273;
    private View view7f09029d;

    public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
        // Searches from the window's decor view, so every view of the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error.
        target.mSRfLayoutEvent = Utils.findRequiredViewAsType(source, R.id.srfLayout_event, "field 'mSRfLayoutEvent'", SmartRefreshLayout.class);
        target.mIvEventDetails = Utils.findRequiredViewAsType(source, R.id.iv_event_details, "field 'mIvEventDetails'", ImageView.class);
        target.mTvEventPrice = Utils.findRequiredViewAsType(source, R.id.tv_event_price, "field 'mTvEventPrice'", TextView.class);
        target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);
        target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
        target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'mTvEventDate'", TextView.class);
        target.mTvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'mTvMaxNum'", TextView.class);
        target.mTvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_already_num, "field 'mTvSignNum'", TextView.class);
        target.mWebViewEvent = Utils.findRequiredViewAsType(source, R.id.webView_event, "field 'mWebViewEvent'", QDWebView.class);
        target.mLinearDateLeft = Utils.findRequiredViewAsType(source, R.id.ll_date_left, "field 'mLinearDateLeft'", LinearLayout.class);
        // The sign-up view is both a field and a click source, so it is first found untyped and
        // then cast, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'mTvSignUp' and method 'onClicked'");
        target.mTvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'mTvSignUp'", TextView.class);
        view7f09076e = view;
        // The debounced listener passes the tapped view to target.onClicked. All three clickable
        // views share that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The back and share views only have click handlers and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_my_nursery_back, "method 'onClicked'");
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_details, "method 'onClicked'");
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity's fields still be cleared after this.target is set to
        // null.
        EventDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding on to the view tree.
        target.mSRfLayoutEvent = null;
        target.mIvEventDetails = null;
        target.mTvEventPrice = null;
        target.mTvTimeLeft = null;
        target.mTvEventTitle = null;
        target.mTvEventDate = null;
        target.mTvMaxNum = null;
        target.mTvSignNum = null;
        target.mWebViewEvent = null;
        target.mLinearDateLeft = null;
        target.mTvSignUp = null;

        // The anonymous listeners hold on to target. Removing them stops the views from keeping
        // the activity reachable.
        view7f09076e.setOnClickListener(null);
        view7f09076e = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
    }
}
