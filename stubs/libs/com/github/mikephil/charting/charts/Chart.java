/* Stand-in for MPAndroidChart 3.0.x Chart (not served here): a view that keeps its data, x axis, legend and marker. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Base of the charts: holds the data, x axis, legend, description and marker. Touching the chart
 * highlights the nearest value and hands it to the marker, which is drawn at that value.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected IMarker mMarker;
    private boolean touchEnabled = true;
    private Highlight highlighted;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the data to show; clears any highlight and recomputes the axes. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Returns the data set with setData, or null. */
    public T getData() {
        return mData;
    }

    /** Recomputes bounds and axes after the data (or the lists it holds) changed. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
    }

    /** Returns the x axis. */
    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Returns the legend. */
    public Legend getLegend() {
        return mLegend;
    }

    /** Returns the description. */
    public Description getDescription() {
        return mDescription;
    }

    /** Sets whether touches highlight values. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Sets the marker drawn at the highlighted value (null for none). */
    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Returns the marker, or null. */
    public IMarker getMarker() {
        return mMarker;
    }

    /**
     * Highlights the value h points at (null clears the highlight). The marker's refreshContent
     * is called with the entry found.
     */
    public void highlightValue(Highlight h) {
        Entry e = h != null ? getEntryForHighlight(h) : null;
        highlighted = e != null ? h : null;
        if (e != null && mMarker != null) {
            mMarker.refreshContent(e, h);
        }
        invalidate();
    }

    /** Returns the entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e != null && e.getX() == h.getX()) {
                if (best == null || Math.abs(e.getY() - h.getY()) < Math.abs(best.getY() - h.getY())) {
                    best = e;
                }
            }
        }
        return best;
    }

    /** Recomputes the axis ranges from the data. */
    protected abstract void calcMinMax();

    /** Draws axes, data and legend. */
    protected abstract void drawChart(Canvas canvas);

    /** Returns the pixel position {x, y} of entry e of set. */
    protected abstract float[] getPosition(Entry e, IDataSet<? extends Entry> set);

    /** Converts dp to pixels. */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calcMinMax();
        drawChart(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(5f), getHeight() - dp(5f), mTextPaint);
        }
        if (highlighted != null && mMarker != null) {
            Entry e = getEntryForHighlight(highlighted);
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
            if (e != null && set != null) {
                float[] pos = getPosition(e, set);
                highlighted.setDraw(pos[0], pos[1]);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Highlight h = findNearest(event.getX(), event.getY());
                if (h != null) {
                    highlightValue(h);
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight findNearest(float touchX, float touchY) {
        calcMinMax();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e == null) {
                    continue;
                }
                float[] pos = getPosition(e, set);
                float dx = Math.abs(pos[0] - touchX);
                float dy = Math.abs(pos[1] - touchY);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
