/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * The user's position for the map's "my location" layer (there is no map to show it on here). */
package com.baidu.mapapi.map;

public final class MyLocationData {
    private MyLocationData() {
    }

    public static final class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
