/*
 * Builds a tooltip for the real-time power chart that shows a rated-power value, a real-power
 * value and a time text for the highlighted x. refreshContent reads every line's entry at that x,
 * formats it to two decimals and routes it by line position. It then stores the x that getOffset
 * reads to choose a side.
 */
package com.fenvorio.powercloud.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Description 自定义实时功率MarkerView
 */
public class PowerMarkerView extends MarkerView {

    private TextView ratedPowerTextView;
    private TextView realPowerTextView;
    private TextView timeTextView;
    private DecimalFormat decimalFormat;
    /**
     * Whole-number x of the latest highlight; getOffset compares it with a fixed 12.
     */
    private int highlightIndex = 0;
    private Context mContext;
    private List<String> xValueList;

    /**
     * 构造方法
     * @param context
     * @param layoutResource
     */
    public PowerMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        // Always two decimals with at least one integer digit, so 3.14159 gives 3.14 and 0.5 gives
        // 0.50.
        decimalFormat = new DecimalFormat("0.00");  // 数据格式的设置

        timeTextView = (TextView) findViewById(R.id.time_textview);
        ratedPowerTextView = (TextView) findViewById(R.id.rated_power_textview);
        realPowerTextView = (TextView) findViewById(R.id.real_power_textview);
    }

    /**
     * 设置X值
     * @param labels
     */
    public void setXValueList(List<String> labels) {
        xValueList = labels;
    }

    @Override  // 次函数在每次产生新的高亮对象时就会回调
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chartView = getChartView();
        highlightIndex = (int) e.getX();
        if (chartView instanceof LineChart) {
            LineData lineData = ((LineChart) chartView).getLineData();
            List<ILineDataSet> lines = lineData.getDataSets();
            for (int i = 0; i < lines.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) lines.get(i);
                // Looked up by list position, so entry n must have x = n.
                Entry entry = lineDataSet.getValues().get((int) e.getX());
                float lineValue = entry.getY();
                String valueText = decimalFormat.format(lineValue);

                // 设置时间展示的文字
                String timeText = String.format(mContext.getString(R.string.label_before_second_text), (int) e.getX() * 3);

                if (i == 0) { //第一条线是额定功率
                    ratedPowerTextView.setText(
                            String.format(getResources().getString(R.string.label_home_page_marker_rate_power_v2_text),
                                    valueText));
                } else {
                    // Every data set after the first writes to this same view, so with three lines
                    // the third line's value is the one left showing.
                    realPowerTextView.setText(
                            String.format(getResources().getString(R.string.label_home_page_marker_real_power_text),
                                    valueText));
                }
                // The time text is x * 3 after truncating x, so x = 5 gives 15; it is the same on
                // every pass.
                timeTextView.setText(timeText);
            }
        }
        super.refreshContent(e, highlight);
    }

    /**
     * Uses integer half the height as the gap: a 60 px marker sits 30 px right of the point, and
     * past index 12 it moves to -(width + 30), ending 30 px to the left.
     */
    @Override
    public MPPointF getOffset() {
        float offsetX = getHeight() / 2; // 平移量
        if (highlightIndex > 12) {
            offsetX = -(getWidth() + getHeight() / 2);
        }
        return new MPPointF(offsetX, -getHeight() * 2);
    }
}
