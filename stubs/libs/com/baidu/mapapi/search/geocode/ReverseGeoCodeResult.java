/* Stand-in for the Baidu Map SDK ReverseGeoCodeResult (not served here): the address found for a
 * position. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a position-to-address search: the address text (null when the search failed) and the
 * position asked about.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private LatLng location;

    public ReverseGeoCodeResult() {
    }

    public ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }

    /**
     * Returns the address text, or null when none was found.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the position that was looked up.
     */
    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
