/*
 * Connects MyNurseryActivity to its layout. It looks up the tab segment and the pager by id,
 * assigns them to the activity's fields and routes clicks on the back view to onClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;

public class MyNurseryActivity_ViewBinding implements Unbinder {
    private MyNurseryActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view7f090273;

    public MyNurseryActivity_ViewBinding(MyNurseryActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyNurseryActivity_ViewBinding(final MyNurseryActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field in the exception thrown when the view is missing or has
        // another type.
        target.nurseryTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs_manager_nursery, "field 'nurseryTabSegment'", QMUITabSegment.class);
        target.nurseryViewPage = Utils.findRequiredViewAsType(source, R.id.pager_manager_nursery, "field 'nurseryViewPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_my_nursery_back, "method 'onClicked'");
        view7f090273 = view;
        // Repeated taps in quick succession are ignored, so finish is not triggered twice by one
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyNurseryActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nurseryTabSegment = null;
        target.nurseryViewPage = null;

        view7f090273.setOnClickListener(null);
        view7f090273 = null;
    }
}
