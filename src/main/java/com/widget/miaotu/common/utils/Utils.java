package com.widget.miaotu.common.utils;

import android.content.res.Resources;

/**
 * dp to px with the screen's density.
 */
public class Utils {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
