/* Stand-in for the Pgyer SDK (com.pgyersdk), which no registry serves: only what the app calls. */
package com.pgyersdk.crash;

import android.content.Context;

/** No crash reporting service here: registering does nothing. */
public final class PgyCrashManager {

    private PgyCrashManager() {
    }

    public static void register(Context context) {
        // no-op
    }
}
