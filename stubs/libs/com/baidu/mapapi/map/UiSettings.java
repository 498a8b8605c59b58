/* Stand-in for the Baidu Map SDK UiSettings (not served here): keeps the gesture switches it is
 * given. */
package com.baidu.mapapi.map;

/**
 * Gesture switches of one map.
 */
public final class UiSettings {

    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * Turns the tilt (overlook) gesture on or off.
     */
    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
