/* Stand-in for MPAndroidChart 3.0.x MarkerView (not served here): a layout drawn at the highlighted value. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * A marker made from a layout resource. Subclasses fill their views in refreshContent and then
 * call super, which measures and lays the marker out at its new size.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF offset = new MPPointF();
    private final MPPointF drawOffset = new MPPointF();
    private WeakReference<Chart> chartRef;

    /** Inflates layoutResource into this marker. */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** Sets the chart the marker is drawn on (used to keep it inside the chart). */
    public void setChartView(Chart chart) {
        chartRef = chart != null ? new WeakReference<Chart>(chart) : null;
    }

    /** Returns the chart set with setChartView, or null. */
    public Chart getChartView() {
        return chartRef != null ? chartRef.get() : null;
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF base = getOffset();
        drawOffset.x = base.x;
        drawOffset.y = base.y;
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        if (posX + drawOffset.x < 0) {
            drawOffset.x = -posX;
        } else if (chart != null && posX + width + drawOffset.x > chart.getWidth()) {
            drawOffset.x = chart.getWidth() - posX - width;
        }
        if (posY + drawOffset.y < 0) {
            drawOffset.y = -posY;
        } else if (chart != null && posY + height + drawOffset.y > chart.getHeight()) {
            drawOffset.y = chart.getHeight() - posY - height;
        }
        return drawOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
