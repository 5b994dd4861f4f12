/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
 * Reads the active network type from ConnectivityManager. */
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class PlayerUtils {

    public static final int NETWORK_MOBILE = 4;

    private PlayerUtils() {
    }

    /** NETWORK_MOBILE while a mobile connection is active, else 0. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_WIMAX:
                return NETWORK_MOBILE;
            default:
                return 0;
        }
    }
}
