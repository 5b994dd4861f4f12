/*
 * Shows the pictures of a NineImageAdapter as a grid of ImageViews. setAdapter replaces the
 * children with at most the first nine and reports each tap with its index. onMeasure sizes the
 * cells and the total height from the parent width and child count, and onLayout places each child
 * by the same column count. setSingleImageSize requests no layout, so it applies from the next
 * measure.
 */
package com.widget.miaotu.master.message.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.widget.miaotu.master.message.adapter.NineImageAdapter;

/**
 * Up to nine pictures in rows of three (two by two for four); a single picture takes the size
 * set with setSingleImageSize (dp).
 */
public class NineGridView extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(int index, ImageView imageView);
    }

    /**
     * density is read at construction; spacing is 4dp, e.g. 12px at density 3.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final int spacing = (int) (4 * density);
    private int singleWidth = 120;
    private int singleHeight = 120;
    private OnImageClickListener listener;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleImageSize(int width, int height) {
        singleWidth = width;
        singleHeight = height;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(NineImageAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < Math.min(9, adapter.getCount()); i++) {
            ImageView imageView = adapter.getView(i);
            int index = i;
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(index, imageView);
                }
            });
            addView(imageView);
        }
    }

    /**
     * Four pictures use 2 columns, otherwise up to 3: 1 gives 1, 2 gives 2, 5 and 9 give 3.
     */
    private int columns() {
        return getChildCount() == 4 ? 2 : Math.min(3, getChildCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Cells always fit three columns; at width 1080 with 12px spacing each is (1080 - 24) / 3
        // = 352px.
        int cellWidth = (width - 2 * spacing) / 3;
        int cellHeight = cellWidth;
        if (count == 1) {
            cellWidth = (int) (singleWidth * density);
            cellHeight = (int) (singleHeight * density);
        }
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows, and 4 pictures in 2
        // columns give 2 rows.
        int rows = count == 0 ? 0 : (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Two rows of 352px with a 12px gap measure 716px; no pictures measure 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cellHeight + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns()) * (child.getMeasuredWidth() + spacing);
            int top = (i / columns()) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
