/* Stand-in for MPAndroidChart 3.0.x AxisBase (not served here): keeps an axis's range, labels and formatter. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Range, label positions, grid flag and label formatter of an axis. A custom minimum or maximum
 * (setAxisMinimum / setAxisMaximum) stays until reset; otherwise the range follows the data.
 */
public abstract class AxisBase extends ComponentBase {

    /** Current maximum of the axis range. */
    public float mAxisMaximum = 0f;
    /** Current minimum of the axis range. */
    public float mAxisMinimum = 0f;
    /** Current size of the axis range. */
    public float mAxisRange = 0f;
    /** Values that get a label, computed with the range. */
    public float[] mEntries = new float[0];
    /** Number of used values in mEntries. */
    public int mEntryCount;

    private boolean customAxisMin;
    private boolean customAxisMax;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;
    private final IAxisValueFormatter defaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return new DecimalFormat("###,###,##0.##").format(value);
        }
    };

    /** Sets whether grid lines are drawn at the labels. */
    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /** Returns whether grid lines are drawn. */
    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Sets the smallest step between labels, and turns that limit on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /**
     * Sets the wanted number of labels (kept between 2 and 25). With force, exactly that many
     * evenly spaced labels are used; otherwise it is a hint and round steps are chosen.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    /** Sets the label formatter; null restores the default one. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Returns the label formatter in use. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : defaultFormatter;
    }

    /** Fixes the axis minimum at min. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** Fixes the axis maximum at max. */
    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** Older name of setAxisMaximum. */
    @Deprecated
    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /** Lets the minimum follow the data again. */
    public void resetAxisMinimum() {
        customAxisMin = false;
    }

    /** Lets the maximum follow the data again. */
    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    /** Space added below the data minimum when it is not fixed. */
    protected float spaceBelow(float dataMin, float dataMax) {
        return 0f;
    }

    /** Space added above the data maximum when it is not fixed. */
    protected float spaceAbove(float dataMin, float dataMax) {
        return 0f;
    }

    /**
     * Sets the range from the data bounds (keeping fixed ends) and computes the label values.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin - spaceBelow(dataMin, dataMax);
        float max = customAxisMax ? mAxisMaximum : dataMax + spaceAbove(dataMin, dataMax);
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeEntries();
    }

    private void computeEntries() {
        float range = mAxisRange;
        if (range <= 0f || Float.isNaN(range) || Float.isInfinite(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        if (forceLabels) {
            float step = range / (labelCount - 1);
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = mAxisMinimum + step * i;
            }
            mEntryCount = labelCount;
            return;
        }
        double interval = niceStep(range / labelCount);
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        int count = 0;
        for (double v = first; v <= mAxisMaximum + interval * 1e-6 && count < 1000; v += interval) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            double v = first + interval * i;
            mEntries[i] = Math.abs(v) < interval * 1e-6 ? 0f : (float) v;
        }
        mEntryCount = count;
    }

    private static double niceStep(double raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double nice = digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** Returns the label text of the label value at index. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
