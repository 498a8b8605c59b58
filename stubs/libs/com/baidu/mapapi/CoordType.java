/* Stand-in for the Baidu Map SDK CoordType (not served here): the coordinate systems the map
 * can be told to take. */
package com.baidu.mapapi;

/**
 * Coordinate system of the latitudes and longitudes handed to the map.
 */
public enum CoordType {
    /** Baidu's own latitude/longitude system. */
    BD09LL,
    /** The national survey (Mars) system. */
    GCJ02
}
