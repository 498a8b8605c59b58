/* Stand-in for MPAndroidChart 3.0.x MPPointF (not served here): a plain float point. */
package com.github.mikephil.charting.utils;

/**
 * A point with float coordinates, used for marker offsets.
 */
public class MPPointF {

    /** The x coordinate. */
    public float x;
    /** The y coordinate. */
    public float y;

    /** Creates the point (0, 0). */
    public MPPointF() {
    }

    /** Creates the point (x, y). */
    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
