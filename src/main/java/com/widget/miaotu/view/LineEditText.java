/*
 * An EditText that draws a one-pixel line along its bottom edge in the modify_editline colour
 * after normal text drawing.
 */
package com.widget.miaotu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.widget.miaotu.R;

public class LineEditText extends EditText {

	private Paint paint;
	private Paint mPaint = new Paint();
	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(getResources().getColor(R.color.modify_editline));
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw so the line sits over the text, spanning x 0 to width-1 on the
		// last pixel row.
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,mPaint);
	}

}
