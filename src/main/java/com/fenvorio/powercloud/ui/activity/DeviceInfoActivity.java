/*
 * Shows one device's detail screen: header info, live readings, unit-body cards, a rolling power
 * curve, lifecycle events, quality tracking, alarms, maintenance and faults. initData shows the
 * loading layout, fills the views with fixed text and asks DeviceInfoPresenter to load the device
 * named by the "deviceId" extra. onDeviceInfoLoaded then swaps in the content layout, fills every
 * section from the response and restarts a Timer that asks the presenter for component readings
 * every 3 seconds. Each onDeviceInfoCompIdsLoaded result rewrites the reading labels and appends
 * the power value to valueHistory, from which initChart redraws the curve. onDeviceInfoError
 * returns to the loading layout, and onDestroy stops the polling.
 */
package com.fenvorio.powercloud.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DevicePartAdapter;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.DeviceInfoDaoV2;
import com.fenvorio.powercloud.bean.DevicePartDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.DeviceLifeVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.bean.vo.UnitBodyVO;
import com.fenvorio.powercloud.chart.marker.AreaManagerMarkerView;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceInfoPresenter;
import com.fenvorio.powercloud.ui.view.DeviceInfoCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc: 设备详情页面
 */

public class DeviceInfoActivity extends BaseActivity implements DeviceInfoCallback {
    /**
     * Set up by initTopBar with a back button, a monitoring icon and a more icon that opens
     * topbarPopup.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar; // topbar

    @BindView(R.id.device_info_layout)
    RelativeLayout mDeviceInfoLayout; // 设备信息
    @BindView(R.id.device_type_textview)
    TextView mDeviceTypeTV; // 设备类型
    @BindView(R.id.user_name_textview)
    TextView mUserNameTV; // 客户单位名称
    @BindView(R.id.contact_num_textview)
    TextView mContactNumTV; // 合同编号
    /**
     * Shows the entry of R.array.device_status chosen by the 1-based status from the loaded basic
     * info.
     */
    @BindView(R.id.device_state_textview)
    QMUIRoundButton mDeviceStateTV; // 设备状态
    /**
     * Written by both the initial load (data unit index 1) and every 3-second poll (component
     * index 1); the same index 1 value feeds the power curve.
     */
    @BindView(R.id.device_power_textview)
    TextView mDevicePowerTV; // 瞬时功率
    @BindView(R.id.device_frequency_textview)
    TextView mDeviceFrequencyTV; //频率
    @BindView(R.id.device_voltage_textview)
    TextView mDeviceVoltageTV; // 电压
    @BindView(R.id.device_current_textview)
    TextView mDeviceCurrentTV; // 电流
    @BindView(R.id.negative_pressure_textview)
    TextView mNegativePressureTV; // 负压
    @BindView(R.id.pressure_difference_textview)
    TextView mPressureDifferenceTV; // 压差
    @BindView(R.id.device_temperature_textview)
    TextView mTemperatureTV; // 温度
    @BindView(R.id.device_humidity_textview)
    TextView mHumidityTV; // 湿度

    /**
     * Shows the device id from the loaded basic info, the same value that is stored in deviceId.
     */
    @BindView(R.id.device_num_textview)
    TextView DeviceNumTV; // 设备编号

    /**
     * Starts empty; initDeviceParts adds the horizontal unit-body RecyclerView to it in code.
     */
    @BindView(R.id.device_part_layout)
    FrameLayout mDevicePartLayout; // 设备部件
    /* 部件界面内容 */
    private PopupWindow topbarPopup; // 顶部弹窗
    private RecyclerView devicePartRecyclerView; // 设备部件RecyclerView
    /**
     * Backing list shared with devicePartAdapter. It is assigned only in initDeviceParts and
     * afterwards cleared and refilled in place, so the adapter keeps the same list object.
     */
    private List<DevicePartDao> devicePartList; // 设备部件列表
    private DevicePartAdapter devicePartAdapter; // 设备部件列表适配器
    private LinearLayoutManager layoutManager; // 设备部件线性布局
    /**
     * Makes the horizontal card list settle on one card at a time after a scroll or fling.
     */
    private PagerSnapHelper snapHelper; // 设备部件居中滚动帮助类

    @BindView(R.id.check_detail_textview)
    QMUIRoundButton mCheckDetailTV; // 查看详情

    /* 图表 */
    @BindView(R.id.daily_line_chart)
    LineChart mDailyLineChart;
    /**
     * Replaced by every initChart call with a new LineData built over chartEntries.
     */
    private LineData lineData; //每日功率曲线数据

    /* 刷新视图 */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    /**
     * Pull-to-refresh wrapper shown while loading or after an error; initData, onDeviceInfoLoaded
     * and onDeviceInfoError each make one of it and mContentRL visible and hide the other.
     */
    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingLayout;

    @BindView(R.id.content_layout)
    ScrollView mContentLayout;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    /* 生命周期 */
    @BindView(R.id.begin_year_textview)
    TextView mBeginYearTV;
    @BindView(R.id.one_difference_textview)
    TextView mOneDifferenceTV;
    @BindView(R.id.one_title_textview)
    TextView mOneTitleTV;
    @BindView(R.id.one_date_textview)
    TextView mOneDateTV;
    @BindView(R.id.one_time_textview)
    TextView mOneTimeTV;
    @BindView(R.id.two_difference_textview)
    TextView mTwoDifferenceTV;
    @BindView(R.id.two_title_textview)
    TextView mTwoTitleTV;
    @BindView(R.id.two_date_textview)
    TextView mTwoDateTV;
    @BindView(R.id.two_time_textview)
    TextView mTwoTimeTV;
    @BindView(R.id.three_difference_textview)
    TextView mThreeDifferenceTV;
    @BindView(R.id.three_title_textview)
    TextView mThreeTitleTV;
    @BindView(R.id.three_date_textview)
    TextView mThreeDateTV;
    @BindView(R.id.three_time_textview)
    TextView mThreeTimeTV;
    @BindView(R.id.three_line_down)
    ImageView mThreeLineDown;
    /**
     * Tapping it opens LifecycleActivity for the loaded device.
     */
    @BindView(R.id.lifecycle_more_textview)
    TextView mLifecycleMoreTV;

