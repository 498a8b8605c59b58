/* Stand-in for MPAndroidChart 3.0.x Entry (not served here): a plain x/y value pair. */
package com.github.mikephil.charting.data;

/**
 * One point of a data set: an x position and a y value.
 */
public class Entry {

    private float x;
    private float y;

    /** Creates an entry at (0, 0). */
    public Entry() {
    }

    /** Creates an entry at the given x with the given y value. */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Returns the x position. */
    public float getX() {
        return x;
    }

    /** Returns the y value. */
    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
