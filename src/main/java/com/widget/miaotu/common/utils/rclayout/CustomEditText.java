/*
 * An AppCompatEditText that adds nothing beyond its two constructors.
 */
package com.widget.miaotu.common.utils.rclayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The profile screen's text field.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the standard edit-text look
        // when the view is inflated from XML.
        super(context, attrs, android.R.attr.editTextStyle);
    }
}
