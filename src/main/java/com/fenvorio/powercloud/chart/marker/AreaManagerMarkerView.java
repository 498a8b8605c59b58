/*
 * Shows a one-line chart tooltip: each time a point is highlighted it fills a text view from a
 * format string using the entry's x and y, then sits at a fixed offset from that point.
 */
package com.fenvorio.powercloud.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class AreaManagerMarkerView extends MarkerView {

    private TextView contentView;
    private Context mContext;

    public AreaManagerMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override  // 次函数在每次产生新的高亮对象时就会回调
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast applies to getX() before the multiply, so x = 4.7 becomes 4 * 3 = 12; y is
        // passed in its String form.
        contentView.setText(String.format(mContext.getResources().getString(R.string.label_area_manager_chart_tip_text),
                (int) e.getX() * 3, String.valueOf(e.getY()) ));
        // Called after the text changes so the marker is measured at its new size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Uses integer division on the height: a 41 px marker gives (20, -61), which is right by
        // half its height and up by one and a half heights.
        return new MPPointF(getHeight() / 2, -getHeight() * 3 / 2);
    }
}
