/* Stand-in for the Baidu Map SDK MapStatus (not served here): the centre and zoom level the map
 * shows. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * What the map shows: its centre and zoom level.
 */
public final class MapStatus {

    /** Centre of the map. */
    public final LatLng target;
    /** Zoom level; each level doubles the scale. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }
}
