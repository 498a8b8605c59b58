/* Stand-in for MPAndroidChart 3.0.x IDataSet (not served here): read access to a data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * A labelled list of entries with its colour, axis and value-text settings.
 */
public interface IDataSet<T extends Entry> {

    /** Returns the legend label. */
    String getLabel();

    /** Returns the number of entries. */
    int getEntryCount();

    /** Returns the entry at index, in list order. */
    T getEntryForIndex(int index);

    /** Recomputes the minimum and maximum values. */
    void calcMinMax();

    /** Returns the smallest y value. */
    float getYMin();

    /** Returns the largest y value. */
    float getYMax();

    /** Returns the smallest x value. */
    float getXMin();

    /** Returns the largest x value. */
    float getXMax();

    /** Returns the main colour. */
    int getColor();

    /** Returns whether the set is drawn. */
    boolean isVisible();

    /** Returns the y axis the set is drawn against. */
    YAxis.AxisDependency getAxisDependency();

    /** Returns whether value texts are drawn. */
    boolean isDrawValuesEnabled();

    /** Sets the value text size in dp. */
    void setValueTextSize(float size);

    /** Returns the value text size in dp. */
    float getValueTextSize();

    /** Returns whether the values can be highlighted. */
    boolean isHighlightEnabled();
}
