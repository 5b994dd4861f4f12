/*
 * Binds the EventActivity tab segment and pager by id and routes clicks on the back arrow to
 * onClicked. The click listener is a DebouncingOnClickListener, which ignores repeated taps in
 * quick succession. unbind nulls the fields, detaches the listener and throws if it is called
 * twice.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;

public class EventActivity_ViewBinding implements Unbinder {
    private EventActivity target;

    private View backView;

    public EventActivity_ViewBinding(EventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EventActivity_ViewBinding(final EventActivity target, View source) {
        this.target = target;

        target.mEventTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs_manager_events, "field 'mEventTabSegment'", QMUITabSegment.class);
        target.mEventViewPage = Utils.findRequiredViewAsType(source, R.id.pager_manager_events, "field 'mEventViewPage'", ViewPager.class);

        backView = Utils.findRequiredView(source, R.id.iv_my_nursery_back, "method 'onClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEventTabSegment = null;
        target.mEventViewPage = null;

        // The listener is removed before backView is dropped, so the view stops calling into the
        // released activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
