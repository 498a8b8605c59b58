/* Stand-in for MPAndroidChart 3.0.x ILineDataSet (not served here): read access to a line data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A data set drawn as a line, with its line and fill settings.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    /** Returns how the line is drawn between points. */
    LineDataSet.Mode getMode();

    /** Returns the line width in dp. */
    float getLineWidth();

    /** Returns whether the area under the line is filled. */
    boolean isDrawFilledEnabled();

    /** Returns the fill colour. */
    int getFillColor();

    /** Returns whether a circle is drawn at each point. */
    boolean isDrawCirclesEnabled();

    /** Returns whether the circles have a hole. */
    boolean isDrawCircleHoleEnabled();
}