    /* 设备信息概要 */
    @BindView(R.id.other_title_textview)
    TextView mOtherTitleTV; // 其他标题
    @BindView(R.id.other_content_textview)
    TextView mOtherContentTV; // 其他内容
    @BindView(R.id.other_more_textview)
    TextView mOtherMoreTV; // 其他查看更多
    @BindView(R.id.device_start_date_textview)
    TextView mDeviceStartDateTV; // 设备开始使用日期
    /**
     * Filled from the quality trace count only when the response carries a contract.
     */
    @BindView(R.id.device_trace_times_textview)
    TextView mDeviceTraceTimesTV; // 质量追踪次数
    @BindView(R.id.device_run_time_textview)
    TextView mDeviceRunTimeTV; // 设备运转总时长

    /* 报警信息 */
    @BindView(R.id.alarm_information_layout)
    LinearLayout mAlarmInformationLayout; // 报警信息总布局
    @BindView(R.id.alarm_more_textview)
    TextView mAlarmMoreTV; // 查看更多文本
    @BindView(R.id.one_alarm_information_layout)
    RelativeLayout mOneAlarmInformationLayout; // 第一条报警布局
    @BindView(R.id.one_alarm_content_textview)
    TextView mOneAlarmContentTV; // 第一条报警内容
    @BindView(R.id.one_alarm_time_textview)
    TextView mOneAlarmTimeTV; // 第一条报警时间
    @BindView(R.id.two_alarm_information_layout)
    RelativeLayout mTwoAlarmInformationLayout; // 第二条报警布局
    @BindView(R.id.two_alarm_content_textview)
    TextView mTwoAlarmContentTV; // 第二条报警内容
    @BindView(R.id.two_alarm_time_textview)
    TextView mTwoAlarmTimeTV; // 第二条报警时间

    /* 运维记录 */
    @BindView(R.id.operator_recorder_layout)
    LinearLayout mOperatorRecorderLayout; // 维修记录总布局
    @BindView(R.id.recorder_more_textview)
    TextView mRecorderMoreTV; // 查看更多文本
    @BindView(R.id.worklist_num_textview)
    TextView mWorklistNumTV; // 工单编号
    @BindView(R.id.operator_name_textview)
    TextView mOperatorNameTV; // 运维人员姓名
    @BindView(R.id.operator_state_textview)
    TextView mOperatorStateTV; // 维护状态
    @BindView(R.id.operator_time_textview)
    TextView mOperatorTimeTV; // 运维维护时间

    /* 最新故障信息 */
    @BindView(R.id.latest_fault_information_layout)
    LinearLayout mLatestFaultInformationLayout; // 最新故障总布局
    @BindView(R.id.fault_more_textview)
    TextView mFaultMoreTV; // 查看更多文本
    @BindView(R.id.latest_fault_content_textview)
    TextView mLatestFaultContentTV; // 最新故障内容
    @BindView(R.id.fault_operator_name_textview)
    TextView mFaultOperatorNameTV; // 故障处理人
    @BindView(R.id.fault_time_textview)
    TextView mFaultTimeTV; // 故障处理时间

    /* 成员变量 */
    private String deviceId = ""; // 设备ID
    /**
     * Id from the launching Intent. Every load uses it, as do the detail button, the monitoring
     * icon and the popup's screens, while deviceId from the response is used by the poll, the list
     * screens and the lifecycle screen.
     */
    private String intentDeviceId = ""; // 传入的设备ID
    /**
     * Read in initData from shared preferences under the key access_token, empty when absent.
     */
    private String accessToken = ""; // access_token
    private SharedPreferenceHelper preferenceHelper; // SP工具
    /**
     * Holds the lifecycle list from the latest successful load.
     */
    private List<DeviceLifeVO> deviceLifeList;

    /**
     * Set in onDestroy; onDeviceInfoCompIdsLoaded checks it so a poll result arriving after
     * destruction does not touch any view.
     */
    private boolean destroyed = false;

