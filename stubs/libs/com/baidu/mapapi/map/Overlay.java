/* Stand-in for the Baidu Map SDK Overlay (not served here): the common base of the objects a
 * BaiduMap holds and draws. */
package com.baidu.mapapi.map;

/**
 * Something drawn on a map, as returned by {@link BaiduMap#addOverlay}.
 */
public abstract class Overlay {

    Overlay() {
    }
}
