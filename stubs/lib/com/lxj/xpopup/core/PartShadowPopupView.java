/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Popup shown just below the builder's atView anchor (full width); only the part of the screen
 * below the anchor is dimmed. Without an anchor it starts at the top of the content frame.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    void placeContent(View content, FrameLayout.LayoutParams lp, ViewGroup host) {
        int top = 0;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] a = new int[2];
            int[] h = new int[2];
            anchor.getLocationInWindow(a);
            host.getLocationInWindow(h);
            top = Math.max(0, a[1] + anchor.getHeight() - h[1]);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        lp.topMargin = top;
        setBackground(new InsetDrawable(new ColorDrawable(DIM_COLOR), 0, top, 0, 0));
    }
}
