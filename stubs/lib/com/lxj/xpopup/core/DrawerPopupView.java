/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Full-height side drawer over a dimmed screen: at the right edge when the builder set
 * popupPosition(PopupPosition.Right), otherwise at the left edge.
 */
public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    void placeContent(View content, FrameLayout.LayoutParams lp, ViewGroup host) {
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = popupInfo.popupPosition == PopupPosition.Right
                ? Gravity.RIGHT | Gravity.TOP : Gravity.LEFT | Gravity.TOP;
        setBackground(new ColorDrawable(DIM_COLOR));
    }
}
