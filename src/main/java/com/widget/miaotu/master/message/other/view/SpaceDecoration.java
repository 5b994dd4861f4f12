/*
 * Item decoration that adds a bottom gap to every child, including the last, converting 8dp to
 * pixels once in the constructor.
 */
package com.widget.miaotu.master.message.other.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of 8dp under each row of a list.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(Context context) {
        // The cast truncates, so at density 1.33 the 10.64 becomes 10 pixels.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
