/* Stand-in for the Baidu Map SDK OverlayOptions (not served here): the common base of the
 * overlay descriptions given to BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay before it is added to a map.
 */
public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /**
     * Makes the overlay this description stands for.
     */
    abstract Overlay newOverlay();
}
