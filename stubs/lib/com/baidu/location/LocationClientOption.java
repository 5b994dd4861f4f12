/* Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: only what the app calls.
 * Settings for a LocationClient. Only openGps affects this stand-in (it decides whether the GPS
 * provider's last fix may be used); the other settings have nothing to act on here. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean openGps;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }
}
