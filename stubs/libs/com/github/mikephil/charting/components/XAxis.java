/* Stand-in for MPAndroidChart 3.0.x XAxis (not served here): the chart's horizontal axis. */
package com.github.mikephil.charting.components;

/**
 * The x axis, with the side its labels are drawn on.
 */
public class XAxis extends AxisBase {

    /** Where the x labels are drawn. */
    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    /** Sets where the labels are drawn. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Returns where the labels are drawn. */
    public XAxisPosition getPosition() {
        return position;
    }
}
