/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Popup whose content sits at the bottom edge over a dimmed screen. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    void placeContent(View content, FrameLayout.LayoutParams lp, ViewGroup host) {
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setBackground(new ColorDrawable(DIM_COLOR));
    }
}
