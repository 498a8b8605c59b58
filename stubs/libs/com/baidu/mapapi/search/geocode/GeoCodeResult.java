/* Stand-in for the Baidu Map SDK GeoCodeResult (not served here): the result type of a forward
 * geocode, which the app only names in its listener. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of an address-to-position search.
 */
public class GeoCodeResult extends SearchResult {

    public GeoCodeResult() {
    }
}
