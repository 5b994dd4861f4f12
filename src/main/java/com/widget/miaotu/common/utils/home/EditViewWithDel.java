/*
 * A text watcher shows the clear icon in the end compound-drawable slot only while the text is
 * non-empty. A finger lift over that icon's area counts as a tap that empties the field.
 */
package com.widget.miaotu.common.utils.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.widget.miaotu.R;

/**
 * A text field that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class EditViewWithDel extends AppCompatEditText {
    private Drawable clear;

    public EditViewWithDel(Context context) {
        this(context, null);
    }

    public EditViewWithDel(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clear = ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear);
        // 16dp in pixels; at density 3 the icon is 48 by 48.
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hidden at first, which also drops any end drawable the layout gave.
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Replaces only the end slot; the start, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawablesRelative(d[0], d[1], show ? clear : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap zone is measured from the right edge: width 500, end padding 20 and a 48-pixel
        // icon give x of at least 432. Clearing fires the watcher, which hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
