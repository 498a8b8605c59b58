/* Stand-in for MPAndroidChart 3.0.x IAxisValueFormatter (not served here). */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value into the label text drawn for it.
 */
public interface IAxisValueFormatter {

    /** Returns the label for value on the given axis. */
    String getFormattedValue(float value, AxisBase axis);
}
