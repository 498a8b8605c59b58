/* Stand-in for the Baidu Map SDK SDKInitializer (not served here): keeps the application context
 * and coordinate type it is given; no key check, nothing talks to any server. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Process-wide set-up of the map SDK. The stand-in keeps the context (used by the search
 * stand-ins to reach android.location.Geocoder) and the chosen coordinate type.
 */
public class SDKInitializer {

    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    /**
     * Keeps the application context of the given context.
     */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * Sets the coordinate type of the coordinates given to the map.
     */
    public static synchronized void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

    /**
     * Stand-in accessor: the context given to {@link #initialize}, or null before it is called.
     */
    public static synchronized Context getContext() {
        return sContext;
    }
}
