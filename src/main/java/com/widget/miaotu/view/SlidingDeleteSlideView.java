package com.widget.miaotu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of the older version's message list that slides open a delete button. Its only use
 * here is as the type of MsgBean.slideView.
 */
public class SlidingDeleteSlideView extends LinearLayout {

    public SlidingDeleteSlideView(Context context) {
        super(context);
    }

    public SlidingDeleteSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
