package com.widget.miaotu.common.utils.home.search;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.miaotu.common.utils.home.EditViewWithDel;

/**
 * The search box: a text field with a clear button.
 */
public class EditText_Clear extends EditViewWithDel {

    public EditText_Clear(Context context) {
        super(context);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
