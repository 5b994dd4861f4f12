/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * An image for markers and info windows: either a resource id or a ready bitmap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final int resId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** The image as a drawable with its bounds set to its own size, or null if it can't be resolved. */
    Drawable toDrawable(Context context) {
        Drawable d = null;
        if (bitmap != null) {
            d = new BitmapDrawable(context.getResources(), bitmap);
        } else if (resId != 0) {
            try {
                d = context.getResources().getDrawable(resId, context.getTheme());
            } catch (RuntimeException e) {
                d = null;
            }
        }
        if (d != null) {
            int w = Math.max(1, d.getIntrinsicWidth());
            int h = Math.max(1, d.getIntrinsicHeight());
            d.setBounds(0, 0, w, h);
        }
        return d;
    }
}
