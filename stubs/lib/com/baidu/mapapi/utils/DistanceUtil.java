/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Great-circle distance by the haversine formula. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public final class DistanceUtil {

    /** Mean Earth radius in metres. */
    private static final double EARTH_RADIUS_M = 6371008.8;

    private DistanceUtil() {
    }

    /** Distance in metres between two points along the Earth's surface; -1 if either is null. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        h = Math.min(1.0, Math.max(0.0, h));
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }
}
