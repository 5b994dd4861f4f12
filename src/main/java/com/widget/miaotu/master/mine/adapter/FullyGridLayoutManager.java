/*
 * Adds nothing to GridLayoutManager; the constructor hands span count, orientation and reverse
 * flag straight to it.
 */
package com.widget.miaotu.master.mine.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout of a picture grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
