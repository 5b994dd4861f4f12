/* Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves: only what the app calls. */
package com.umeng.update;

import android.content.Context;

/** No update service here: checking for an update does nothing. */
public final class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
        // no-op
    }
}
