/* Stand-in for StatusBarCompat (com.githang.statusbar), which no registry serves: only what the app calls. */
package com.githang.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the window's status bar. */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * Sets the status bar colour; {@code lightStatusBar} asks for dark status bar icons.
     * The app passes a colour resource id (R.color.colorAccent), so a value that names a colour
     * resource is resolved to its colour; any other value is used as the colour itself.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, boolean lightStatusBar) {
        int color = resolveColor(activity, statusColor);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int resolveColor(Activity activity, int value) {
        try {
            if ("color".equals(activity.getResources().getResourceTypeName(value))) {
                return activity.getResources().getColor(value, activity.getTheme());
            }
        } catch (Resources.NotFoundException notAResourceId) {
            // a plain colour value
        }
        return value;
    }
}
