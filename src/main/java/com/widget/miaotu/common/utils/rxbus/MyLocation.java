package com.widget.miaotu.common.utils.rxbus;

/**
 * Where the user is: a place name to show and its longitude and latitude.
 */
public class MyLocation {
    public String location;
    private final String lon;
    private final String lat;

    public MyLocation(String location, String lon, String lat) {
        this.location = location;
        this.lon = lon;
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }
}
