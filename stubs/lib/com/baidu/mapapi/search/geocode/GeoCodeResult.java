/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Result of a forward geocode: the coordinate found for the address (null when not found). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private final LatLng location;
    private final String address;

    public GeoCodeResult(ERRORNO error, LatLng location, String address) {
        super(error);
        this.location = location;
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    /** The address that was looked up. */
    public String getAddress() {
        return address;
    }
}
