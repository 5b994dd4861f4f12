/* Stand-in for the Mob / ShareSDK core (com.mob), which no registry serves: only what the app calls. */
package com.mob;

import android.content.Context;

/** Holds the application context given to init; getContext returns it (null before init). */
public final class MobSDK {

    private static volatile Context appContext;

    private MobSDK() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
