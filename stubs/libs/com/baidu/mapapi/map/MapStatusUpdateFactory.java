/* Stand-in for the Baidu Map SDK MapStatusUpdateFactory (not served here): builds the centre/zoom
 * changes the app applies to its BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Builds {@link MapStatusUpdate}s.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * Centres the map on {@code latLng} at {@code zoom} (clamped to the map's zoom range).
     */
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom);
    }

    /**
     * Centres the map on the box and picks the largest zoom at which the whole box fits into
     * {@code width} x {@code height} pixels. With no pixel size the zoom is left as it is.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        if (bounds == null) {
            throw new IllegalArgumentException("bounds can not be null");
        }
        return new MapStatusUpdate(bounds, width, height);
    }
}
