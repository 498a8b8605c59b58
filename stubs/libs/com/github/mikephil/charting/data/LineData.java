/* Stand-in for MPAndroidChart 3.0.x LineData (not served here): the line data sets of a LineChart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The line data sets shown by a LineChart.
 */
public class LineData extends ChartData<ILineDataSet> {

    /** Creates data without lines. */
    public LineData() {
        super();
    }

    /** Creates data over the given list of lines (kept, not copied). */
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
