/* Stand-in for the Baidu Location SDK BDAbstractLocationListener (not served here): receives the
 * positions a LocationClient hands on. */
package com.baidu.location;

/**
 * Receives positions from a {@link LocationClient}, on the looper of the thread that started it.
 */
public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    /**
     * Called with each position, or with an error position (see {@link BDLocation#getLocType()}).
     */
    public abstract void onReceiveLocation(BDLocation location);
}
