/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * A point of interest on the map. This stand-in has no POI data, so none is ever reported. */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
