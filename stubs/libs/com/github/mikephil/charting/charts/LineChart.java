/* Stand-in for MPAndroidChart 3.0.x LineChart (not served here): keeps its data and axes and draws each line as a plain polyline. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A line chart: x axis, left and right y axes, border, and one line per data set (straight,
 * stepped or smoothed), with optional fill, circles and value texts. Zooming is not done; the
 * scale and pinch flags are only kept.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    private final RectF content = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Returns the data (same as getData). */
    public LineData getLineData() {
        return mData;
    }

    /** Returns the left y axis. */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Returns the right y axis. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Sets whether a border is drawn around the data area. */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Sets the border colour. */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Sets whether x scaling would be allowed (kept only). */
    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    /** Sets whether y scaling would be allowed (kept only). */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Sets whether pinch zoom scales both axes together (kept only). */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private YAxis axisFor(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float pixelX(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return content.left + (x - mXAxis.mAxisMinimum) / range * content.width();
    }

    private float pixelY(float y, YAxis axis) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return content.bottom - (y - axis.mAxisMinimum) / range * content.height();
    }

    @Override
    protected float[] getPosition(Entry e, IDataSet<? extends Entry> set) {
        computeContent();
        float x = pixelX(e.getX());
        return new float[]{x, pixelY(e.getY(), axisFor(set.getAxisDependency()))};
    }

    private float labelWidth(AxisBase axis) {
        measurePaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            w = Math.max(w, measurePaint.measureText(axis.getFormattedLabel(i)));
        }
        return w;
    }

    private float legendHeight() {
        measurePaint.setTextSize(dp(mLegend.getTextSize()));
        float line = measurePaint.getFontSpacing() + dp(2f);
        List<ILineDataSet> sets = mData.getDataSets();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            return sets.size() * line;
        }
        if (!mLegend.isWordWrapEnabled()) {
            return line;
        }
        float rowWidth = 0f;
        int rows = 1;
        float max = getWidth() - dp(10f);
        for (ILineDataSet set : sets) {
            float w = legendItemWidth(set);
            if (rowWidth > 0 && rowWidth + w > max) {
                rows++;
                rowWidth = 0f;
            }
            rowWidth += w;
        }
        return rows * line;
    }

    private float legendItemWidth(ILineDataSet set) {
        measurePaint.setTextSize(dp(mLegend.getTextSize()));
        String label = set.getLabel() != null ? set.getLabel() : "";
        return dp(8f) + dp(5f) + measurePaint.measureText(label) + dp(10f);
    }

    private void computeContent() {
        float pad = dp(5f);
        float left = pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad;
        if (axisLeft.isEnabled()) {
            left += labelWidth(axisLeft) + dp(4f);
        }
        if (axisRight.isEnabled()) {
            right -= labelWidth(axisRight) + dp(4f);
        }
        if (mXAxis.isEnabled()) {
            measurePaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = measurePaint.getFontSpacing() + dp(4f);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= h;
            }
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        if (mData != null && mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float h = legendHeight();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= h;
            } else {
                top += h;
            }
        }
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeContent();
        drawGridAndBorder(canvas);
        int save = canvas.save();
        canvas.clipRect(content);
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawLine(canvas, set);
            }
        }
        canvas.restoreToCount(save);
        drawAxisLabels(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, sets);
        }
    }

    private void drawGridAndBorder(Canvas canvas) {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.7f));
        gridPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = pixelX(mXAxis.mEntries[i]);
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float y = pixelY(axis.mEntries[i], axis);
                    canvas.drawLine(content.left, y, content.right, y, gridPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                float y = pixelY(0f, axis);
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }
        if (drawBorders) {
            gridPaint.setColor(borderColor);
            gridPaint.setStrokeWidth(dp(1f));
            canvas.drawRect(content, gridPaint);
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        YAxis axis = axisFor(set.getAxisDependency());
        Path path = new Path();
        float firstX = 0f;
        float prevX = 0f;
        float prevY = 0f;
        boolean started = false;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = pixelX(e.getX());
            float y = pixelY(e.getY(), axis);
            if (!started) {
                path.moveTo(x, y);
                firstX = x;
                started = true;
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float midX = prevX + (x - prevX) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (!started) {
            return;
        }
        if (set.isDrawFilledEnabled()) {
            float base = axis.mAxisMinimum > 0f ? axis.mAxisMinimum
                    : (axis.mAxisMaximum < 0f ? axis.mAxisMaximum : 0f);
            Path fill = new Path(path);
            fill.lineTo(prevX, pixelY(base, axis));
            fill.lineTo(firstX, pixelY(base, axis));
            fill.close();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        linePaint.setColor(set.getColor());
        canvas.drawPath(path, linePaint);

        DecimalFormat format = new DecimalFormat("###,###,##0.0");
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = pixelX(e.getX());
            float y = pixelY(e.getY(), axis);
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getColor());
                canvas.drawCircle(x, y, dp(4f), fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(2f), fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                labelPaint.setColor(set.getColor());
                labelPaint.setTextSize(dp(set.getValueTextSize()));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format.format(e.getY()), x, y - dp(5f), labelPaint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        if (mXAxis.isEnabled()) {
            labelPaint.setColor(mXAxis.getTextColor());
            labelPaint.setTextSize(dp(mXAxis.getTextSize()));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getFormattedLabel(i);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float x = pixelX(mXAxis.mEntries[i]);
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, x, content.bottom + labelPaint.getTextSize() + dp(2f), labelPaint);
                }
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, x, content.top - dp(4f), labelPaint);
                }
                if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    canvas.drawText(label, x, content.bottom - dp(4f), labelPaint);
                }
                if (p == XAxis.XAxisPosition.TOP_INSIDE) {
                    canvas.drawText(label, x, content.top + labelPaint.getTextSize() + dp(2f), labelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            labelPaint.setColor(axis.getTextColor());
            labelPaint.setTextSize(dp(axis.getTextSize()));
            labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - dp(4f) : content.right + dp(4f);
            for (int i = 0; i < axis.mEntryCount; i++) {
                String label = axis.getFormattedLabel(i);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float y = pixelY(axis.mEntries[i], axis) + labelPaint.getTextSize() / 3f;
                canvas.drawText(label, x, y, labelPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        labelPaint.setColor(mLegend.getTextColor());
        labelPaint.setTextSize(dp(mLegend.getTextSize()));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = labelPaint.getFontSpacing() + dp(2f);
        float height = legendHeight();
        float top;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            top = mLegend.isDrawInsideEnabled() ? content.bottom - height : getHeight() - dp(5f) - height;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            top = (getHeight() - height) / 2f;
        } else {
            top = mLegend.isDrawInsideEnabled() ? content.top : dp(5f);
        }
        float maxWidth = getWidth() - dp(10f);
        float rowWidth = 0f;
        int rowStart = 0;
        int row = 0;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i <= sets.size(); i++) {
            boolean flush = i == sets.size();
            float w = flush ? 0f : legendItemWidth(sets.get(i));
            if (!flush && (vertical ? i > rowStart : (mLegend.isWordWrapEnabled() && rowWidth > 0 && rowWidth + w > maxWidth))) {
                flush = true;
            }
            if (flush && i > rowStart) {
                float x;
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    x = getWidth() - dp(5f) - rowWidth;
                } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                    x = (getWidth() - rowWidth) / 2f;
                } else {
                    x = dp(5f);
                }
                float baseline = top + lineHeight * (row + 1) - dp(2f) - labelPaint.descent();
                for (int k = rowStart; k < i; k++) {
                    ILineDataSet set = sets.get(k);
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(set.getColor());
                    canvas.drawRect(x, baseline - dp(8f), x + dp(8f), baseline, fillPaint);
                    String label = set.getLabel() != null ? set.getLabel() : "";
                    canvas.drawText(label, x + dp(13f), baseline, labelPaint);
                    x += legendItemWidth(set);
                }
                row++;
                rowStart = i;
                rowWidth = 0f;
            }
            rowWidth += w;
        }
    }
}
