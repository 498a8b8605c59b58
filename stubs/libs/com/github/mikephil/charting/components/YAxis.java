/* Stand-in for MPAndroidChart 3.0.x YAxis (not served here): a vertical axis of a chart. */
package com.github.mikephil.charting.components;

/**
 * A left or right y axis, with zero line and top/bottom space (in percent of the data range).
 */
public class YAxis extends AxisBase {

    /** Which side's axis a data set is drawn against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency axisDependency;
    private boolean drawZeroLine;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    /** Creates a left axis. */
    public YAxis() {
        this(AxisDependency.LEFT);
    }

    /** Creates the axis for the given side. */
    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    /** Returns the side of this axis. */
    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** Sets whether a line is drawn at the value 0. */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    /** Returns whether a line is drawn at 0. */
    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /** Sets the space above the largest value, in percent of the data range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    @Override
    protected float spaceBelow(float dataMin, float dataMax) {
        return Math.abs(dataMax - dataMin) / 100f * spaceBottom;
    }

    @Override
    protected float spaceAbove(float dataMin, float dataMax) {
        return Math.abs(dataMax - dataMin) / 100f * spaceTop;
    }
}
