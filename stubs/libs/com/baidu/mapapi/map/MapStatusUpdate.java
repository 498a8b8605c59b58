/* Stand-in for the Baidu Map SDK MapStatusUpdate (not served here): a change of centre and zoom,
 * made by MapStatusUpdateFactory and applied by BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change to the map's status: a new centre and zoom, or a box to fit into a pixel area.
 */
public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.width = 0;
        this.height = 0;
    }

    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        this.target = null;
        this.zoom = 0;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the status that results from applying this change to {@code current}.
     */
    MapStatus applyTo(MapStatus current) {
        if (bounds == null) {
            LatLng center = target != null ? target : current.target;
            return new MapStatus(center, BaiduMap.clampZoom(zoom));
        }
        double west = BaiduMap.worldX(bounds.southwest.longitude);
        double east = BaiduMap.worldX(bounds.northeast.longitude);
        double north = BaiduMap.worldY(bounds.northeast.latitude);
        double south = BaiduMap.worldY(bounds.southwest.latitude);
        LatLng center = new LatLng(BaiduMap.latitudeOf((north + south) / 2),
                BaiduMap.longitudeOf((west + east) / 2));
        float newZoom = current.zoom;
        if (width > 0 && height > 0) {
            double spanX = Math.abs(east - west) * BaiduMap.TILE_SIZE;
            double spanY = Math.abs(south - north) * BaiduMap.TILE_SIZE;
            double fit = Double.MAX_VALUE;
            if (spanX > 0) {
                fit = Math.min(fit, log2(width / spanX));
            }
            if (spanY > 0) {
                fit = Math.min(fit, log2(height / spanY));
            }
            newZoom = fit == Double.MAX_VALUE ? BaiduMap.MAX_ZOOM : (float) fit;
        }
        return new MapStatus(center, BaiduMap.clampZoom(newZoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
