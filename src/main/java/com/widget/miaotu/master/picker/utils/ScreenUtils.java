/*
 * Reads the screen width and converts between dp and px using the display density. dp to px rounds
 * to the nearest pixel, so 10 dp at density 2.75 gives 27.5, rounded to 28. px to dp stays a
 * float.
 */
package com.widget.miaotu.master.picker.utils;

import android.content.Context;

/**
 * Screen size and dp / px conversions.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
