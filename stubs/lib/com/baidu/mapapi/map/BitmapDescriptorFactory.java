/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Makes BitmapDescriptors from a resource or a view. */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
