/* Stand-in for the Baidu Map SDK OnGetGeoCoderResultListener (not served here): receives GeoCoder
 * results. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives the results of a {@link GeoCoder}, on the thread that asked.
 */
public interface OnGetGeoCoderResultListener {

    /** Result of an address-to-position search. */
    void onGetGeoCodeResult(GeoCodeResult result);

    /** Result of a position-to-address search. */
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
