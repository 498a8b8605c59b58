/* Stand-in for MPAndroidChart 3.0.x ChartData (not served here): keeps the data sets given. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a chart. The list given to the constructor is kept as is (not copied).
 */
public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    /** Creates data without data sets. */
    public ChartData() {
        mDataSets = new ArrayList<T>();
    }

    /** Creates data over the given list of data sets (null means empty). */
    public ChartData(List<T> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
        notifyDataChanged();
    }

    /** Returns the data set list itself. */
    public List<T> getDataSets() {
        return mDataSets;
    }

    /** Returns the data set at index, or null when there is none. */
    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    /** Returns the number of data sets. */
    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Returns the number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Sets the value text size (dp) of every data set. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    /** Recomputes the bounds of every data set after the entries changed. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
    }

    /** Returns the smallest y value over all data sets with entries. */
    public float getYMin() {
        return bound(null, true, true);
    }

    /** Returns the largest y value over all data sets with entries. */
    public float getYMax() {
        return bound(null, true, false);
    }

    /** Returns the smallest y value of the sets drawn against axis (all sets when none is). */
    public float getYMin(YAxis.AxisDependency axis) {
        return hasSetsFor(axis) ? bound(axis, true, true) : getYMin();
    }

    /** Returns the largest y value of the sets drawn against axis (all sets when none is). */
    public float getYMax(YAxis.AxisDependency axis) {
        return hasSetsFor(axis) ? bound(axis, true, false) : getYMax();
    }

    /** Returns the smallest x value over all data sets with entries. */
    public float getXMin() {
        return bound(null, false, true);
    }

    /** Returns the largest x value over all data sets with entries. */
    public float getXMax() {
        return bound(null, false, false);
    }

    private boolean hasSetsFor(YAxis.AxisDependency axis) {
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0 && set.getAxisDependency() == axis) {
                return true;
            }
        }
        return false;
    }

    private float bound(YAxis.AxisDependency axis, boolean y, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        boolean found = false;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            found = true;
            float v = y ? (min ? set.getYMin() : set.getYMax()) : (min ? set.getXMin() : set.getXMax());
            result = min ? Math.min(result, v) : Math.max(result, v);
        }
        return found ? result : 0f;
    }
}
