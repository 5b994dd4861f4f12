/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Result of a reverse geocode: the coordinate, its address text and address parts. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    /** The parts of an address; empty strings where unknown. */
    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";

        public AddressComponent() {
        }
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;

    public ReverseGeoCodeResult(ERRORNO error, LatLng location, String address, AddressComponent addressDetail) {
        super(error);
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
