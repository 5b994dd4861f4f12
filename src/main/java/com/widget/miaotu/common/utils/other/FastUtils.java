package com.widget.miaotu.common.utils.other;

import android.view.View;

/**
 * Tells a repeated tap on the same view within half a second.
 */
public class FastUtils {

    private static final long INTERVAL = 500;
    private static int lastViewId;
    private static long lastTime;

    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        boolean fast = view.getId() == lastViewId && now - lastTime < INTERVAL;
        lastViewId = view.getId();
        lastTime = now;
        return fast;
    }
}
