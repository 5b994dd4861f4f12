/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose speed and vertical snap are
 * taken from two fields. Callers set scrollType and millisecondsPerInch before calling
 * smoothScrollToPosition.
 */
package com.widget.miaotu.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll runs at a set speed (milliseconds per inch) and snaps
 * the target to the start (scrollType 0) or end (1) of the list.
 */
public class AdjustLinearLayoutManager extends LinearLayoutManager {
    private int scrollType;
    /**
     * The default is 25 ms per inch; larger values scroll more slowly.
     */
    private float millisecondsPerInch = 25f;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is milliseconds per inch divided by dots per inch. At 25 ms and
                // 480 dpi each pixel takes about 0.052 ms, so 1000 px take about 52 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Any value other than 0 snaps to the end, not only 1.
                return scrollType == 0 ? SNAP_TO_START : SNAP_TO_END;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
