/*
 * A LinearLayoutManager whose smooth scrolls use a LinearSmoothScroller with an adjustable time
 * per inch: 25ms by default and 100ms after setSpeedSlow.
 */
package com.widget.miaotu.master.message.other.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scrolls can be slowed down.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float millisPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setSpeedSlow() {
        millisPerInch = 100f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 440 dpi the default gives 25/440, about 0.057ms, and
                // the slow mode gives 100/440, about 0.227ms, which is four times slower.
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
