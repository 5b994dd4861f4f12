/*
 * Binds HotSpotInfomationActivity's tab segment, pager and back button to their views and sends
 * back taps to onClicked through a debouncing listener. The binding keeps the target and the back
 * view until unbind clears the fields and detaches the listener.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;

public class HotSpotInfomationActivity_ViewBinding implements Unbinder {
    private HotSpotInfomationActivity target;

    private View backView;

    public HotSpotInfomationActivity_ViewBinding(HotSpotInfomationActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public HotSpotInfomationActivity_ViewBinding(final HotSpotInfomationActivity target, View source) {
        this.target = target;

        // The quoted names appear in the exception ButterKnife throws when the view is missing or
        // of the wrong type.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs_hot_spot, "field 'mTabSegment'", QMUITabSegment.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_hot_spot, "field 'mViewPager'", ViewPager.class);
        // Kept in a field so unbind can detach the listener.
        backView = Utils.findRequiredView(source, R.id.iv_hot_spot_back, "method 'onClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HotSpotInfomationActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabSegment = null;
        target.mViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
