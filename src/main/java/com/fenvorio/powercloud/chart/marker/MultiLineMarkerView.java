/*
 * Builds a tooltip for a multi-line chart that lists, under a time label, each line's value at the
 * highlighted x in up to six colored rows. setLabel supplies the x-axis labels, which
 * refreshContent uses for the time text and getOffset uses to pick a side. refreshContent hides
 * every row, then shows and fills one row per data set in order. It also records the highlighted
 * index that the following getOffset call reads.
 */
package com.fenvorio.powercloud.chart.marker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 自定义多线MarkerView
 */

public class MultiLineMarkerView extends MarkerView {

    private Context mContext;
    /**
     * X-axis label texts, indexed by whole x value; the list is empty until setLabel is called.
     */
    private List<String> labels;
    /**
     * Whole-number x of the latest highlight, kept so getOffset can flip the marker on the right
     * half of the axis.
     */
    private int highlightIndex;
    private TextView timeTextView;
    private LinearLayout oneLayout;
    private QMUIRoundButton oneRound;
    private TextView mOneTV ;
    private LinearLayout twoLayout;
    private QMUIRoundButton twoRound;
    private TextView mTwoTV ;
    private LinearLayout threeLayout;
    private QMUIRoundButton threeRound;
    private TextView mThreeTV ;
    private LinearLayout fourLayout;
    private QMUIRoundButton fourRound;
    private TextView mFourTV ;
    private LinearLayout fiveLayout;
    private QMUIRoundButton fiveRound;
    private TextView mFiveTV ;
    private LinearLayout sixLayout;
    private QMUIRoundButton sixRound;
    private TextView mSixTV ;

    /**
     * Color resource ids, not color values; entry i colors the dot of row i, so this order must
     * match the row order.
     */
    private int[] lineColors = {R.color.theme_color_running_one, R.color.theme_color_running_two,
            R.color.theme_color_running_three, R.color.theme_color_running_four, R.color.theme_color_running_five,
            R.color.theme_color_running_six};

    /**
     * 构造方法
     * @param context
     * @param layoutResource
     */
    public MultiLineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        labels = new ArrayList<>();

        // The inflated layout must contain all nineteen of these ids: a time label plus six fixed
        // rows, each made of a container, a color dot and a text.
        timeTextView = (TextView) findViewById(R.id.time_textview);
        oneLayout = (LinearLayout) findViewById(R.id.one_layout);
        oneRound  = (QMUIRoundButton) findViewById(R.id.one_round);
        mOneTV = (TextView) findViewById(R.id.one_textview);
        twoLayout = (LinearLayout) findViewById(R.id.two_layout);
        twoRound  = (QMUIRoundButton) findViewById(R.id.two_round);
        mTwoTV = (TextView) findViewById(R.id.two_textview);
        threeLayout = (LinearLayout) findViewById(R.id.three_layout);
        threeRound  = (QMUIRoundButton) findViewById(R.id.three_round);
        mThreeTV = (TextView) findViewById(R.id.three_textview);
        fourLayout = (LinearLayout) findViewById(R.id.four_layout);
        fourRound  = (QMUIRoundButton) findViewById(R.id.four_round);
        mFourTV = (TextView) findViewById(R.id.four_textview);
        fiveLayout = (LinearLayout) findViewById(R.id.five_layout);
        fiveRound  = (QMUIRoundButton) findViewById(R.id.five_round);
        mFiveTV = (TextView) findViewById(R.id.five_textview);
        sixLayout = (LinearLayout) findViewById(R.id.six_layout);
        sixRound  = (QMUIRoundButton) findViewById(R.id.six_round);
        mSixTV = (TextView) findViewById(R.id.six_textview);
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in the tooltip.
     */
    public void setLabel(List<String> labels) {
        this.labels = labels;
    }

    @Override  // 次函数在每次产生新的高亮对象时就会回调
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chartView = getChartView();
        highlightIndex = (int) e.getX();

        // Resets every row first so rows left over from a chart with more lines get hidden; going
        // from five lines to three hides rows four and five.
        oneLayout.setVisibility(View.GONE);
        twoLayout.setVisibility(View.GONE);
        threeLayout.setVisibility(View.GONE);
        fourLayout.setVisibility(View.GONE);
        fiveLayout.setVisibility(View.GONE);
        sixLayout.setVisibility(View.GONE);

        if (chartView instanceof LineChart) {
            LineData lineData = ((LineChart) chartView).getLineData();
            List<ILineDataSet> lines = lineData.getDataSets() ;

            for (int i = 0 ; i < lines.size() ; i++) {

                // Data set i fills row i, and values are looked up by list position, so entry n of
                // each set must have x = n; x = 3.0 reads the fourth entry of every set and label
                // index 3.
                LineDataSet lineDataSet = (LineDataSet) lines.get(i);
                // Sets the same text on every pass, because the time label depends only on the
                // highlight and not on the line.
                timeTextView.setText(labels.get((int) e.getX()));
                float lineValue = lineDataSet.getValues().get((int) e.getX()).getY();

                switch (i) {  // 依次只显示6条线的数据
                    case 0:
                        oneLayout.setVisibility(View.VISIBLE);
                        oneRound.setBackgroundColor(mContext.getResources().getColor(lineColors[0]));
                        mOneTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;

                    case 1:
                        twoLayout.setVisibility(View.VISIBLE);
                        twoRound.setBackgroundColor(mContext.getResources().getColor(lineColors[1]));
                        mTwoTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;

                    case 2:
                        threeLayout.setVisibility(View.VISIBLE);
                        threeRound.setBackgroundColor(mContext.getResources().getColor(lineColors[2]));
                        mThreeTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;

                    case 3:
                        fourLayout.setVisibility(View.VISIBLE);
                        fourRound.setBackgroundColor(mContext.getResources().getColor(lineColors[3]));
                        mFourTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;

                    case 4:
                        fiveLayout.setVisibility(View.VISIBLE);
                        fiveRound.setBackgroundColor(mContext.getResources().getColor(lineColors[4]));
                        mFiveTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;

                    case 5:
                        sixLayout.setVisibility(View.VISIBLE);
                        sixRound.setBackgroundColor(mContext.getResources().getColor(lineColors[5]));
                        mSixTV.setText(lineDataSet.getLabel() + " : " + lineValue);
                        break;
                    // Data sets beyond the sixth get no row and are not shown.
                    default:
                        break;
                }
            }
        }
        // Called after the rows change so the marker is measured with the rows that are now
        // visible.
        super.refreshContent(e, highlight);
    }

    /**
     * Draws 20 px right of the point on the left half; once the index passes half the label count
     * it moves left by its own width plus 20, ending 20 px left of the point. With 24 labels,
     * index 12 stays right and 13 flips.
     */
    @Override
    public MPPointF getOffset() {
        float offsetX = 20 ; // 平移量
        if (highlightIndex > labels.size() / 2) {
            offsetX = -(getWidth() + 20);
        }
        // The marker always sits two of its own heights above the point.
        return new MPPointF(offsetX, -getHeight() * 2);
    }
}
