/*
 * Shows one device's running data as a line chart with several series, above panels listing its
 * faults and alarms. initData reads the device id, a source flag and a timestamp from the
 * launching intent. With the default flag it fills in the date from the current clock, the span
 * 00:00–23:00 and the ".Pi" measure, then requests diagnose data at once. The other flag only
 * shows the date and hides the fault and alarm panels. The presenter answers through
 * DeviceDiagnoseCallback: onDiagnoseLoaded or onDiagnoseMeasuresLoaded rebuild the chart, and the
 * fault and alarm callbacks refill their layouts. selectedDate, startTime, endTime, measureIds and
 * typeTitles are shared state. They are changed by the time popup, by the result from the type
 * picker, and by taps on a fault. Each of these paths, and pull-to-refresh, checks that state in
 * the same order before calling loadDiagnose again.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.chart.marker.MultiLineMarkerView;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceRunningPresenter;
import com.fenvorio.powercloud.ui.view.DeviceDiagnoseCallback;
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
import com.itheima.wheelpicker.WheelPicker;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements DeviceDiagnoseCallback so the presenter built in createPresenter can deliver
 * diagnose, measure, fault and alarm results back to this screen.
 */
public class DeviceRunningInfoActivity extends BaseActivity implements DeviceDiagnoseCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.tab_layout)
    RelativeLayout mTabLayout;
    @BindView(R.id.type_textview)
    QMUIRoundButton mTypeBtn;
    @BindView(R.id.time_textview)
    QMUIRoundButton mTimeBtn;
    @BindView(R.id.start_time_textview)
    TextView mStartTimeTV;
    @BindView(R.id.end_time_textview)
    TextView mEndTimeTV;
    @BindView(R.id.data_refresh_layout)
    SwipeRefreshLayout mDataRL;
    @BindView(R.id.data_line_chart)
    LineChart mDataLineChart;
    @BindView(R.id.fault_information_layout)
    LinearLayout mFaultInformationLayout;
    @BindView(R.id.date_textview)
    TextView mDateTV;
    @BindView(R.id.faults_layout)
    LinearLayout mFaultsLayout;
    @BindView(R.id.fault_more_textview)
    TextView mFaultMoreTV;
    @BindView(R.id.alarm_information_layout)
    LinearLayout mAlarmInformationLayout;
    @BindView(R.id.alarms_layout)
    LinearLayout mAlarmsLayout;
    @BindView(R.id.alarm_more_textview)
    TextView mAlarmMoreTV;

    /**
     * An empty string means "not chosen yet", and every validation chain stops on it before
     * loadDiagnose. selectedDate holds "yyyy-MM-dd", and startTime/endTime hold "HH:00" strings
     * taken from the hour lists.
     */
    private String deviceId = "", selectedDate = "", startTime = "", endTime = "";
    /**
     * One popup serves both the start and end hour. onViewClick shows either startWheelLayout or
     * endWheelLayout inside it, and isStartSelected records which one the OK button should write.
     */
    private PopupWindow timePopup;
    private LinearLayout startWheelLayout, endWheelLayout;
    /**
     * Both lists must be filled in initData before initTimePickerPopup hands them to the wheel
     * pickers; OK then reads them by the picker's current position.
     */
    private List<String> startHours, endHours;
    /**
     * Request code for DeviceTypeActivity. onActivityResult acts only when it comes back together
     * with result code 2.
     */
    private final int typeRequestCode = 1;
    private List<Entry> entries = new ArrayList<>();
    private LineData lineData;
    private List<ILineDataSet> lineDataSets;
    /**
     * Six colours. The series at position i in a response takes lineColors[i], so the first series
     * is always colour one.
     */
    private int[] lineColors = new int[] {
            R.color.theme_color_running_one, R.color.theme_color_running_two,
            R.color.theme_color_running_three, R.color.theme_color_running_four,
            R.color.theme_color_running_five, R.color.theme_color_running_six};
    /**
     * Per-measure results gathered by onDiagnoseMeasuresLoaded. The chart is rebuilt only once its
     * size equals typeTitles.size(), and onActivityResult clears it when a new type selection
     * arrives.
     */
    private List<List<DeviceMeasureVO>> measureDataLists;
    /**
     * Parallel to measureIds: typeTitles.get(k) is the legend label for measureIds.get(k), and
     * onDiagnoseLoaded finds the title through the index of the matching id.
     */
    private List<String> typeTitles;
    private MultiLineMarkerView markerView;
    private List<String> measureIds;
    /**
     * Source flag from the intent, compared against flagDefault and flagAlt in initData and passed
     * on to DeviceTypeActivity.
     */
    private int resourceFlag = 0;
    /**
     * Milliseconds since the epoch. It is formatted as "yyyy-MM-dd" into mDateTV and passed to
     * DeviceTypeActivity.
     */
    private long time = 0;
    // 默认加载数据
    private final int flagDefault = 0;
    /**
     * flagAlt selects the branch that shows only the passed date and hides the fault and alarm
     * panels.
     */
    private final int flagAlt = 1;
    private final int flagNone = 0;
    /**
     * True after the start-time label was tapped, false after the end-time label. The OK button
     * uses it to decide whether startTime or endTime is written.
     */
    private boolean isStartSelected = true;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createDevicePresenter. Every later call casts presenter to
        // DeviceRunningPresenter, so whatever that method returns must be of that type.
        return createDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_running_info;
    }

    @Override
    protected void initVars() {
    }

    /**
     * Protected, so a subclass can supply its own DeviceRunningPresenter, still built around this
     * callback.
     */
    protected DeviceRunningPresenter createDevicePresenter() {
        return new DeviceRunningPresenter(this);
    }

    @Override
    protected void initData() {
        // deviceId is used to build the default ".Pi" measure id, for the fault and alarm
        // requests, and as an extra for the screens opened from onViewClick.
        deviceId = getIntent().getStringExtra("deviceId");
        // 资源来源标识
        resourceFlag = getIntent().getIntExtra("resouce_flag", flagDefault);
        // 时间戳
        time = getIntent().getLongExtra("time", 0l);

        measureDataLists = new ArrayList<>();
        typeTitles = new ArrayList<>();
        measureIds = new ArrayList<>();
        // A flag value other than flagDefault or flagAlt falls to default. Then no fields are
        // preset and the panels keep their layout visibility.
        switch (resourceFlag) {
            case flagDefault:
                // The default branch ignores any passed timestamp and uses the current time, so
                // the chart opens on today.
                time = System.currentTimeMillis();
                mFaultInformationLayout.setVisibility(View.VISIBLE);
                mAlarmInformationLayout.setVisibility(View.VISIBLE);
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
                mDateTV.setText(selectedDate);
                // "00:00" is the first entry of startHours, and "23" is in endHours, so these
                // defaults match values the pickers can produce.
                startTime = "00:00";
                endTime = "23:00";
                // Id and title are added as a pair at index 0, which keeps measureIds and
                // typeTitles aligned for the lookup in onDiagnoseLoaded.
                measureIds.add(deviceId + ".Pi");
                typeTitles.add("输入功率");
                mStartTimeTV.setText(startTime);
                mEndTimeTV.setText(endTime);
                DialogUtils.showLoading(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                ((DeviceRunningPresenter) presenter).loadDiagnose(measureIds, selectedDate, startTime, endTime);
                break;
            // In this branch startTime, endTime and selectedDate stay empty and measureIds stays
            // empty. No diagnose request is made, and later requests wait until the user picks
            // times and types.
            case flagAlt:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(time);
                mDateTV.setText(sdf.format(date));
                mFaultInformationLayout.setVisibility(View.GONE);
                mAlarmInformationLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Created once here. onDiagnoseLoaded gives it the timestamp labels and attaches it to the
        // chart.
        markerView = new MultiLineMarkerView(this, R.layout.custom_marker_view_device_runninglayout);

        // Pull-to-refresh re-requests diagnose data with the current selection. Each branch stops
        // the spinner first, because the info dialog or loading dialog takes over from it.
        mDataRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same check order as the other paths: start time, end time, at least one measure,
                // then date. Only the first missing item is reported.
                if (startTime.length() == 0) {
                    if (mDataRL.isRefreshing()) {
                        mDataRL.setRefreshing(false);
                    }
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_start_time_info_text));
                } else if (endTime.length() == 0) {
                    if (mDataRL.isRefreshing()) {
                        mDataRL.setRefreshing(false);
                    }
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_end_time_info_text));
                } else if (measureIds.size() == 0) {
                    if (mDataRL.isRefreshing()) {
                        mDataRL.setRefreshing(false);
                    }
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_types_info_text));
                } else if (selectedDate.length() == 0) {
                    if (mDataRL.isRefreshing()) {
                        mDataRL.setRefreshing(false);
                    }
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_date_info_text));
                } else {
                    if (mDataRL.isRefreshing()) {
                        mDataRL.setRefreshing(false);
                    }
                    // The loading dialog is dismissed in onDiagnoseLoaded, and the refresh spinner
                    // is also stopped there.
                    DialogUtils.showLoading(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                    ((DeviceRunningPresenter) presenter).loadDiagnose(measureIds, selectedDate, startTime, endTime);
                }
            }
        });

        // startHours runs "00" to "23", so the picker position equals the hour; for example,
        // position 8 gives "08".
        startHours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                startHours.add("0"+i);
            } else {
                startHours.add(String.valueOf(i));
            }
        }
        endHours = new ArrayList<>();
        // endHours is shifted by one: position 0 is "01", position 22 is "23", and position 23 (i
        // == 24) becomes "00". Both lists have 24 entries, so the cyclic wheels line up.
        for (int i = 1; i < 25; i++) {
            if (i< 10) {
                endHours.add("0"+i);
            } else if (i == 24){
                endHours.add("00");
            } else {
                endHours.add(String.valueOf(i));
            }
        }
        // A single (0, 0) point. initChart reads entries.size(), which is 1, as the starting
        // x-axis label count.
        entries.add(new Entry(0, Float.valueOf(0f)));

        // initChart creates lineDataSets, which every chart callback clears and refills.
        // initTimePickerPopup needs startHours and endHours, built just above.
        initChart();
        initTimePickerPopup();

        ((DeviceRunningPresenter) presenter).loadFaultList(deviceId);
        ((DeviceRunningPresenter) presenter).loadAlarmList(deviceId);
    }


    /**
     * Builds one fault row from the shared alarm row layout. The content text is tinted and made
     * clickable, and a tap takes the fault's date as selectedDate and reloads the chart for it
     * with the current times and types. Passing true hides the time column and centres the text,
     * as done for the "no fault" placeholder.
     */
    private View createFaultView(TimeContentItem item, boolean haveFault) {
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_alarm_in_home_page, null,
                false);
        // Captured as a final local so the click listener can read the row's time string later.
        final String timeText = item.getTime();
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        TextView time = (TextView) view.findViewById(R.id.alarm_time_textview);
        TextView mTextView = (TextView) view.findViewById(R.id.alarm_content_textview);
        mTextView.setTextColor(getResources().getColor(R.color.selector_color_blue));
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("debug", "DeviceRunningInfoActivity onClick " + timeText);
                // The time is "yyyy-MM-dd HH:mm:ss", so the part before the space is the date. For
                // the placeholder, empty or "--", selectedDate becomes empty and the date prompt is
                // shown if the earlier checks pass.
                String[] date = timeText.split(" ");
                selectedDate = "--".equals(date[0]) ? "" : date[0];
                mDateTV.setText(selectedDate);

                // Unlike pull-to-refresh, an empty type list here also clears the chart's series.
                if (startTime.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_start_time_info_text));
                } else if (endTime.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_end_time_info_text));
                } else if (measureIds.size() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_types_info_text));
                    // Clearing the shared lineDataSets and notifying the chart drops the old
                    // curves. Any exception is printed and otherwise ignored.
                    try {
                        lineDataSets.clear();
                        mDataLineChart.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (selectedDate.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_date_info_text));
                } else {
                    DialogUtils.showLoading(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                    ((DeviceRunningPresenter) presenter).loadDiagnose(measureIds, selectedDate, startTime, endTime);
                }
            }
        });

        time.setText(item.getTime());
        mTextView.setText(item.getContent());
        // The time view is removed from the row, and the centred content text is all that shows.
        if (haveFault) {
            time.setVisibility(View.GONE);
            mTextView.setGravity(Gravity.CENTER);
        }

        return view;
    }

    /**
     * Same row layout as createFaultView, but alarm rows get no click listener, so tapping an
     * alarm does not change the date.
     */
    private View createAlarmView(TimeContentItem item, boolean haveAlarm) {
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_alarm_in_home_page, null,
                false);
        TextView time = (TextView) view.findViewById(R.id.alarm_time_textview);
        TextView mTextView = (TextView) view.findViewById(R.id.alarm_content_textview);
        time.setText(item.getTime());
        mTextView.setText(item.getContent());
        if (haveAlarm) {
            time.setVisibility(View.GONE);
            mTextView.setGravity(Gravity.CENTER);
        }

        return view;
    }


    /**
     * One handler for the type button, the time button, the two time labels and the two "more"
     * links.
     */
    @OnClick({R.id.type_textview, R.id.time_textview, R.id.start_time_textview,
            R.id.end_time_textview, R.id.fault_more_textview, R.id.alarm_more_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.type_textview:
                    // The current ids and titles go to the type screen, and its answer comes back
                    // through onActivityResult. The casts hold because both lists are only ever
                    // assigned ArrayList instances, either here or from getStringArrayListExtra.
                    Intent intent = new Intent(DeviceRunningInfoActivity.this, DeviceTypeActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putStringArrayListExtra("measure_id", (ArrayList<String>) measureIds);
                    intent.putStringArrayListExtra("type_tile", (ArrayList<String>) typeTitles);
                    // The extra key "resouce_flag" is the same spelling initData reads, so the
                    // type screen can pass it on unchanged.
                    intent.putExtra("resouce_flag", resourceFlag);
                    intent.putExtra("time", time);
                    startActivityForResult(intent, typeRequestCode);
                break;
            case R.id.time_textview:
                // Opens the popup below the time button without changing the visible wheel or
                // isStartSelected, so OK writes whichever time was last chosen.
                mTimeBtn.setTextColor(getResources().getColor(R.color.theme_color_blue_v3));
                timePopup.showAsDropDown(mTimeBtn, 0, 16);
                break;
            case R.id.start_time_textview:
                // Only the start wheel is shown. isStartSelected makes OK write startTime, and the
                // label stays blue until the popup is dismissed.
                startWheelLayout.setVisibility(View.VISIBLE);
                endWheelLayout.setVisibility(View.GONE);
                timePopup.showAsDropDown(mTabLayout);
                isStartSelected = true;
                mStartTimeTV.setTextColor(getResources().getColor(R.color.theme_color_blue_v3));
                break;
            case R.id.end_time_textview:
                // Mirror of the start case: only the end wheel is shown, and OK writes endTime.
                startWheelLayout.setVisibility(View.GONE);
                endWheelLayout.setVisibility(View.VISIBLE);
                timePopup.showAsDropDown(mTabLayout);
                isStartSelected = false;
                mEndTimeTV.setTextColor(getResources().getColor(R.color.theme_color_blue_v3));
                break;
            case R.id.fault_more_textview:
                Intent faultIntent = new Intent(DeviceRunningInfoActivity.this, FaultListActivity.class);
                faultIntent.putExtra("deviceId", deviceId);
                startActivity(faultIntent);
                break;
            case R.id.alarm_more_textview:
                Intent alarmIntent = new Intent(DeviceRunningInfoActivity.this, AlarmListActivity.class);
                // alarm_list_type 0 is passed with the device id to AlarmListActivity.
                alarmIntent.putExtra("alarm_list_type", 0);
                alarmIntent.putExtra("deviceId", deviceId);
                startActivity(alarmIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the type screen updates state. Other codes, or other request
        // codes, leave every field as it was.
        if ((requestCode == typeRequestCode) && (resultCode == 2)) {
            // Titles and ids are replaced together from the result, so they stay parallel as long
            // as the type screen returns them aligned.
            typeTitles = data.getStringArrayListExtra("type_tile");
            measureIds = data.getStringArrayListExtra("measure_id");
            selectedDate = data.getStringExtra("selected_date_string");
            // A missing "time" extra gives 0, and the date label is then formatted from that
            // value.
            time = data.getLongExtra("time", 0l);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(time);
            mDateTV.setText(sdf.format(date));
            // Cleared so that onDiagnoseMeasuresLoaded starts counting toward the new
            // typeTitles.size() from zero.
            measureDataLists.clear();
            for (int i = 0; i < measureIds.size(); i++) {
                Log.e("debug", "DeviceRunningInfoActivity onActivityResult " + measureIds.get(i));
            }
            // Same check order as the refresh and popup paths. An empty type list also clears the
            // series, as in the fault row click.
            if (startTime.length() == 0) {
                DialogUtils.showInfo(this, getResources().getString(R.string.label_select_start_time_info_text));
            } else if (endTime.length() == 0) {
                DialogUtils.showInfo(this, getResources().getString(R.string.label_select_end_time_info_text));
            } else if (measureIds.size() == 0) {
                DialogUtils.showInfo(this, getResources().getString(R.string.label_select_types_info_text));
                try {
                    lineDataSets.clear();
                    mDataLineChart.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (selectedDate.length() == 0) {
                DialogUtils.showInfo(this, getResources().getString(R.string.label_select_date_info_text));
            } else {
                DialogUtils.showLoading(this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                ((DeviceRunningPresenter) presenter).loadDiagnose(measureIds, selectedDate, startTime, endTime);
            }
        }
    }

    /**
     * Builds the single hour-picker popup used by both time labels. It wires Cancel to dismiss,
     * and wires OK to store the chosen hour and re-request diagnose data.
     */
    private void initTimePickerPopup() {
        // 获取当前窗口的属性
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // 加载自定义View
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_device_running_time, null, false);
        // 实例化控件
        TextView mCancel = (TextView) view.findViewById(R.id.cancel_textview);
        TextView mOk = (TextView) view.findViewById(R.id.ok_textview);
        // 设置各个控件的参数
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopup.dismiss();
            }
        });

        startWheelLayout = (LinearLayout) view.findViewById(R.id.start_wheel_layout);
        endWheelLayout = (LinearLayout)view.findViewById(R.id.end_wheel_layout);

        // Both wheels show three items at a time and wrap around, so scrolling past "23" on the
        // start wheel comes back to "00".
        final WheelPicker startHourPicker = (WheelPicker)view.findViewById(R.id.start_hour_picker);
        startHourPicker.setVisibleItemCount(3);
        startHourPicker.setAtmospheric(true);
        startHourPicker.setItemTextColor(getResources().getColor(android.R.color.white));
        startHourPicker.setData(startHours);
        startHourPicker.setCyclic(true);
        final WheelPicker endHourPicker = (WheelPicker)view.findViewById(R.id.end_hour_picker);
        endHourPicker.setVisibleItemCount(3);
        endHourPicker.setAtmospheric(true);
        endHourPicker.setItemTextColor(getResources().getColor(android.R.color.white));
        endHourPicker.setData(endHours);
        endHourPicker.setCyclic(true);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStartSelected) {
                    // For example, start wheel position 8 gives startTime "08:00".
                    startTime = startHours.get(startHourPicker.getCurrentItemPosition()) + ":00";
                    mStartTimeTV.setText(startTime);

                } else {
                    // For example, end wheel position 23 gives endTime "00:00", because the end
                    // list ends with "00".
                    endTime = endHours.get(endHourPicker.getCurrentItemPosition()) + ":00";
                    mEndTimeTV.setText(endTime);
                }

                // The popup is dismissed before validating, so onDismiss turns both labels white
                // again even when an info dialog follows.
                timePopup.dismiss();
                if (startTime.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_start_time_info_text));
                } else if (endTime.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_end_time_info_text));
                } else if (measureIds.size() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_types_info_text));
                } else if (selectedDate.length() == 0) {
                    DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_select_date_info_text));
                } else {
                    DialogUtils.showLoading(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                    ((DeviceRunningPresenter) presenter).loadDiagnose(measureIds, selectedDate, startTime, endTime);
                }
            }
        });

        // Full width and sized to its content. onViewClick shows it below the tab layout or the
        // time button.
        timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        timePopup.setFocusable(true);
        timePopup.setTouchable(true);
        // Together with focusable and the background drawable set next, this lets a touch outside
        // the popup dismiss it.
        timePopup.setOutsideTouchable(true);
        // Sets the background drawable for PopupWindow.
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        timePopup.setAnimationStyle(R.style.popup_spinner_anim);
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Resets both time labels to white, undoing the blue highlight set when the popup was
        // opened.
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mStartTimeTV.setTextColor(getResources().getColor(android.R.color.white));
                mEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    /**
     * Sets up the chart's look: fixed scale, legend below the chart, white text and border, and a
     * hidden right axis. The chart starts with an empty LineData built on lineDataSets.
     */
    private void initChart() {
        mDataLineChart.setDrawBorders(true);
        //禁止X轴缩放
        mDataLineChart.setScaleXEnabled(false);
        //禁止Y轴缩放
        mDataLineChart.setScaleYEnabled(false);
        Legend legend = mDataLineChart.getLegend();
        legend.setEnabled(true);
        legend.setTextSize(13f);
        legend.setTextColor(getResources().getColor(android.R.color.white));
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setWordWrapEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        LineDataSet dataSet = new LineDataSet(entries, ("日功率曲线"));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawFilled(true);
        dataSet.setColor(getResources().getColor(R.color.theme_color_blue));
        dataSet.setFillColor(getResources().getColor(R.color.theme_color_blue_light));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f);

        // This list object is reused: onDiagnoseLoaded and onDiagnoseMeasuresLoaded clear it,
        // refill it and wrap it in a new LineData.
        lineDataSets = new ArrayList<>();


        // 获取X轴
        XAxis xAxis = mDataLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);  // 设置字体大小
        // A granularity of 1 keeps x labels on whole indexes, matching the integer x positions
        // given to each Entry.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(entries.size(), false);
        // The x labels are blank until onDiagnoseLoaded installs a formatter that reads times from
        // xLabels.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        xAxis.setTextColor(getResources().getColor(android.R.color.white));

        // 获取左侧Y轴
        YAxis leftAxis = mDataLineChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getResources().getColor(android.R.color.white));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only whole values get a label. For example, 5.0 becomes "5kW", while 2.5 becomes
                // an empty string.
                if (value - (int)value == 0.f) {
                    return (int)value + "kW";
                } else {
                    return "";
                }
            }
        });

        // 获取右侧Y轴
        YAxis rightAxis = mDataLineChart.getAxisRight();
        rightAxis.setDrawZeroLine(true);
        // The right axis is disabled, so its labels, formatter and minimum do not show while it
        // stays off.
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value - (int)value == 0.f) {
                    return (int)value + "h";
                } else {
                    return "";
                }
            }
        });
        rightAxis.setTextColor(getResources().getColor(android.R.color.white));

        lineData = new LineData(lineDataSets);
        lineData.setValueTextSize(10f);
        mDataLineChart.setData(lineData);
        mDataLineChart.setTouchEnabled(true);
        mDataLineChart.getDescription().setEnabled(false);
        mDataLineChart.setPinchZoom(true);
        mDataLineChart.setBorderColor(getResources().getColor(android.R.color.white));
        mDataLineChart.invalidate();
    }

    /**
     * Sets the top bar colour and title, and adds a back button that closes this screen.
     */
    @Override
    protected void initTopBar() {
        // 设置标题
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_device_running_info_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Builds one series for each returned measure whose id is in measureIds. Each point's x is its
     * position in the list and its y is pValue. The chart gets a new LineData, the marker and an x
     * formatter that shows "HH:mm" from the matching timestamp.
     */
    @Override
    public void onDiagnoseLoaded(DeviceDiagnoseResponseDao response) {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        DialogUtils.dismissLoading();
        List<DeviceDiagnoseResponseDao.DeviceDiagnoseDao> dataList = response.getData();
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Entry> measureEntries;
        final List<String> xLabels = new ArrayList<>();
        // Cleared before the null and empty checks, so even a "no data" response removes the
        // previous series from the list.
        lineDataSets.clear();

        if (dataList != null) {
            if (dataList.size() == 0) {
                DialogUtils.showInfo(this, getResources().getString(R.string.label_null_data_text));
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    DeviceDiagnoseResponseDao.DeviceDiagnoseDao dao = dataList.get(i);

                    if ((dao != null) && (dao.getList() != null)) {
                        List<DataUnitVO> measureDataList = dao.getList();
                        // Refilled for each series, so after the loop it holds the timestamps of
                        // the last series with a non-null list. That includes one skipped below
                        // for an unknown id. Every series then shares these labels by index.
                        xLabels.clear();
                        measureEntries = new ArrayList<>();
                        for (int j = 0; j<measureDataList.size(); j++) {
                            // Index j is the x value. The formatted timestamp goes into xLabels at
                            // the same index, so the formatter can map an x value back to a time.
                            measureEntries.add(new Entry(j, Float.valueOf(measureDataList.get(j).getpValue())));
                            xLabels.add(dFormat.format(new Date(measureDataList.get(j).getpTime())));
                        }

                        // A returned measureId that is not in measureIds is skipped; otherwise the
                        // title is taken at the matching index.
                        int temp = -1;
                        for (int j = 0; j < measureIds.size(); j++) {
                            if (dao.getMeasureId().equals(measureIds.get(j))) {
                                temp = j;
                                break;
                            }
                        }
                        if (temp == -1) {
                            continue;
                        }
                        LineDataSet dataSet = new LineDataSet(measureEntries, typeTitles.get(temp));
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        dataSet.setDrawFilled(true);
                        // The colour comes from i, the position in dataList, not the position in
                        // measureIds. For example, the third returned series uses
                        // theme_color_running_three.
                        dataSet.setColor(getResources().getColor(lineColors[i]));
                        dataSet.setFillColor(getResources().getColor(lineColors[i]));
                        dataSet.setDrawCircles(false);
                        dataSet.setDrawValues(false);
                        dataSet.setLineWidth(2f);
                        lineDataSets.add(dataSet);
                    }
                }

                lineData = new LineData(lineDataSets);
                lineData.setValueTextSize(10f);
                mDataLineChart.setData(lineData);
                mDataLineChart.setTouchEnabled(true);
                mDataLineChart.getDescription().setEnabled(false);
                mDataLineChart.setPinchZoom(true);
                mDataLineChart.setBorderColor(getResources().getColor(android.R.color.white));

                // The marker receives the same timestamp list as the axis, so the time it shows
                // for a point matches the axis label.
                markerView.setLabel(xLabels);
                markerView.setChartView(mDataLineChart);
                mDataLineChart.setMarker(markerView);

                // 获取X轴
                XAxis xAxis = mDataLineChart.getXAxis();
                // At most about five x labels are requested, and the formatter picks which
                // timestamps they show.
                xAxis.setLabelCount(5, false);
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        String time = "";
                        try {
                            // For example, value 3.7 reads xLabels.get(3). A label ending in
                            // "14:30:00" yields "14:30". An index outside the list throws, which
                            // is caught, and the label is left blank.
                            String timeString = xLabels.get((int)value);
                            String[] dateTime = timeString.split(" ");
                            String hLabel = dateTime[1];
                            String[] AMPM = hLabel.split(":");
                            time = AMPM[0] + ":" + AMPM[1];
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        return time;
                    }
                });

                mDataLineChart.invalidate();
            }
        } else {
            DialogUtils.showInfo(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_null_data_text));
        }
    }

    /**
     * Stops the refresh spinner and shows the generic "get data failed" message.
     */
    @Override
    public void onDiagnoseEmpty() {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        DialogUtils.showFail(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    public void onDiagnoseRefreshed() {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        DialogUtils.showFail(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Replaces the fault rows. A null list leaves the panel empty, and an empty list adds a single
     * centred "no fault" row. Each fault row's time is "yyyy-MM-dd HH:mm:ss", or "--" when the
     * time is 0.
     */
    @Override
    public void onDiagnoseFaultsLoaded(FaultListResponseDao response) {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<FaultVO> faults = response.getData();
        View faultView;
        // Old rows are removed first, so repeated loads replace the list instead of appending to
        // it.
        mFaultsLayout.removeAllViews();
        if (faults != null) {
            if (faults.size() > 0) {
                for (int i = 0; i < faults.size(); i++) {
                    Date date = new Date(faults.get(i).getTime());
                    String time = (faults.get(i).getTime() == 0L) ? "--" : sdf.format(date);
                    TimeContentItem item = new TimeContentItem(time, faults.get(i).getReportError());
                    faultView = createFaultView(item, false);
                    mFaultsLayout.addView(faultView);
                }
            } else {
                // The placeholder row has an empty time. Tapping it clears selectedDate, through
                // the handling in createFaultView.
                TimeContentItem item = new TimeContentItem("", getString(R.string.label_no_fault_text));
                faultView = createFaultView(item, true);
                mFaultsLayout.addView(faultView);
            }
        }
    }


    /**
     * Same structure as onDiagnoseFaultsLoaded, but it uses each alarm's description, and the rows
     * it builds are not clickable.
     */
    @Override
    public void onDiagnoseAlarmsLoaded(AlarmListResponseDao response) {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<AlarmVO> alarms = response.getData();
        View alarmView;
        mAlarmsLayout.removeAllViews();
        if (alarms != null) {
            if (alarms.size() > 0) {
                for (int i = 0; i < alarms.size(); i++) {
                    Date date = new Date(alarms.get(i).getTime());
                    String time = (alarms.get(i).getTime() == 0L) ? "--" : sdf.format(date);
                    TimeContentItem item = new TimeContentItem(time, alarms.get(i).getDesc());
                    alarmView = createAlarmView(item, false);
                    mAlarmsLayout.addView(alarmView);
                }
            } else {
                TimeContentItem item = new TimeContentItem("", getString(R.string.label_no_alarm_text));
                alarmView = createAlarmView(item, true);
                mAlarmsLayout.addView(alarmView);
            }
        }
    }

    @Override
    public void onDiagnoseSaved() {
        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }
        DialogUtils.showFail(DeviceRunningInfoActivity.this, getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    public void onDiagnoseError() {

    }

    /**
     * Collects one measure's data per call. When the number collected equals typeTitles.size(), it
     * rebuilds every series at once. For example, with two types the first call only stores its
     * list, and the second call draws both.
     */
    @Override
    public void onDiagnoseMeasuresLoaded(List<DeviceMeasureVO> data) {
        // Synchronized on the activity, so the add and the size check happen together for each
        // call.
        synchronized (this) {
            measureDataLists.add(data);

            if (measureDataLists.size() == typeTitles.size()) {
                lineDataSets.clear();
                LineDataSet dataSet;
                List<List<Entry>> mEntries = new ArrayList<>();
                for (int i = 0; i < measureDataLists.size(); i++) {
                    mEntries.add(new ArrayList<Entry>());
                }
                for (int i = 0; i < measureDataLists.size(); i++) {
                    mEntries.get(i).clear();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (int j = 0; j < measureDataLists.get(i).size(); j++) {
                        Date date = new Date(measureDataLists.get(i).get(j).getpTime());
                        // x is the position of the point within its measure list, and y is its
                        // pValue. Series are paired with titles and colours by the order in which
                        // their lists arrived.
                        mEntries.get(i).add(new Entry(j, Float.valueOf(measureDataLists.get(i).get(j).getpValue())));
                    }
                    dataSet = new LineDataSet(mEntries.get(i), typeTitles.get(i));
                    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    dataSet.setDrawFilled(true);
                    dataSet.setColor(getResources().getColor(lineColors[i]));
                    dataSet.setFillColor(getResources().getColor(lineColors[i]));
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    dataSet.setLineWidth(2f);
                    lineDataSets.add(dataSet);
                }

                lineData = new LineData(lineDataSets);
                lineData.setValueTextSize(10f);
                mDataLineChart.setData(lineData);
                mDataLineChart.setTouchEnabled(true);
                mDataLineChart.getDescription().setEnabled(false);
                mDataLineChart.setPinchZoom(true);
                mDataLineChart.setBorderColor(getResources().getColor(android.R.color.white));

                // A marker is created only if the chart has none yet. One made here gets no
                // timestamp labels, unlike the one attached in onDiagnoseLoaded.
                if (mDataLineChart.getMarker() == null) {
                    MultiLineMarkerView markerView = new MultiLineMarkerView(this,
                            R.layout.custom_marker_view_device_runninglayout);
                    markerView.setChartView(mDataLineChart);
                    mDataLineChart.setMarker(markerView);
                }

                mDataLineChart.invalidate();
            }
        }
    }

    /**
     * Holds one row's display time and text. createFaultView and createAlarmView read it when
     * filling a row.
     */
    private class TimeContentItem {
        private String mTime;
        private String content;

        public TimeContentItem(String time, String con) {
            mTime = time;
            content = con;
        }

        public String getTime() {
            return mTime;
        }

        public String getContent() {
            return content;
        }
    }

}
