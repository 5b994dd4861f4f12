/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * A change to the map camera, applied by BaiduMap.setMapStatus / animateMapStatus. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    /** The new status: the parts this update sets, the rest taken from current. */
    MapStatus applyTo(MapStatus current) {
        if (change == null) {
            return current;
        }
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom);
    }
}
