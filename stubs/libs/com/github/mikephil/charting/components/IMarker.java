/* Stand-in for MPAndroidChart 3.0.x IMarker (not served here): a view drawn at a highlighted value. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Something a chart draws at its highlighted value.
 */
public interface IMarker {

    /** Returns the offset from the value's position to the marker's top left corner. */
    MPPointF getOffset();

    /** Returns the offset to use at the given position, kept inside the chart. */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Updates the content for the newly highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for a value at (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
