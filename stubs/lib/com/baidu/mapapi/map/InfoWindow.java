/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * A popup drawn above a point; tapping it calls its listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final BitmapDescriptor bitmap;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    /** yOffset: pixels between the point and the bottom of the window. */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    BitmapDescriptor getBitmap() {
        return bitmap;
    }

    LatLng getPosition() {
        return position;
    }

    int getYOffset() {
        return yOffset;
    }

    OnInfoWindowClickListener getListener() {
        return listener;
    }
}
