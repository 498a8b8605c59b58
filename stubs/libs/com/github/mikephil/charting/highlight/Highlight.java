/* Stand-in for MPAndroidChart 3.0.x Highlight (not served here): the highlighted value of a chart. */
package com.github.mikephil.charting.highlight;

/**
 * Describes a highlighted value: its x and y, the index of its data set and where it was drawn.
 */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private float drawX;
    private float drawY;

    /** Creates a highlight for the value (x, y) of the data set at dataSetIndex. */
    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** Returns the x value. */
    public float getX() {
        return x;
    }

    /** Returns the y value. */
    public float getY() {
        return y;
    }

    /** Returns the index of the data set the value belongs to. */
    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** Records the pixel position the value was drawn at. */
    public void setDraw(float x, float y) {
        this.drawX = x;
        this.drawY = y;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex;
    }
}
