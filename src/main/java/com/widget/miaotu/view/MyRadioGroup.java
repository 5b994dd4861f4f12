/*
 * Once inflation ends, gathers every RadioButton beneath it at any nesting depth and gives each
 * one a check listener. Checking one button unchecks all the others, records its id and tells the
 * group listener.
 */
package com.widget.miaotu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit in rows (nested layouts): checking one unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private final List<RadioButton> buttons = new ArrayList<RadioButton>();
    private OnCheckedChangeListener listener;
    /**
     * Stays NO_ID until a button is checked, either in the layout or later.
     */
    private int checkedId = View.NO_ID;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Buttons are collected only here, so buttons added to the tree after inflation are not
        // part of the group.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton button = (RadioButton) child;
                buttons.add(button);
                // If the layout checks several buttons, the last one in depth-first order becomes
                // checkedId.
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                        // The unchecks that select makes arrive here with isChecked false and are
                        // ignored, which keeps select from recursing.
                        if (isChecked) {
                            select(view.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    /**
     * Goes through setChecked so that the button's own listener runs select. An id that no
     * collected button has changes nothing.
     */
    public void check(int id) {
        for (RadioButton button : buttons) {
            if (button.getId() == id) {
                button.setChecked(true);
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    private void select(int id) {
        for (RadioButton button : buttons) {
            if (button.getId() != id) {
                button.setChecked(false);
            }
        }
        // checkedId is updated before the listener runs, so getCheckedRadioButtonId called inside
        // the callback already returns id.
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
