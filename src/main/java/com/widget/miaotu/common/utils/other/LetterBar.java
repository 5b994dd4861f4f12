package com.widget.miaotu.common.utils.other;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.miaotu.master.home.other.SideBar;

/**
 * The A-Z index bar of a contact list.
 */
public class LetterBar extends SideBar {

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
