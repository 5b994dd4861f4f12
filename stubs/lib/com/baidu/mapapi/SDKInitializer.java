/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * There is no map engine here; initialize() only remembers the application context. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The context given to initialize(), or null before it was called. */
    static Context getContext() {
        return appContext;
    }
}
