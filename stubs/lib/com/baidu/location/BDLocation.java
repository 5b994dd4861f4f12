/* Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: only what the app calls.
 * A position fix in degrees. */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + ", " + longitude + "]";
    }
}
