/*
 * Draws cellCount filled circles in a row, sized from the view's height. It redraws whenever the
 * count or the current position changes.
 */
package com.widget.miaotu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.widget.miaotu.R;

/**
 * A row of dots, one per banner page; the current page's dot is in the accent colour.
 */
public class BannerIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cellCount;
    private int currentPosition;

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        // A position outside 0 to cellCount-1 leaves every dot grey.
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot's diameter equals the view's height.
        float radius = getHeight() / 2f;
        for (int i = 0; i < cellCount; i++) {
            paint.setColor(getResources().getColor(i == currentPosition ? R.color.colorAccent : R.color.color_D4D4D4));
            // Centres are spaced three radii apart, which leaves one radius of gap between dots.
            // With a height of 20 px, the centres fall at 10, 40 and 70 px.
            canvas.drawCircle(radius + i * radius * 3, radius, radius, paint);
        }
    }
}
