/*
 * Shows a line chart of one device's historical measurements, filtered by a date range, a sampling
 * interval and up to five chosen measurement types. Three popups edit those filters: the date and
 * interval popups are built once in initData, while the type popup is rebuilt each time it opens.
 * Each filter change calls the presenter's loadHistoryCurve with the shared fields deviceId,
 * startTime, endTime, selectedTypes and interval. The presenter is created with this activity as
 * its callback and returns results to onMeasureTypesLoaded, onHistoryCurveLoaded,
 * onHistoryCurveEmpty or onHistoryCurveFailed. Loaded series replace the chart's data sets and are
 * colored by their position in the response.
 */
package com.fenvorio.powercloud.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.chart.marker.MultiLineMarkerView;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.MeasureTypePresenter;
import com.fenvorio.powercloud.ui.view.HistoryCurveCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * <p>
 * 自定义历史曲线
 * ================================================
 */
public class HistoryCurveActivity extends BaseActivity implements HistoryCurveCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    /**
     * Anchor view under which all three filter popups drop down.
     */
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;
    @BindView(R.id.start_and_end_time_textview)
    TextView mStartAndEndTimeTV;
    @BindView(R.id.interval_textview)
    TextView mIntervalTV;
    @BindView(R.id.type_textview)
    TextView mTypeTV;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.data_line_chart)
    LineChart mDataLineChart;

    /**
     * Read from the launching intent's "deviceId" extra in initData and passed to every presenter
     * load.
     */
    private String deviceId = "";
    /**
     * Sampling interval sent with each history request. The default of 5 equals intervals[0], the
     * value behind the first label that initIntervalPopup shows.
     */
    private int interval = 5;
    private WheelDatePicker startDatePicker = null;
    private WheelDatePicker endDatePicker = null;
    /**
     * Picker dates as year.month.day text. They only feed the range label and the parse into
     * startTime and endTime.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Range bounds in epoch milliseconds: local midnight of the start day and 23:59:59 of the end
     * day. initData seeds both with today.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Chosen measure ids encoded as a bracketed, quoted, comma-separated list, e.g. ["a","b"]. It
     * is empty until a type is picked and is reset by the clear-all button.
     */
    private String selectedTypes = "";
    private PopupWindow timePickerPopup, typePopup, intervalPopup;

    /**
     * Index of the category picked in the type popup's left list. It stays -1 until one is picked
     * and keeps its value across reopenings, so refresh and paging reload that category.
     */
    private int selectedMeasurePosition = -1;
    private SwipeRefreshLayout rightRefreshLayout;
    private FaultStatusAdapter2 typeAdapter;
    /**
     * measureIds and typeNames are parallel lists: index i of each describes the same row of the
     * right list. onMeasureTypesLoaded fills them together, and a row click reads them together.
     */
    private List<String> typeNames, measureNames, measureIds;
    /**
     * Parallel lists of the chosen ids and their names, appended together and trimmed together
     * when the count limit is hit.
     */
    private List<String> selectedIds, selectedNames;

    private List<Entry> entries = new ArrayList<>();

    private List<ILineDataSet> dataSets;
    private LineData lineData;
    private MultiLineMarkerView markerView;
    /**
     * Maps each measure id seen in any loaded page to its name. Entries survive category changes
     * and supply the legend label of each series in onHistoryCurveLoaded, keyed by the response
     * map's keys.
     */
    private Map<String, String> idToNameMap = new HashMap<>();
    /**
     * Six color resource ids, indexed by a series' position in the response map.
     */
    private int[] colors = {R.color.theme_color_running_one, R.color.theme_color_running_two, R.color.theme_color_running_three
            , R.color.theme_color_running_four, R.color.theme_color_running_five, R.color.theme_color_running_six};

    @Override
    protected BasePresenter createPresenter() {
        return createHistoryCurvePresenter();
    }

    /**
     * Passes this activity so the presenter can report through HistoryCurveCallback. Every later
     * call site casts the base presenter field back to MeasureTypePresenter.
     */
    protected MeasureTypePresenter createHistoryCurvePresenter() {
        return new MeasureTypePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_curve;
    }

    @Override
    protected void initVars() {

    }

    /**
     * Builds the date and interval popups and creates the selection lists that showTypePopup and
     * the clear-all button rely on. It then sets up an empty chart, wires pull-to-refresh and
     * seeds the range with today.
     */
    @Override
    protected void initData() {
        this.deviceId = getIntent().getStringExtra("deviceId");

        initTimePicker();
        initIntervalPopup();

        measureIds = new ArrayList<>();
        selectedIds = new ArrayList<>();
        selectedNames = new ArrayList<>();

        // Seeds entries with one point at (0, 0); initChart sizes the x-axis label count from this
        // list.
        entries.add(new Entry(0, 0));
        initChart();

        // A pull on the chart re-requests the curve with the current filters unchanged.
        // onHistoryCurveLoaded, onHistoryCurveEmpty and onHistoryCurveFailed each stop this
        // spinner.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MeasureTypePresenter) presenter).loadHistoryCurve(deviceId, endTime, selectedTypes, startTime, interval);
            }
        });

        // Created once and reused; onHistoryCurveLoaded gives it the full date-time labels before
        // attaching it to the chart.
        markerView = new MultiLineMarkerView(this, R.layout.custom_marker_view_device_runninglayout);

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date now = new Date(System.currentTimeMillis());
        mStartAndEndTimeTV.setText(format.format(now) + "-" + format.format(now));

        // Parsing today's formatted day plus fixed clock times gives local midnight and 23:59:59
        // of today in milliseconds. If parsing fails, both bounds stay 0.
        SimpleDateFormat ymdDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        try {
            startTime = ymdDateFormat.parse(format.format(now) + " 00:00:00").getTime();
            endTime = ymdDateFormat.parse(format.format(now) + " 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));

        mTopbar.setTitle(getString(R.string.label_running_info_history_curve_text));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clear all forgets every chosen type and cached id-to-name pair, removes the marker and
        // rebuilds the chart with an empty data set list. The date range and interval keep their
        // values.
        Button clearAllButton = mTopbar.addRightTextButton(R.string.label_clear_all_text, R.id.topbar_right_submit);
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                measureIds.clear();
                selectedIds.clear();
                selectedNames.clear();
                selectedTypes = "";
                idToNameMap.clear();
                mDataLineChart.setMarker(null);

                try {
                    initChart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        clearAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        clearAllButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Each filter label turns blue while its popup is open, and that popup's dismiss listener
     * turns it back to white. The type popup is built fresh by showTypePopup; the other two were
     * built in initData.
     */
    @OnClick({R.id.start_and_end_time_textview, R.id.type_textview, R.id.interval_textview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_and_end_time_textview:      //时间
                timePickerPopup.showAsDropDown(mDecorationTV);
                mStartAndEndTimeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                break;
            case R.id.interval_textview:                //时间间隔
                mIntervalTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                intervalPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.type_textview:                    //种类
                mTypeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                showTypePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date-range popup once. OK converts both picker dates to a millisecond range and
     * requests the curve; Cancel only resets the texts and label.
     */
    private void initTimePicker() {
        View timeSelectView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_list_time_select, null, false);

        startDatePicker = (WheelDatePicker) timeSelectView.findViewById(R.id.start_date_picker);
        startDatePicker.setVisibleItemCount(3);
        startDatePicker.setAtmospheric(true);
        startDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        startDatePicker.setCyclic(true);

        endDatePicker = (WheelDatePicker) timeSelectView.findViewById(R.id.end_date_picker);
        endDatePicker.setVisibleItemCount(3);
        endDatePicker.setAtmospheric(true);
        endDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        endDatePicker.setCyclic(true);

        TextView cancelTV = (TextView) timeSelectView.findViewById(R.id.cancel_textview);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the date texts and shows the all-time label. startTime and endTime
                // are not changed here.
                startDate = "";
                endDate = "";
                mStartAndEndTimeTV.setText(getString(R.string.label_operaion_all_start_and_end_time_text));
                timePickerPopup.dismiss();
            }
        });

        TextView okTV = (TextView) timeSelectView.findViewById(R.id.ok_textview);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month and day are joined without zero padding, e.g. year.3.7. SimpleDateFormat
                // still parses single-digit fields that are followed by a separator, so the parse
                // below accepts this text.
                startDate = startDatePicker.getCurrentYear() + "." + startDatePicker.getCurrentMonth() + "."
                        + startDatePicker.getCurrentDay();
                endDate = endDatePicker.getCurrentYear() + "." + endDatePicker.getCurrentMonth() + "."
                        + endDatePicker.getCurrentDay();
                mStartAndEndTimeTV.setText(startDate + "-" + endDate);
                // The end bound uses 23:59:59 so the whole end day falls inside the range. If a
                // parse fails, the earlier bound stays in place and the request below still goes
                // out.
                try {
                    SimpleDateFormat ymdDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    Date startDateObj = ymdDateFormat.parse(startDate + " 00:00:00");
                    startTime = startDateObj.getTime();
                    Date endDateObj = ymdDateFormat.parse(endDate + " 23:59:59");
                    endTime = endDateObj.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                timePickerPopup.dismiss();

                // onHistoryCurveLoaded dismisses this loading dialog. Note that loadHistoryCurve
                // takes endTime before startTime.
                DialogUtils.showLoading(HistoryCurveActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                ((MeasureTypePresenter) presenter).loadHistoryCurve(deviceId, endTime, selectedTypes, startTime, interval);
            }
        });

        // Full-width popup. Being outside-touchable with a background drawable lets a tap outside
        // close it, and being focusable lets it take key events such as back.
        timePickerPopup = new PopupWindow(timeSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePickerPopup.setFocusable(true);
        timePickerPopup.setTouchable(true);
        timePickerPopup.setOutsideTouchable(true);
        timePickerPopup.setBackgroundDrawable(new BitmapDrawable());
        timePickerPopup.setAnimationStyle(R.style.popup_spinner_anim);
        timePickerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Resets the label tint that onViewClicked set to blue, however the popup closes.
        timePickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });


    }

    /**
     * Inflates a new two-list popup on each call. The left list holds categories from a string
     * array; the right list holds the types loaded for the picked category. Opening clears
     * measureIds and gives the adapter a new empty typeNames, and rightRefreshLayout is reassigned
     * so later callbacks reach this newest popup.
     */
    private void showTypePopup() {
        View typePopupView = LayoutInflater.from(this).inflate(R.layout.popup_window_history_curve_type, null, false);

        measureIds.clear();
        RecyclerView leftRecyler = (RecyclerView) typePopupView.findViewById(R.id.left_measure_recycler),
                rightRecyler = (RecyclerView) typePopupView.findViewById(R.id.right_type_recycler);
        rightRefreshLayout = (SwipeRefreshLayout) typePopupView.findViewById(R.id.right_refresh_layout);
        // Pull-to-refresh on the right list restarts at page 1 for the picked category. With no
        // category picked (-1) there is nothing to load, so it only stops the spinner.
        rightRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (selectedMeasurePosition == -1) {
                    rightRefreshLayout.setRefreshing(false);
                } else {
                    ((MeasureTypePresenter) presenter).setPageNo(1);
                    ((MeasureTypePresenter) presenter).loadMeasureTypes(selectedMeasurePosition, deviceId);
                }
            }
        });

        measureNames = new ArrayList<>();
        for (String s : getResources().getStringArray(R.array.device_measure_type_v2)) {
            measureNames.add(s);
        }
        FaultStatusAdapter leftAdapter = new FaultStatusAdapter(this, measureNames);
        // Picking a category stores its index, resets paging to page 1 and requests its types.
        // onMeasureTypesLoaded then fills the right list and closes the loading dialog.
        leftAdapter.setListener(new FaultStatusAdapter.StatusSelectListener() {
            @Override
            public void onStatusSelected(int position) {
                DialogUtils.showLoading(HistoryCurveActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                selectedMeasurePosition = position;
                ((MeasureTypePresenter) presenter).setPageNo(1);
                ((MeasureTypePresenter) presenter).loadMeasureTypes(position, deviceId);
            }
        });
        LinearLayoutManager leftManager = new LinearLayoutManager(this);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyler.setItemAnimator(new DefaultItemAnimator());
        leftRecyler.setLayoutManager(leftManager);
        leftRecyler.setAdapter(leftAdapter);

        typeNames = new ArrayList<>();
        typeAdapter = new FaultStatusAdapter2(this, typeNames);
        typeAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                // Duplicate check: a type whose id is already in selectedIds is not added again,
                // and an info message is shown instead.
                boolean exit = false;
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (measureIds.get(position).equals(selectedIds.get(i))) {
                        exit = true;
                        break;
                    }
                }
                if (!exit) {
                    selectedIds.add(measureIds.get(position));
                    selectedNames.add(typeNames.get(position));

                    StringBuffer typesBuffer = new StringBuffer();
                    // The size test runs after the add, so at most five types can be held. Adding
                    // a sixth fails the test, and the else branch removes that last id and name
                    // and shows the count message.
                    if (selectedIds.size() < 6) {
                        // Builds the id list by hand. One id gives ["a"]. Three ids give ["a" from
                        // the first pass, ,"b" from the middle and ,"c"] from the last, i.e.
                        // ["a","b","c"].
                        if (selectedIds.size() == 1) {
                            typesBuffer.append("[\"" + selectedIds.get(0) + "\"]");
                        } else {
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (i == 0) {
                                    typesBuffer.append("[\"" + selectedIds.get(i) + "\"");
                                } else if (i == selectedIds.size() - 1) {
                                    typesBuffer.append(",\"" + selectedIds.get(i) + "\"]");
                                } else {
                                    typesBuffer.append(",\"" + selectedIds.get(i) + "\"");
                                }
                            }
                        }
                        // Stored in selectedTypes so that refresh, date changes and interval
                        // changes reuse the same selection. The popup closes once the request is
                        // sent.
                        selectedTypes = typesBuffer.toString();
                        Log.e("dev", "HistoryCurveActivity onItemClick " + typesBuffer.toString() + " , " + selectedIds.size());
                        DialogUtils.showLoading(HistoryCurveActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                        ((MeasureTypePresenter) presenter).loadHistoryCurve(deviceId, endTime, typesBuffer.toString(), startTime, interval);

                        typePopup.dismiss();
                    } else {
                        selectedIds.remove(selectedIds.size() - 1);
                        selectedNames.remove(selectedNames.size() - 1);
                        DialogUtils.showInfo(HistoryCurveActivity.this, getString(R.string.label_running_info_selected_type_count_out_text));
                    }


                } else {
                    DialogUtils.showInfo(HistoryCurveActivity.this, getResources().getString(R.string.label_running_info_selected_type_exit_text));
                }
            }
        });
        LinearLayoutManager rightManager = new LinearLayoutManager(this);
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecyler.setItemAnimator(new DefaultItemAnimator());
        rightRecyler.setLayoutManager(rightManager);
        rightRecyler.setAdapter(typeAdapter);
        rightRecyler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // Loads the next page for the current category. onMeasureTypesLoaded clears the
                // shown names and fills them with every page loaded so far.
                int pageNo = ((MeasureTypePresenter) presenter).getPageNo();
                ((MeasureTypePresenter) presenter).setPageNo(pageNo + 1);
                ((MeasureTypePresenter) presenter).loadMeasureTypes(selectedMeasurePosition, deviceId);

            }
        });


        // Fixed height of 300dp converted to pixels, unlike the wrap-content time and interval
        // popups.
        typePopup = new PopupWindow(typePopupView, ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 300));
        typePopup.setFocusable(true);
        typePopup.setTouchable(true);
        typePopup.setOutsideTouchable(true);
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setAnimationStyle(R.style.popup_spinner_anim);
        typePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
        // Shown as soon as it is built, because this popup is rebuilt on every open rather than
        // kept for onViewClicked to show.
        typePopup.showAsDropDown(mDecorationTV);

    }

    /**
     * Builds the interval list once. Row labels come from a string array, and the value sent is
     * taken from intervals at the same index.
     */
    private void initIntervalPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        View intervalView = LayoutInflater.from(this).inflate(R.layout.popup_window_interval, null, false);
        RecyclerView intervalRecyler = (RecyclerView) intervalView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager intervalManager = new LinearLayoutManager(this);
        intervalManager.setOrientation(LinearLayoutManager.VERTICAL);

        intervalRecyler.setLayoutManager(intervalManager);
        intervalRecyler.setItemAnimator(new DefaultItemAnimator());

        String[] intervalArray = getResources().getStringArray(R.array.interval_time_value);
        // Row i sends intervals[i]; for example, the third row sends 7.
        Integer[] intervals = {5, 6, 7, 8, 9, 10};
        List<String> intervalNames = new ArrayList<>();
        for (int i = 0; i < intervalArray.length; i++) {
            intervalNames.add(intervalArray[i]);
        }
        // The label starts on the first row, matching the field's default interval of 5.
        mIntervalTV.setText(intervalNames.get(0));

        FaultStatusAdapter2 intervalAdapter = new FaultStatusAdapter2(this, intervalNames);
        intervalAdapter.setShowFaultStatus(false);
        intervalAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                // Closes the popup first, then updates the label and value and requests the curve
                // with the other filters unchanged.
                intervalPopup.dismiss();
                mIntervalTV.setText(intervalNames.get(position));
                DialogUtils.showLoading(HistoryCurveActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));

                interval = intervals[position];
                ((MeasureTypePresenter) presenter).loadHistoryCurve(deviceId, endTime, selectedTypes, startTime, interval);
            }
        });
        intervalRecyler.setAdapter(intervalAdapter);

        intervalPopup = new PopupWindow(intervalView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        intervalPopup.setFocusable(true);
        intervalPopup.setTouchable(true);
        intervalPopup.setOutsideTouchable(true);
        intervalPopup.setBackgroundDrawable(new BitmapDrawable());
        intervalPopup.setAnimationStyle(R.style.popup_spinner_anim);
        intervalPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        intervalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIntervalTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });

    }

    /**
     * Configures the legend, axes and border, then installs a fresh, empty LineData backed by a
     * new dataSets list. It is called from initData and from clear-all, so each call drops every
     * drawn series.
     */
    private void initChart() {
        mDataLineChart.setDrawBorders(true);
        mDataLineChart.setScaleXEnabled(false);
        mDataLineChart.setScaleYEnabled(false);

        Legend legend = mDataLineChart.getLegend();
        legend.setEnabled(true);
        legend.setTextSize(13f);
        legend.setTextColor(getResources().getColor(android.R.color.white));
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setWordWrapEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        LineDataSet lineDataSet = new LineDataSet(entries, "日功率曲线");
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(getResources().getColor(R.color.theme_color_blue));
        lineDataSet.setFillColor(getResources().getColor(R.color.theme_color_blue_light));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(2f);

        XAxis xAxis = mDataLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(entries.size(), false);
        // Until data arrives the x axis shows no text; onHistoryCurveLoaded replaces this
        // formatter with one that reads time labels.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        xAxis.setTextColor(getResources().getColor(android.R.color.white));

        YAxis leftAxis = mDataLineChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getResources().getColor(android.R.color.white));
        // Only whole values get a label: 2.0 prints "2" and 2.5 prints an empty string.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value - (int) value == 0) {
                    return "" + (int) value;
                }
                return "";
            }
        });

        // The right axis is disabled, so its zero minimum and hour-suffixed labels (3.0 would give
        // "3h") are not drawn while it stays off.
        YAxis rightAxis = mDataLineChart.getAxisRight();
        rightAxis.setDrawZeroLine(true);
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value - (int) value == 0) {
                    return ((int) value) + "h";
                }
                return "";
            }
        });

        rightAxis.setTextColor(getResources().getColor(android.R.color.white));

        this.dataSets = new ArrayList<>();
        this.lineData = new LineData(this.dataSets);
        this.lineData.setValueTextSize(10f);

        mDataLineChart.setData(lineData);
        mDataLineChart.setTouchEnabled(true);
        mDataLineChart.getDescription().setEnabled(false);
        mDataLineChart.setPinchZoom(true);

        mDataLineChart.setBorderColor(getResources().getColor(android.R.color.white));

        mDataLineChart.invalidate();

    }

    /**
     * Replaces the right list's contents with the given list, keeping typeNames and measureIds
     * aligned by index. It adds every id-to-name pair to idToNameMap without removing older ones.
     */
    @Override
    public void onMeasureTypesLoaded(List<MeasureTypeVO> list) {
        DialogUtils.dismissLoading();

        if (rightRefreshLayout.isRefreshing()) {
            rightRefreshLayout.setRefreshing(false);
        }

        typeNames.clear();
        measureIds.clear();
        for (int i = 0; i < list.size(); i++) {
            typeNames.add(list.get(i).getFname());
            measureIds.add(list.get(i).getFmeasureId());
            idToNameMap.put(list.get(i).getFmeasureId(), list.get(i).getFname());
        }
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the failure message and stops both spinners. The null check covers the case where the
     * type popup, which creates rightRefreshLayout, has never been opened.
     */
    @Override
    public void onHistoryCurveEmpty() {
        DialogUtils.showFail(this, getResources().getString(R.string.label_get_data_fail_text));
        mContentRL.setRefreshing(false);

        if (rightRefreshLayout != null && rightRefreshLayout.isRefreshing()) {
            rightRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Rebuilds every series from the response map. Each key is a measure id, and its list gives
     * one point per sample with x equal to the sample index, so series line up by index rather
     * than by timestamp.
     */
    @Override
    public void onHistoryCurveLoaded(HistoryCurveResponseDao historyCurveResponseDao) {
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        DialogUtils.dismissLoading();

        Map<String, List<DataUnitVO>> data = historyCurveResponseDao.getData();
        if (data != null) {
            Iterator<Map.Entry<String, List<DataUnitVO>>> iterator = data.entrySet().iterator();
            // dataSets is the list wrapped by the current LineData; clearing it drops the previous
            // series before the new ones are added.
            dataSets.clear();
            List<String> dateTimeLabels = new ArrayList<>();
            List<String> dateLabels = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // color counts map entries, including those with null or empty lists. It both selects
            // colors[color] and marks the first entry.
            int color = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, List<DataUnitVO>> map = iterator.next();
                List<DataUnitVO> dataUnitVOS = map.getValue();
                List<Entry> entryList = new ArrayList<>();
                if (dataUnitVOS != null && dataUnitVOS.size() > 0) {
                    for (int j = 0; j < dataUnitVOS.size(); j++) {
                        entryList.add(new Entry(j, Float.valueOf(dataUnitVOS.get(j).getpValue()).floatValue()));
                        // Time labels come only from the first map entry (color 0): short HH:mm
                        // text for the axis and full date-time text for the marker. If that first
                        // list is null or empty, no labels are collected.
                        if (color == 0) {
                            Date date = new Date(dataUnitVOS.get(j).getpTime());
                            dateLabels.add(sdf.format(date));
                            dateTimeLabels.add(sdf2.format(date));
                        }
                    }
                    // The legend label is looked up by measure id in idToNameMap, which
                    // onMeasureTypesLoaded fills.
                    LineDataSet lineDataSet = new LineDataSet(entryList, idToNameMap.get(map.getKey()));
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setColor(getResources().getColor(colors[color]));
                    lineDataSet.setFillColor(getResources().getColor(colors[color]));
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setLineWidth(2f);

                    dataSets.add(lineDataSet);
                }

                color++;
            }

            XAxis xAxis = mDataLineChart.getXAxis();
            // Asks for about five axis labels. An x value v shows dateLabels[(int) v], so v = 3
            // shows the fourth sample's HH:mm, and values outside the label list show nothing.
            xAxis.setLabelCount(5, false);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (value < 0 || value >= dateLabels.size()) {
                        return "";
                    }
                    return dateLabels.get((int) value);
                }
            });
            // A new LineData wraps the refilled list and replaces the chart's data. The marker
            // then gets the full date-time labels for the same indices.
            lineData = new LineData(dataSets);
            lineData.setValueTextSize(10f);
            mDataLineChart.setData(lineData);
            mDataLineChart.setTouchEnabled(true);
            mDataLineChart.getDescription().setEnabled(false);
            mDataLineChart.setPinchZoom(true);
            markerView.setLabel(dateTimeLabels);
            markerView.setChartView(mDataLineChart);
            mDataLineChart.setMarker(markerView);
            mDataLineChart.setBorderColor(getResources().getColor(android.R.color.white));

            mDataLineChart.invalidate();
        } else {
            // A missing data map shows an info message and leaves the chart as it was.
            DialogUtils.showInfo(this, getResources().getString(R.string.label_null_data_text));
        }

    }

    /**
     * Shows the failure message and stops the chart's pull spinner. Unlike onHistoryCurveEmpty, it
     * does not touch the type list's refresh spinner.
     */
    @Override
    public void onHistoryCurveFailed() {
        DialogUtils.showFail(this, getString(R.string.label_get_data_fail_text));
        mContentRL.setRefreshing(false);

    }
}
