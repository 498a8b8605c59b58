/* Stand-in for the Baidu Map SDK ReverseGeoCodeOption (not served here): the position to look up
 * an address for. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * What to look up in {@link GeoCoder#reverseGeoCode}.
 */
public class ReverseGeoCodeOption {

    private LatLng location;

    public ReverseGeoCodeOption() {
    }

    /**
     * Sets the position to look up.
     */
    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /**
     * Returns the position to look up.
     */
    public LatLng getLocation() {
        return location;
    }
}
