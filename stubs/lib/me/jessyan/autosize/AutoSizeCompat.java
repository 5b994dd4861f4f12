/* Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only what the app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;

/** Screen density adaptation is not done here: the resources keep the device's own metrics. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        // no-op
    }
}