    /**
     * Replaced with a fresh Timer on each successful load, because a cancelled java.util.Timer
     * cannot schedule tasks again.
     */
    private Timer refreshTimer = new Timer();
    /**
     * Runs on the Timer's background thread, not the UI thread. This first instance is cancelled
     * and replaced in onDeviceInfoLoaded before anything is scheduled, since a TimerTask can be
     * scheduled only once.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            /* 获取各大部件状态（电流、电压、功率、温度等） */
            ((DeviceInfoPresenter) presenter).loadComponentIds(deviceId);
        }
    };

    private List<String> xLabels = new ArrayList<String>();
    /**
     * Points of the power curve, newest at x = 0. The LineDataSet built in initChart wraps this
     * list, which is rebuilt from valueHistory on each poll.
     */
    private List<Entry> chartEntries = new ArrayList<Entry>();
    /**
     * Power values in arrival order, oldest first, holding at most 22 values briefly and 21 after
     * each trim. Its first element is never turned into a chart point.
     */
    private List<Float> valueHistory = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Extremes of valueHistory used to size the left axis. minValue uses -0f as an unset marker;
     * because Java's == treats -0f and 0f as equal, a true minimum of exactly 0 also counts as
     * unset and is reseeded from valueHistory.get(0) on the next poll.
     */
    private float maxValue = 0f, minValue = -0f;

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ((DeviceInfoPresenter) presenter).loadComponentIds(deviceId);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // The returned presenter is cast to DeviceInfoPresenter throughout the class, so
        // createDevicePresenter must keep returning that type or a subclass of it.
        return createDevicePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    protected DeviceInfoPresenter createDevicePresenter() {
        return new DeviceInfoPresenter(this);
    }

    /**
     * Order matters here: the presenter load starts before initDeviceParts, and onDeviceInfoLoaded
     * clears devicePartList and notifies devicePartAdapter, so both must exist by the time that
     * callback arrives. Fixed text is set after the load request and is overwritten once the
     * response comes back.
     */
    @Override
    protected void initData() {
        /* 预设置视图可见性 */
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Content stays hidden until onDeviceInfoLoaded succeeds, so the user first sees the
        // loading layout and its tip.
        mContentRL.setVisibility(View.GONE);


        // The preference file name comes from AppUtils for this context, so the token is read from
        // the app's own store.
        preferenceHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferenceHelper.getValue("access_token", "");

        /* 初始化顶部部件弹窗 */
        initTopbarPopup();

        /* 初始化刷新页面 */
        intentDeviceId = getIntent().getStringExtra("deviceId");
        ((DeviceInfoPresenter) presenter).loadDeviceInfo(intentDeviceId);

        /* 初始化设备部件组 */
        initDeviceParts();

        /* 初始化各显示项信息 */

        // 设备生命周期
        resetLifeCycleViews();

        // 设备信息概要
        setDeviceSummaryText();


        // 报警信息
        setSampleAlarmInfo();

        // 运维记录
        setSampleOperatorInfo();

        // 最新故障
        setSampleFaultInfo();

        // Pulling down on the content reloads the whole device; a successful reload also cancels
        // and restarts the 3-second poll.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceInfoPresenter) presenter).loadDeviceInfo(intentDeviceId);
            }
        });

        // Pulling on the loading or error layout first sets the tip back to the loading message,
        // then retries the same load with intentDeviceId.
        mLoadingLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLoadingTipTV.setText(getResources().getString(R.string.label_operation_current_worklist_loading_text));
                /* 刷新 */
                ((DeviceInfoPresenter) presenter).loadDeviceInfo(intentDeviceId);
            }
        });
    }


    /* 复位设备生命周期显示文本 */
    private void resetLifeCycleViews() {
        // Puts dashes in every lifecycle slot so slots the loaded list does not reach keep a
        // neutral value. The first and third year labels start hidden; the second keeps its
        // visibility and shows dashes.
        mBeginYearTV.setText("----");
        mOneDifferenceTV.setVisibility(View.GONE);
        mOneDateTV.setText("----");
        mOneTimeTV.setText("----");
        mOneTitleTV.setText("----");
        mTwoDifferenceTV.setText("----");
        mTwoDateTV.setText("----");
        mTwoTimeTV.setText("----");
        mTwoTitleTV.setText("----");
        mThreeDifferenceTV.setVisibility(View.GONE);
        mThreeDateTV.setText("----");
        mThreeTimeTV.setText("----");
        mThreeTitleTV.setText("----");
        mThreeLineDown.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /* 设备信息概要 */
    private void setDeviceSummaryText() {
        // Fixed values shown until onDeviceInfoLoaded writes over them. The attention text, start
        // date and trace count are rewritten only when the response has a contract; the run time
        // is always rewritten.
        mOtherContentTV.setText("----");
        mDeviceStartDateTV.setText("2018-04-14");
        mDeviceTraceTimesTV.setText("2次");
        mDeviceRunTimeTV.setText("2304小时");
    }

    /* 报警信息 */
    private void setSampleAlarmInfo() {
        // Replaced, or hidden with the whole alarm block, by onDeviceInfoLoaded depending on how
        // many alarms the response holds.
        mOneAlarmContentTV.setText("NO.432053设备1号单元体异常告警异常警告异常警告 异常警告...");
        mOneAlarmTimeTV.setText("2018-06-28 18:27");
        mTwoAlarmContentTV.setText("NO.432053设备1号单元体异常告警异常警告异常警告异常警告...");
        mTwoAlarmTimeTV.setText("2018-06-28 18:27");
    }

    /* 运维记录 */
    private void setSampleOperatorInfo() {
        // Replaced, or hidden with the maintenance block, by onDeviceInfoLoaded when the response
        // has no usable first record.
        mWorklistNumTV.setText("NO.3023442");
        mOperatorNameTV.setText("王工");
        mOperatorStateTV.setText("运行中");
        mOperatorTimeTV.setText("2018-06-28 18:27");
    }

    /* 最新故障 */
    private void setSampleFaultInfo() {
        // Replaced, or hidden with the fault block, by onDeviceInfoLoaded depending on the fault
        // list.
        mLatestFaultContentTV.setText("NO.3023442设备1号单元体故障停机故障故障 故障故障");
        mFaultOperatorNameTV.setText("王工");
        mFaultTimeTV.setText("2018-06-28 18:27");
    }

    @Override
    protected void initVars() {

    }

    /**
     * Only five of the eight bound ids have a case; clicks on the three-difference label, the
     * maintenance layout and the operator name match none and do nothing.
     */
    @OnClick({R.id.three_difference_textview, R.id.lifecycle_more_textview, R.id.check_detail_textview,
            R.id.operator_recorder_layout, R.id.alarm_more_textview, R.id.operator_name_textview,
            R.id.recorder_more_textview, R.id.fault_more_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lifecycle_more_textview:
                /* 设备生命周期 */
                Intent intent = new Intent(this, LifecycleActivity.class);
                // Uses deviceId from the loaded response, which is still empty if tapped before
                // the first load returns; the extra key here is devId, unlike the other screens.
                intent.putExtra("devId", deviceId); // 进入设备生命周期，判断传入的设备编号
                startActivity(intent);
                break;
            case R.id.check_detail_textview:
                /* 查看详情 */
                Intent detailIntent = new Intent(this, DeviceDetailActivity.class);
                // The detail screen receives the Intent id rather than the response id.
                detailIntent.putExtra("deviceId", intentDeviceId); // 传入设备Id
                startActivity(detailIntent);
                break;
            case R.id.alarm_more_textview:
                /* 报警信息列表 */
                Intent alarmListIntent = new Intent(this, AlarmListActivity.class);
                // The alarm, maintenance and fault list screens all receive deviceId under the key
                // deviceId.
                alarmListIntent.putExtra("deviceId", deviceId); // 传入设备ID
                startActivity(alarmListIntent);
                break;
            case R.id.recorder_more_textview:
                /* 运维记录表 */
                Intent operatorListIntent = new Intent(this, OperationListActivity.class);
                operatorListIntent.putExtra("deviceId", deviceId);
                startActivity(operatorListIntent);
                break;
            case R.id.fault_more_textview:
                /* 故障列表 */
                Intent faultListIntent = new Intent(this, FaultListActivity.class);
                faultListIntent.putExtra("deviceId", deviceId); // 传入设备Id
                startActivity(faultListIntent);
                break;
        }
    }

    /* 处理图表控件 */
    private void initChart() {

        // Called on every load and every poll. Each call wraps chartEntries in a new LineDataSet
        // and resets both axes, so the y range always follows the current maxValue and minValue.
        // Scaling on both axes is off while touch stays on for the marker.
        mDailyLineChart.setDrawBorders(true);
        mDailyLineChart.setScaleXEnabled(false);
        mDailyLineChart.setScaleYEnabled(false);

        Legend chartLegend = mDailyLineChart.getLegend();
        chartLegend.setEnabled(false);
        chartLegend.setTextSize(13f);
        chartLegend.setTextColor(getResources().getColor(android.R.color.white));
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        // Smooth cubic curve with a filled area, no point circles and no value labels; it reads
        // the shared chartEntries list.
        LineDataSet lineDataSet = new LineDataSet(chartEntries, "日功率曲线");
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(getResources().getColor(R.color.theme_color_blue));
        lineDataSet.setFillColor(getResources().getColor(R.color.theme_color_blue_light));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(2f);

        // 处理X轴标签
        XAxis xAxis = mDailyLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);

        // Fixes the x range to 0..20, room for exactly 21 points, the most chartEntries holds
        // after the history trim. The maximum is set through both the field and setAxisMaxValue;
        // the minimum only through the field.
        xAxis.mAxisMaximum = 20f;
        xAxis.mAxisMinimum = 0f;
        xAxis.setAxisMaxValue(20f);
        xAxis.setGranularity(1f);

        // 21 labels at step 1 put a label slot at each point position, but the formatter below
        // prints text only at the two ends.
        xAxis.setLabelCount(21, false);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // x = 0 is the newest sample and x = 20 is twenty 3-second polls older, hence 0s
                // and 60s; every other position gets an empty label.
                return (value == 0) ? "0s" :
                        (value == 20 ? "60s" : "");
            }
        });
        xAxis.setTextColor(getResources().getColor(android.R.color.white));

        // 处理左边刻度线
        YAxis leftAxis = mDailyLineChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawGridLines(false);
        // Pads the axis by half the value range on each side: with minValue 90 and maxValue 100
        // the range is 10, giving an axis from 85 to 105.
        leftAxis.setAxisMaximum(maxValue + (maxValue - minValue) / 2f);
        leftAxis.setAxisMinimum(minValue - (maxValue - minValue) / 2f);
        // When every sample is equal the padding is zero and the axis would shrink to a single
        // value, so the fixed bounds are dropped and the chart computes its own.
        if (maxValue - minValue == 0) {
            leftAxis.resetAxisMaximum();
            leftAxis.resetAxisMinimum();
        }

        leftAxis.setTextColor(getResources().getColor(android.R.color.white));
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Left labels always show two decimals plus kW, e.g. 97.5 becomes 97.50kW.
                DecimalFormat format = new DecimalFormat("0.00");
                return format.format(value) + "kW";
            }
        });

        // 处理右边刻度线
        YAxis rightAxis = mDailyLineChart.getAxisRight();
        rightAxis.setDrawZeroLine(true);
        // The right axis is not drawn; its settings below take effect only if it is enabled again.
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);

        rightAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Prints whole values with an h suffix and nothing for fractions, e.g. 3.0 gives
                // 3h and 3.5 gives an empty label.
                return (float) ((int) value) - value == 0f ? (int) value + "h" : "";
            }
        });
        rightAxis.setTextColor(getResources().getColor(android.R.color.white));


        List<String> labels = new ArrayList<>();
        labels.add("日功率曲线");

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        // The chart shows a single data set, the power curve.
        this.lineData = new LineData(dataSets);
        this.lineData.setValueTextSize(10f);

        mDailyLineChart.setData(this.lineData);
        mDailyLineChart.setTouchEnabled(true);
        mDailyLineChart.getDescription().setEnabled(false);
        mDailyLineChart.setPinchZoom(true);
        mDailyLineChart.setBorderColor(getResources().getColor(android.R.color.white));

        // The marker view is created on the first call only; later redraws keep the one already
        // attached.
        if (mDailyLineChart.getMarker() == null) {
            AreaManagerMarkerView markerView = new AreaManagerMarkerView(this, R.layout.custom_marker_view_layout);
            markerView.setChartView(mDailyLineChart);
            mDailyLineChart.setMarker(markerView);
        }

        // Forces a redraw so the new data and axis bounds appear at once.
        mDailyLineChart.invalidate();
    }

    /* 处理设备部件 */
    private void initDeviceParts() {
        // Fixed header and reading text shown until the first load or poll writes over it.
        mDeviceTypeTV.setText("ZINVENT-10Y");
        DeviceNumTV.setText("NO.3230424");
        mUserNameTV.setText("示例客户");
        mContactNumTV.setText(String.format(getResources().getString(R.string.label_operation_contact_num_textview), "NO.3230424"));
        mDeviceStateTV.setText("运行中");
        mDevicePowerTV.setText("98kW");
        mDeviceFrequencyTV.setText("50hz");
        mDeviceVoltageTV.setText("39kV");
        mDeviceCurrentTV.setText("30A");
        mNegativePressureTV.setText("98kW");
        mPressureDifferenceTV.setText("50hz");
        mTemperatureTV.setText("39kv");
        mHumidityTV.setText("39kv");

        // Five fixed cards built with the four-argument DevicePartDao constructor;
        // onDeviceInfoLoaded clears them and uses the seven-argument form.
        devicePartList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DevicePartDao partDao = new DevicePartDao((i + 1) + "号单元体",
                    "30A", "3.5kv", "50℃");
            devicePartList.add(partDao);
        }
        devicePartAdapter = new DevicePartAdapter(this, devicePartList);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The RecyclerView is created in code and only then added to the frame layout, after its
        // layout manager and adapter are set.
        devicePartRecyclerView = new RecyclerView(this);
        devicePartRecyclerView.setLayoutManager(layoutManager);
        devicePartRecyclerView.setAdapter(devicePartAdapter);

        mDevicePartLayout.addView(devicePartRecyclerView);

        // Attaching after the adapter is set lets the snap helper page one card per swipe.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(devicePartRecyclerView);
    }

    /* 顶部弹窗 */
    private void initTopbarPopup() {
        // Inflated without a parent, so the PopupWindow's WRAP_CONTENT size decides the popup's
        // layout.
        @SuppressLint("InflateParams") View topbarPopupView = LayoutInflater.from(this).inflate(R.layout.popup_window_device_info_topbar, null, false);
        TextView applyOperatorTV = topbarPopupView.findViewById(R.id.apply_operator_textview);
        TextView handleTroubleTV = topbarPopupView.findViewById(R.id.handle_trouble_textview);
        TextView controlDeviceTV = topbarPopupView.findViewById(R.id.control_device_textview);
        TextView diagnosisTroubleTV = topbarPopupView.findViewById(R.id.diagnosis_trouble_textview);
        TextView deviceParamsTV = topbarPopupView.findViewById(R.id.device_params_textview);
        TextView historyCurveTV = topbarPopupView.findViewById(R.id.history_curve_textview);
        TextView runningInfoTV = topbarPopupView.findViewById(R.id.running_info_textview);


        // The first four items only close the popup; the last three open a screen for
        // intentDeviceId and do not close it.
        applyOperatorTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 申请运维 */
                topbarPopup.dismiss();
            }
        });
        handleTroubleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 申请故障处理 */
                topbarPopup.dismiss();
            }
        });
        controlDeviceTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 控制设备 */
                topbarPopup.dismiss();
            }
        });
        diagnosisTroubleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 故障诊断 */
                topbarPopup.dismiss();
            }
        });
        runningInfoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 运行数据 */
                Intent runningInfoIntent = new Intent(DeviceInfoActivity.this, DeviceRunningInfoActivity.class);
                runningInfoIntent.putExtra("deviceId", intentDeviceId);
                startActivity(runningInfoIntent);
            }
        });
        deviceParamsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 设备参数 */
                Intent deviceParamsIntent = new Intent(DeviceInfoActivity.this, DeviceParamsActivity.class);
                deviceParamsIntent.putExtra("deviceId", intentDeviceId);
                startActivity(deviceParamsIntent);
            }
        });
        historyCurveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 历史曲线 */
                Intent historyCurveIntent = new Intent(DeviceInfoActivity.this, HistoryCurveActivity.class);
                historyCurveIntent.putExtra("deviceId", intentDeviceId);
                startActivity(historyCurveIntent);
            }
        });

        /* 设置弹窗 */
        topbarPopup = new PopupWindow(topbarPopupView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        topbarPopup.setFocusable(true);
        topbarPopup.setTouchable(true);
        topbarPopup.setOutsideTouchable(true);
        topbarPopup.setAnimationStyle(R.style.popup_window_topbar_right);
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTopBar() {
        /*
            初始化状态栏
         */
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);

        // Sets the bar colour and title, adds a back button that finishes the activity, then adds
        // a custom right view holding two icons.
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_info_v2_text));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        @SuppressLint("InflateParams") View topbarRightView = LayoutInflater.from(this).inflate(R.layout.custom_topbar_right_view, null, false);

        RelativeLayout.LayoutParams topbarRightLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topbarRightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The end margin of 20 is in pixels, not dp.
        topbarRightLp.setMarginEnd(20);

        // The right view is added under R.id.topbar_right_view with vertical centring.
        mTopbar.addRightView(topbarRightView, R.id.topbar_right_view, topbarRightLp);

        ImageView monitoringIV = topbarRightView.findViewById(R.id.monitoring_imageview);
        ImageView moreIV = topbarRightView.findViewById(R.id.more_imageview);

        monitoringIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 平台监控
                Intent monitorIntent = new Intent(DeviceInfoActivity.this, DeviceMeasureV2Activity.class);

                // The monitoring screen receives the Intent id, like the other top-bar actions.
                monitorIntent.putExtra("deviceId", intentDeviceId);
                startActivity(monitorIntent);
            }
        });
        moreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchored under the whole top bar with right gravity, so the popup drops from the
                // bar's right edge where the more icon sits.
                topbarPopup.showAsDropDown(mTopbar, 0, 0, Gravity.RIGHT);
            }
        });

    }

    /**
     * Handles each poll result. The list is read by fixed position: 0 current, 1 power, 2 voltage,
     * 3 negative pressure, 4 pressure difference, 5 humidity, 6 temperature, 7 frequency, so it
     * must hold at least eight entries. Only NumberFormatException is caught, which covers a power
     * value that Float.valueOf cannot parse.
     */
    @Override
    public void onDeviceInfoCompIdsLoaded(List<DeviceCompIdResponseDao.DeviceCompIdDao> compIds) {
        // Poll results can arrive after onDestroy; this check leaves the views alone in that case.
        if (!destroyed) {
            /* 填充数据 */
            try {

                // 功率
                mDevicePowerTV.setText(
                        compIds.get(1).getpValue() + compIds.get(1).getpUnit()
                );

                // 频率
                mDeviceFrequencyTV.setText(
                        compIds.get(7).getpValue() + compIds.get(7).getpUnit()
                );

                // 电压
                mDeviceVoltageTV.setText(
                        compIds.get(2).getpValue() + compIds.get(2).getpUnit()
                );

                // 电流
                mDeviceCurrentTV.setText(
                        compIds.get(0).getpValue() + compIds.get(0).getpUnit()
                );

                // 负压
                mNegativePressureTV.setText(
                        compIds.get(3).getpValue() + compIds.get(3).getpUnit()
                );

                // 压差
                mPressureDifferenceTV.setText(
                        compIds.get(4).getpValue() + compIds.get(4).getpUnit()
                );

                // 温度
                mTemperatureTV.setText(
                        compIds.get(6).getpValue() + compIds.get(6).getpUnit()
                );


                // 湿度
                mHumidityTV.setText(
                        compIds.get(5).getpValue() + compIds.get(5).getpUnit()
                );

                // 处理部件属性
                devicePartAdapter.notifyDataSetChanged();

                // 处理图表
                synchronized (this) {
                    // Serialised on the activity so overlapping callbacks cannot interleave
                    // changes to valueHistory, chartEntries and the extremes.
                    if (compIds != null && compIds.size() > 1) {
                        // While the history is only the zero seed, the first real power value
                        // replaces it and is then appended too. E.g. seed [0] and power 98 give
                        // [98, 98], drawn as the single point (0, 98).
                        if (valueHistory.size() == 1) {
                            valueHistory.set(0, Float.valueOf(compIds.get(1).getpValue()));
                        }
                        valueHistory.add(Float.valueOf(compIds.get(1).getpValue()));

                        // 按从新到旧的顺序重建曲线点（不含最早的一个值）
                        chartEntries.clear();
                        // Walks the history from newest to oldest and stops before index 0. E.g.
                        // history [98, 98, 97] yields (0, 97) and (1, 98), so the newest value
                        // sits at x = 0.
                        for (int i = valueHistory.size() - 1, j = 0; i > 0; i--, j++) {
                            chartEntries.add(new Entry(j, valueHistory.get(i)));
                        }

                        // Reseeds the unset minimum from the oldest value so the scan below has a
                        // real starting point; maxValue needs no reseed because it starts at 0.
                        if (minValue == -0f) {
                            minValue = valueHistory.get(0);
                        }
                        // Scans the whole history every call, so an extreme reset after a trim is
                        // rebuilt here on the next poll.
                        for (int i = 0; i < valueHistory.size(); i++) {
                            if (maxValue < valueHistory.get(i)) {
                                maxValue = valueHistory.get(i);
                            }

                            if (minValue > valueHistory.get(i)) {
                                minValue = valueHistory.get(i);
                            }
                        }

                        // Drawn before trimming: a 22-value history gives 21 points, x 0..20,
                        // filling the fixed x range.
                        initChart();

                        // 最多保留21个值，移除最早的值后重置对应的极值
                        if (valueHistory.size() > 21) {
                            float removedValue = valueHistory.remove(0);
                            if (maxValue == removedValue) {
                                maxValue = 0f;
                            }
                            if (minValue == removedValue) {
                                minValue = -0f;
                            }
                        }
                    }

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a successful load from initData or either pull-to-refresh. It stops both spinners,
     * shows the content, fills each section, seeds the chart when needed and restarts polling. The
     * data-unit list must hold at least eight entries, the lifecycle list must not be null, and
     * the status must be 1-based for the array lookup.
     */
    @Override
    public void onDeviceInfoLoaded(DeviceInfoDaoV2 deviceInfoDaoV2) {
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        mLoadingLayout.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);

        /* 基本信息 */
        mDeviceTypeTV.setText(deviceInfoDaoV2.getDeviceBasicVO().getDeviceDesc());
        // deviceId comes from the response here; the poll task and the list screens read it from
        // now on.
        deviceId = deviceInfoDaoV2.getDeviceBasicVO().getDeviceId();
        DeviceNumTV.setText(deviceInfoDaoV2.getDeviceBasicVO().getDeviceId());
        mUserNameTV.setText(deviceInfoDaoV2.getDeviceBasicVO().getBelongToName());

        // ======================= 合同 ===========================
        String contractNum = deviceInfoDaoV2.getContractVO() != null ?
                (deviceInfoDaoV2.getContractVO().getContractId() == null ?
                        "--" :
                        deviceInfoDaoV2.getContractVO().getContractId()) : "--";
        // Shows -- when the response has no contract or the contract has no id.
        mContactNumTV.setText(String.format(getResources().getString(R.string.label_operation_contact_num_textview),
                contractNum));

        String[] deviceStates = getResources().getStringArray(R.array.device_status);
        // Status 1 picks index 0 of the string array, status 2 index 1, and so on.
        mDeviceStateTV.setText(deviceStates[(deviceInfoDaoV2.getDeviceBasicVO().getStatus() - 1)]);

        /* 实时数据 */
        List<DataUnitVO> dataUnitVOS = deviceInfoDaoV2.getDataUnits();

        // 功率
        mDevicePowerTV.setText(
                dataUnitVOS.get(1).getpValue() + dataUnitVOS.get(1).getpUnit()
        );

        // 频率
        mDeviceFrequencyTV.setText(
                dataUnitVOS.get(7).getpValue() + dataUnitVOS.get(7).getpUnit()
        );

        // 电压
        mDeviceVoltageTV.setText(
                dataUnitVOS.get(2).getpValue() + dataUnitVOS.get(2).getpUnit()
        );

        // 电流
        mDeviceCurrentTV.setText(
                dataUnitVOS.get(0).getpValue() + dataUnitVOS.get(0).getpUnit()
        );

        // 负压
        mNegativePressureTV.setText(
                dataUnitVOS.get(3).getpValue() + dataUnitVOS.get(3).getpUnit()
        );

        // 压差
        mPressureDifferenceTV.setText(
                dataUnitVOS.get(4).getpValue() + dataUnitVOS.get(4).getpUnit()
        );

        // 温度
        mTemperatureTV.setText(
                dataUnitVOS.get(6).getpValue() + dataUnitVOS.get(6).getpUnit()
        );


        // 湿度
        mHumidityTV.setText(
                dataUnitVOS.get(5).getpValue() + dataUnitVOS.get(5).getpUnit()
        );
        /* 设备部件 */
        List<UnitBodyVO> unitBodyVOS = deviceInfoDaoV2.getUnitBodyVOS();
        // Cleared and refilled in place so the adapter keeps the same list object; when the
        // response has no unit bodies the list is left empty.
        devicePartList.clear();
        if (unitBodyVOS != null) {
            for (int i = 0; i < unitBodyVOS.size(); i++) {
                // Each unit body must have at least three data units; the first three give the
                // card's three values and their descriptions, in order.
                DevicePartDao partDao = new DevicePartDao(unitBodyVOS.get(i).getName(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(0)).getpValue(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(1)).getpValue(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(2)).getpValue(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(0)).getpDesc(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(1)).getpDesc(),
                        ((DataUnitVO) unitBodyVOS.get(i).getDataUnits().get(2)).getpDesc());
                devicePartList.add(partDao);
            }

            devicePartAdapter.notifyDataSetChanged();
        }
        /* 开机设备利用率 */
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        List<String> hourLabels = new ArrayList<>();
        deviceInfoDaoV2.getPowerList();

        // 实时曲线
        xLabels.clear();
        // While the history is empty, seeds one zero point and one zero history value, so the chart
        // has data before the first periodic sample. onDeviceInfoCompIdsLoaded replaces that zero
        // while it is the only history value.
        if (valueHistory.isEmpty()) {
            chartEntries.add(new Entry(0, Float.valueOf(0).floatValue()));
            // 初始化值得映射
            valueHistory.add(Float.valueOf(0).floatValue());
        }
        // Redraws the chart on every load, from the seed or from whatever history the poll has
        // already built.
        initChart();



        /* 重置定时刷新任务 */
        try {

            // Cancel and purge drop any pending run of the old task; a cancelled Timer cannot
            // schedule again, so a new one is created.
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            refreshTimer = new Timer();

            // A TimerTask can be scheduled only once, so a fresh task is built each time the timer
            // restarts.
            refreshTask.cancel();
            refreshTask = null;
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    /* 获取各大部件状态（电流、电压、功率、温度等） */
                    ((DeviceInfoPresenter) presenter).loadComponentIds(deviceId);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (refreshTimer != null && refreshTask != null) {
            // Delay 0 fetches readings at once, then every 3000 ms; 21 points at this period span
            // the 60s shown on the x axis.
            refreshTimer.schedule(refreshTask, 0, 3 * 1000);
        }

        /* 生命周期 */
        SimpleDateFormat inYearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat inDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat inTimeFormat = new SimpleDateFormat("HH:mm");

        // The list is read from its end: the last entry fills slot one, the one before it slot
        // two, and the one before that slot three.
        List<DeviceLifeVO> lifeVOS = deviceInfoDaoV2.getDeviceLifeVOS();
        deviceLifeList = lifeVOS;
        if (lifeVOS.size() > 0) {
            String yearString = null;
            Date oneDate = new Date(lifeVOS.get(lifeVOS.size() - 1).getTime());
            // A time of 0 means unknown and shows as --; the Date above is still built but never
            // formatted in that case.
            if (lifeVOS.get(lifeVOS.size() - 1).getTime() == 0) {
                yearString = "--";
            } else {
                yearString = inYearFormat.format(oneDate);
            }

            mBeginYearTV.setText(String.format(getResources().getString(R.string.label_operation_year_text), yearString));
            mOneDateTV.setText(lifeVOS.get(lifeVOS.size() - 1).getTime() == 0 ? "--" : inDateFormat.format(oneDate));
            mOneTimeTV.setText(lifeVOS.get(lifeVOS.size() - 1).getTime() == 0 ? "--" : inTimeFormat.format(oneDate));
            mOneTitleTV.setText(lifeVOS.get(lifeVOS.size() - 1).getContent());

            String twoNum = "";
            if (lifeVOS.size() >= 2) {
                Date twoDate = new Date(lifeVOS.get(lifeVOS.size() - 2).getTime());
                if (lifeVOS.get(lifeVOS.size() - 2).getTime() == 0) {
                    twoNum = "--";
                } else {
                    twoNum = inYearFormat.format(twoDate);
                }

                // Slot two shows its year only when it differs from slot one's year. E.g. 2018
                // then 2017 shows the 2017 label; two 2018 entries hide it, and two unknown times
                // both give -- and hide it too.
                if (twoNum.length() > 0 && !twoNum.equals(yearString)) {
                    mTwoDifferenceTV.setVisibility(View.VISIBLE);
                    mTwoDifferenceTV.setText(String.format(getResources().getString(R.string.label_operation_year_text), twoNum));
                } else {
                    mTwoDifferenceTV.setVisibility(View.GONE);
                }
                mTwoDateTV.setText(lifeVOS.get(lifeVOS.size() - 2).getTime() == 0 ? "--" : inDateFormat.format(twoDate));
                mTwoTimeTV.setText(lifeVOS.get(lifeVOS.size() - 2).getTime() == 0 ? "--" : inTimeFormat.format(twoDate));
                mTwoTitleTV.setText(lifeVOS.get(lifeVOS.size() - 2).getContent());
            } else {
                mTwoDifferenceTV.setVisibility(View.GONE);
            }

            if (lifeVOS.size() >= 3) {
                Date threeDate = new Date(lifeVOS.get(lifeVOS.size() - 3).getTime());
                String threeNum = null;
                if (lifeVOS.get(lifeVOS.size() - 3).getTime() == 0) {
                    threeNum = "--";
                } else {
                    threeNum = inYearFormat.format(threeDate);
                }
                // Slot three is compared with slot two's year, not slot one's, so each label marks
                // a change of year between neighbouring rows.
                if (threeNum.length() > 0 && !threeNum.equals(twoNum)) {
                    mThreeDifferenceTV.setVisibility(View.VISIBLE);
                    mThreeDifferenceTV.setText(String.format(getResources().getString(R.string.label_operation_year_text), threeNum));
                } else {
                    mThreeDifferenceTV.setVisibility(View.GONE);
                }
                mThreeDateTV.setText(lifeVOS.get(lifeVOS.size() - 3).getTime() == 0 ? "--" : inDateFormat.format(threeDate));
                mThreeTimeTV.setText(lifeVOS.get(lifeVOS.size() - 3).getTime() == 0 ? "--" : inTimeFormat.format(threeDate));
                mThreeTitleTV.setText(lifeVOS.get(lifeVOS.size() - 3).getContent());
            } else {
                mThreeDifferenceTV.setVisibility(View.GONE);
            }
        }

        // One yyyy-MM-dd format serves the start date, alarm times, maintenance time and fault
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startRuntimeDate = new Date(deviceInfoDaoV2.getStartRunningTime());

        // ================ 获取质量跟踪信息 ================ //
        if (deviceInfoDaoV2.getContractVO() != null) {
            // Only with a contract are the attention text, start date and trace count set; without
            // one the fixed text from setDeviceSummaryText stays.
            String attentionText =
                    (deviceInfoDaoV2.getContractVO().getAttention() == null ?
                            "--" : deviceInfoDaoV2.getContractVO().getAttention());
            mOtherContentTV.setText(
                    attentionText
            );
            // A start time of 0 shows --, the same unknown rule used for lifecycle times.
            mDeviceStartDateTV.setText(deviceInfoDaoV2.getStartRunningTime() == 0 ? "--" : dateFormat.format(startRuntimeDate));
            mDeviceTraceTimesTV.setText(
                    String.format(getResources().getString(R.string.label_operation_device_quality_trace_count_text),
                            Integer.valueOf(deviceInfoDaoV2.getQualityTraceCount())));
        }

        /* 设备总运行时常 */
        int totalHours = (int) (deviceInfoDaoV2.getRunTime() / (60 * 60 * 1000));
        // The run time is divided by 3,600,000 ms per hour and truncated, e.g. 8,294,400,000 ms
        // gives 2304 hours.
        mDeviceRunTimeTV.setText(String.format(getResources().getString(R.string.label_operation_device_run_time_text), totalHours));

        /* 报警信息 */
        List<AlarmVO> alarmVOS = deviceInfoDaoV2.getAlarmVOS();
        // No alarms hides the whole block; otherwise at most the first two alarms are shown.
        if (alarmVOS == null || alarmVOS.size() == 0) {
            mAlarmInformationLayout.setVisibility(View.GONE);
        } else {
            mAlarmInformationLayout.setVisibility(View.VISIBLE);
            if (alarmVOS.size() >= 1) {
                mOneAlarmContentTV.setText(alarmVOS.get(0).getDesc());
                Date alarmOneDate = new Date(alarmVOS.get(0).getTime());
                mOneAlarmTimeTV.setText(alarmVOS.get(0).getTime() == 0 ? "--" : dateFormat.format(alarmOneDate));
            }
            if (alarmVOS.size() >= 2) {
                // The second row is shown only when a second alarm exists, so a one-alarm response
                // hides it.
                mTwoAlarmInformationLayout.setVisibility(View.VISIBLE);
                mTwoAlarmContentTV.setText(alarmVOS.get(1).getDesc());
                Date alarmTwoDate = new Date(alarmVOS.get(1).getTime());
                mTwoAlarmTimeTV.setText(alarmVOS.get(1).getTime() == 0 ? "--" : dateFormat.format(alarmTwoDate));
            } else {
                mTwoAlarmInformationLayout.setVisibility(View.GONE);
            }
        }

        /* 运维记录 */
        List<MaintainVO> maintainVOS = deviceInfoDaoV2.getMaintainVOS();
        if (maintainVOS == null || maintainVOS.size() == 0) {
            mOperatorRecorderLayout.setVisibility(View.GONE);
        } else {
            // Only the first maintenance record is shown; a null first record hides the block as
            // an empty list does.
            if (maintainVOS.get(0) == null) {
                mOperatorRecorderLayout.setVisibility(View.GONE);
            } else {
                mOperatorRecorderLayout.setVisibility(View.VISIBLE);
                mWorklistNumTV.setText(maintainVOS.get(0).getId());

                // ============= 处理运维人员姓名 =============
                String operatorName = (maintainVOS.get(0).getOperationOrdName() == null ? "--" :
                        maintainVOS.get(0).getOperationOrdName());
                mOperatorNameTV.setText(operatorName);
                String[] maintainStatuses = getResources().getStringArray(R.array.maintain_status);
                // An examine status of 0 shows --; any other value is 1-based into
                // R.array.maintain_status, so status 1 picks the first entry.
                if (maintainVOS.get(0).getExamineStatus() == 0) {
                    mOperatorStateTV.setText("--");
                } else {
                    mOperatorStateTV.setText(maintainStatuses[(maintainVOS.get(0).getExamineStatus() - 1)]);
                }
                Date maintainDate = new Date(maintainVOS.get(0).getCreateTime());
                mOperatorTimeTV.setText(maintainVOS.get(0).getCreateTime() == 0 ? "--" : dateFormat.format(maintainDate));
            }
        }

        /* 故障信息 */
        List<FaultVO> faultVOS = deviceInfoDaoV2.getFaultVOS();
        if (faultVOS == null || faultVOS.size() == 0) {
            mLatestFaultInformationLayout.setVisibility(View.GONE);
        } else {
            mLatestFaultInformationLayout.setVisibility(View.VISIBLE);
            // Only the first fault is shown.
            mLatestFaultContentTV.setText(faultVOS.get(0).getReportError());
            String handleName = null;
            if (faultVOS.get(0).getAnalysisExecutorName() != null) {
                handleName = faultVOS.get(0).getAnalysisExecutorName();
            }
            // The handler name comes from the response's work list, not from the fault entry; --
            // when there is no work list.
            if (deviceInfoDaoV2.getWorkListVO() != null) {
                mFaultOperatorNameTV.setText(deviceInfoDaoV2.getWorkListVO().getOperationOrdName());
            } else {
                mFaultOperatorNameTV.setText("--");
            }

            Date faultDate = new Date(faultVOS.get(0).getTime());
            mFaultTimeTV.setText(faultVOS.get(0).getTime() == 0 ? "--" : dateFormat.format(faultDate));
        }
    }

    @Override
    protected void onDestroy() {
        // Setting destroyed keeps late poll results away from the views, and cancelling the timer
        // stops further polling.
        super.onDestroy();
        destroyed = true;
        try {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;

            refreshTask.cancel();
            refreshTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceInfoError() {
        // Returns to the loading layout with a failure tip; pulling it retries the load through
        // the listener set in initData. A running poll timer is left as it is.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);

        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * An empty result changes nothing; the screen keeps whatever it showed before.
     */
    @Override
    public void onDeviceInfoEmpty() {

    }
}
