/*
 * Runs the home dashboard: device counts by run and fault state, energy-saving totals, a two-line
 * power chart and the latest alarms, all loaded through a DevicePresenter whose results come back
 * through the HomeDataCallback methods below. onCreateView starts a Timer that repeats the device,
 * energy, alarm and component-value loads every 5000 ms until onDestroyView cancels it, and
 * pulling to refresh on either layout triggers the same loads plus user info. The chart is shared
 * state: each loader clears and refills the entry lists and then calls setupEnergyChart, which
 * builds new data sets from those lists. A loading layout and a content layout are swapped by
 * onSaveEnergyLoaded and onLoadingHidden, and user info and the person icon click are handed to
 * the host through HomePageCallback.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyInHPResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.bean.vo.TimeVO;
import com.fenvorio.powercloud.chart.marker.PowerMarkerView;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DevicePresenter;
import com.fenvorio.powercloud.ui.activity.AlarmListActivity;
import com.fenvorio.powercloud.ui.activity.DeviceListAllFaultRunActivity;
import com.fenvorio.powercloud.ui.activity.DeviceListAllFaultStopActivity;
import com.fenvorio.powercloud.ui.activity.DeviceListAllNormalRunActivity;
import com.fenvorio.powercloud.ui.activity.DeviceListAllNormalStopActivity;
import com.fenvorio.powercloud.ui.activity.TaskListActivity;
import com.fenvorio.powercloud.ui.view.HomeDataCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The casts to DevicePresenter throughout rely on createPresenter returning newPresenter, and
 * checkImageView must be set by initTopBar before onRefreshStarted or onRefreshFinished arrive,
 * since both dereference it.
 */
public class HomePageFragment extends BaseFragment implements HomeDataCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;

    // 装机容量
    @BindView(R.id.install_amount_textview)
    TextView mInstallAmountTV;
    // 减少碳排放量
    @BindView(R.id.reduce_carbon_emissions_amount_textview)
    TextView mReduceCarbonTV;

    // 减少煤消耗量
    @BindView(R.id.save_coal_amount_textview)
    TextView mSaveCoalAmountTV;

    // 节省能耗
    @BindView(R.id.save_energy_amount_textview)
    TextView mSaveEnergyAmountTV;

    @BindView(R.id.left_textview)
    TextView mLeftTV;
    @BindView(R.id.left_flag_textview)
    TextView mLeftFlagTV;
    @BindView(R.id.right_textview)
    TextView mRightTV;
    @BindView(R.id.right_flag_textview)
    TextView mRightFlagTV;

    @BindView(R.id.energy_chart)
    LineChart mEnergyChart;

    // 设备总数
    @BindView(R.id.device_amount_textview)
    TextView mDeviceAmountTV;
    // 设备列表入口: 正常运行
    @BindView(R.id.normal_run_layout)
    LinearLayout mNormalRunLayout;
    // 设备数量: 正常运行
    @BindView(R.id.normal_run_count_textview)
    TextView mNormalRunCountTV;

    // 设备列表入口: 正常停机
    @BindView(R.id.normal_stop_layout)
    LinearLayout mNormalStopLayout;
    // 设备数量: 正常停机
    @BindView(R.id.normal_stop_count_textview)
    TextView mNormalStopCountTV;

    // 设备列表入口: 故障运行
    @BindView(R.id.fault_run_layout)
    LinearLayout mFaultRunLayout;
    // 设备数量: 故障运行
    @BindView(R.id.fault_run_count_textview)
    TextView mFaultRunCountTV;

    // 设备列表入口: 故障停机
    @BindView(R.id.fault_stop_layout)
    LinearLayout mFaultStopLayout;
    // 设备数量: 故障停机
    @BindView(R.id.fault_stop_count_textview)
    TextView mFaultStopCountTV;

    // 报警面板
    @BindView(R.id.alarms_layout)
    RelativeLayout mAlarmsLayout;


    // 报警列表
    @BindView(R.id.alarm_list_layout)
    LinearLayout mAlarmListLayout;
    @BindView(R.id.alarm_more_textview)
    TextView mAlarmMoreTV;
    // 正在加载
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;


    // 请求数据使用的token
    private String accessToken = "";
    /**
     * Created in initViews and read only there, to fetch the stored access token.
     */
    private SharedPreferenceHelper preferenceHelper;
    /**
     * This first Timer is cancelled and replaced in onCreateView, so the one that actually polls
     * is always the one made there.
     */
    private Timer refreshTimer = new Timer();
    private TimerTask refreshTimerTask = new TimerTask() {
        @Override
        public void run() {
            ((DevicePresenter)presenter).loadDevicesByLifeStage(accessToken,0,""); // 获取设备统计
            ((DevicePresenter)presenter).loadSaveEnergyRecord(accessToken);
            ((DevicePresenter)presenter).loadAlarms(accessToken);
        }
    };
    /**
     * Both fill passes (initViews and onSaveEnergyInHpLoaded) reset these from the first point:
     * maxValue takes the real-time value and minValue the rated value, then later points can only
     * move them further out.
     */
    private float maxValue = 0;
    private float minValue = 0;

    /**
     * Created once in initViews and reattached to the chart on every setupEnergyChart call.
     */
    private PowerMarkerView markerView;

    /**
     * Set false when a view is created and true once it is torn down; onDeviceCompIdLoaded checks
     * it so a result arriving after onDestroyView does not touch the chart.
     */
    private boolean destroyed = false;

    /**
     * These same list objects are handed to the LineDataSets, so a caller must finish clearing and
     * refilling them before it calls setupEnergyChart.
     */
    private List<Entry> ratedPowerEntries = new ArrayList<>();
    private List<Entry> realTimePowerEntries = new ArrayList<>();
    private List<Float> unusedFloats = new ArrayList<>();
    /**
     * Marker labels indexed by x; only initViews and onSaveEnergyInHpLoaded refill it, so
     * component-value updates keep the last labels.
     */
    private List<String> xLabels = new ArrayList<>();
    private LineData lineData;
    /**
     * Rolling windows of the two component values from onDeviceCompIdLoaded, oldest first, holding
     * at most 22 values each.
     */
    private List<Float> piHistory = new ArrayList<>();
    private List<Float> powerHistory = new ArrayList<>();
    /**
     * Newest-first copies of the two windows, rebuilt in full on every component-value update.
     */
    private List<Float> reversedPower = new ArrayList<>();
    private List<Float> reversedPi = new ArrayList<>();

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * These equal the device_status_type extras sent from onViewClick, 0x02 through 0x05 for the
     * four device list screens.
     */
    private final int stateCodeOne = 0x01;
    private final int stateCodeTwo = 0x02;
    private final int stateCodeThree = 0x03;
    private final int stateCodeFour = 0x04;
    private final int stateCodeFive = 0x05;


    /**
     * Stays null when the no-argument constructor is used.
     */
    private HomePageCallback callback;

    public HomePageFragment() {
    }

    /**
     * The callback is only set through this constructor. onUserInfoLoaded skips it when it is
     * null, but the person icon click calls it without a null check, so a fragment made with the
     * no-argument constructor must not reach that click.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(HomePageCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews() {
        // Start on the loading layout; onSaveEnergyLoaded is what switches to the content layout.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        // Both refresh layouts issue identical requests, so a pull works whichever of the two is
        // visible; their spinners are stopped in onSaveEnergyLoaded or onLoadingHidden.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DevicePresenter)presenter).loadDevicesByLifeStage(accessToken,0,""); // 获取设备统计
                ((DevicePresenter)presenter).loadSaveEnergyRecord(accessToken);
                ((DevicePresenter)presenter).loadAlarms(accessToken);
                ((DevicePresenter)presenter).loadUserInfo(accessToken); // 获取用户信息
            }
        });
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DevicePresenter)presenter).loadDevicesByLifeStage(accessToken,0,""); // 获取设备统计
                ((DevicePresenter)presenter).loadSaveEnergyRecord(accessToken);
                ((DevicePresenter)presenter).loadAlarms(accessToken);
                ((DevicePresenter)presenter).loadUserInfo(accessToken); // 获取用户信息
            }
        });

        // Clearing first keeps the lists from growing past 24 points if the views are initialised
        // again.
        ratedPowerEntries.clear();
        realTimePowerEntries.clear();
        xLabels.clear();
        markerView = new PowerMarkerView(getActivity(), R.layout.custom_marker_view_home_page);
        // Builds 24 placeholder points at x 0 to 23 so the chart has axes before any data arrives;
        // the random values feed only maxValue and minValue.
        for (int i = 0; i < 24; i++) {
            float ratedValue = (float)(Math.random() * 100);
            float realTimeValue = 50.0F + ratedValue;

            if (i == 0) {
                maxValue = realTimeValue;
                minValue = ratedValue;
            } else {
                if (maxValue < realTimeValue) {
                    maxValue = realTimeValue;
                } else if (maxValue < ratedValue) {
                    maxValue = ratedValue;
                }
                if (minValue > realTimeValue) {
                    minValue = realTimeValue;
                } else if (minValue > ratedValue) {
                    minValue = ratedValue;
                }
            }
            // Every placeholder point has y 0, so both lines start flat.
            ratedPowerEntries.add(new Entry(i, 0));
            realTimePowerEntries.add(new Entry(i, 0));
            xLabels.add(String.valueOf(i));
        }

        // The chart is set up before the token is read because it needs no token; the Timer task
        // and refresh listeners read accessToken when they run, not when they are created.
        setupEnergyChart();
        preferenceHelper = new SharedPreferenceHelper(getActivity(),
                AppUtils.getPreferenceName(getActivity()));
        // Falls back to an empty string when no token is stored, and that value is passed on to
        // every load request.
        accessToken = (String)preferenceHelper.getValue("access_token", "");
    }

    /**
     * Asks for user info only; the answer returns through onUserInfoLoaded and is forwarded to the
     * host callback.
     */
    public void refreshData() {
        ((DevicePresenter)presenter).loadUserInfo(accessToken); // 获取用户信息
    }

    /**
     * Shown while a refresh is in progress and hidden when it ends, through onRefreshStarted and
     * onRefreshFinished.
     */
    private ImageView checkImageView;


    @Override
    protected void initTopBar() {
        mTopbar.setTitle(getString(R.string.label_area_manager_title_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        // The click calls callback without a null check, so this icon needs the constructor that
        // takes a HomePageCallback.
        mTopbar.addLeftImageButton(R.drawable.selector_person_icon, R.id.topbar_left_person)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onPersonIconClick();
                    }
                });

        View customView = LayoutInflater.from(getActivity())
                .inflate(R.layout.custom_topbar_right_view_for_home_page, null, false);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Layout param margins are in pixels, so this end margin is 20 px regardless of screen
        // density.
        lp.setMarginEnd(20);

        mTopbar.addRightView(customView, R.id.topbar_right_view, lp);

        // Both icons live in the custom right-hand view, so they are found through customView
        // rather than the fragment layout.
        ImageView taskImageView = customView.findViewById(R.id.task_imageview);
        checkImageView = customView.findViewById(R.id.check_imageview);
        taskImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TaskListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds both data sets and a new LineData from the current entry lists on every call,
     * restyles the axes and legend, and reattaches the marker; callers fill ratedPowerEntries,
     * realTimePowerEntries and, where used, xLabels first.
     */
    private void setupEnergyChart() {
        mEnergyChart.setDrawBorders(true);
        mEnergyChart.setScaleXEnabled(false);
        mEnergyChart.setScaleYEnabled(false);

        Legend l = mEnergyChart.getLegend();
        l.setEnabled(true);
        l.setTextSize(13f);//设置文字大小
        l.setTextColor(getResources().getColor(android.R.color.white));
        //显示位置 右上方
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        //构建数据集
        LineDataSet ratedLineDataSet = new LineDataSet(ratedPowerEntries, getString(R.string.label_rated_power_v2_text));
        // The rated line is drawn filled and the real-time line unfilled, so the real-time curve
        // sits over the shaded rated area.
        ratedLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ratedLineDataSet.setDrawFilled(true);
        ratedLineDataSet.setColor(getResources().getColor(R.color.theme_color_item_blue));
        ratedLineDataSet.setFillColor(getResources().getColor(R.color.theme_color_item_blue));
        ratedLineDataSet.setDrawCircleHole(false);
        ratedLineDataSet.setDrawCircles(false);
        ratedLineDataSet.setDrawValues(false);
        ratedLineDataSet.setLineWidth(2f);

        XAxis xAxis = mEnergyChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        // A maximum of 21 matches the component-value window: 22 points at x 0 to 21.
        xAxis.mAxisMaximum = 21;
        xAxis.mAxisMinimum = 0;
        xAxis.setAxisMaxValue(21f);
        xAxis.setGranularity(1f);
        // With force set to false the axis may place fewer than 24 labels, and the formatter below
        // blanks most of them anyway.
        xAxis.setLabelCount(24, false);
        // Only ticks at exactly 0 and 20 get text ("0s" and "100s"). All other ticks, including the
        // other labels of the 24 requested, are drawn blank.
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // On the newest-first component chart x 0 is the latest sample and x 20 is 20
                // polls earlier; at one poll per 5000 ms that is 100 s, the source of the two
                // labels.
                if (value == 0) {
                    return "0s";
                }
                if (value == 20) {
                    return "100s";
                }
                return "";
            }
        });
        xAxis.setTextColor(getResources().getColor(android.R.color.white));

        YAxis leftAxis = mEnergyChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getResources().getColor(android.R.color.white));
        // Formats every left axis value with two decimals and a kW suffix, for example 12.5
        // becomes 12.50kW.
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                return new DecimalFormat("0.00").format(value) + "kW";
            }
        });

        YAxis rightAxis = mEnergyChart.getAxisRight();
        rightAxis.setDrawZeroLine(true);
        // The right axis is disabled, so its minimum and formatter only matter if it is switched
        // back on.
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Keeps only whole-number values, for example 3.0 becomes 3h while 2.5 yields an
                // empty label.
                if (value - (int)value == 0) {
                    return (int)value + "h";
                }
                return "";
            }
        });
        rightAxis.setTextColor(getResources().getColor(android.R.color.white));

        LineDataSet realTimeLineDataSet = new LineDataSet(realTimePowerEntries, getString(R.string.label_real_time_power_text));
        realTimeLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        realTimeLineDataSet.setDrawFilled(false);
        realTimeLineDataSet.setColor(getResources().getColor(R.color.theme_color_blue));
        realTimeLineDataSet.setFillColor(getResources().getColor(R.color.theme_color_blue));
        realTimeLineDataSet.setDrawCircleHole(false);
        realTimeLineDataSet.setDrawCircles(false);
        realTimeLineDataSet.setDrawValues(false);
        realTimeLineDataSet.setLineWidth(2f);
        // Both data sets plot against the left axis, the rated set through the library default, so
        // a single kW scale serves both lines.
        realTimeLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.label_rated_power_v2_text));
        labels.add(getString(R.string.label_real_time_power_text));

        List<ILineDataSet> dataSetList = new ArrayList<>();
        dataSetList.add(ratedLineDataSet);
        dataSetList.add(realTimeLineDataSet);
        // A new LineData replaces the previous one on each call, so nothing from an earlier fill
        // stays on the chart.
        lineData = new LineData(dataSetList);
        lineData.setValueTextSize(10f);

        mEnergyChart.setData(lineData);

        mEnergyChart.setTouchEnabled(true);
        //设置描述
        mEnergyChart.getDescription().setEnabled(false);
        //按比例放缩
        mEnergyChart.setPinchZoom(true);
        //设置边框颜色
        mEnergyChart.setBorderColor(getResources().getColor(android.R.color.white));

        markerView.setChartView(mEnergyChart);
        // The marker shows the label at the touched x index, so xLabels must have at least as many
        // items as there are chart points.
        markerView.setXValueList(xLabels);
        mEnergyChart.setMarker(markerView);

        // Forces a redraw so the new data shows right away.
        mEnergyChart.invalidate();
    }

    /**
     * Holds the two strings shown in one alarm row, the time text and the description, as built by
     * onAlarmListLoaded.
     */
    private class AlarmItem {
        private String mTime;
        private String content;

        public AlarmItem(String time, String content) {
            this.mTime = time;
            this.content = content;
        }

        public String getTime() {
            return mTime;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Inflates a single alarm row and fills its two text views; when isEmptyData is true the
     * description is centred because it holds the no-alarm message.
     */
    private View createAlarmItemView(HomePageFragment.AlarmItem alarmItem, boolean isEmptyData) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.recycler_item_alarm_in_home_page, null, false);
        TextView timeTV = view.findViewById(R.id.alarm_time_textview);
        TextView contentTV = view.findViewById(R.id.alarm_content_textview);
        timeTV.setText(alarmItem.getTime());
        contentTV.setText(alarmItem.getContent());
        if (isEmptyData) {
            contentTV.setGravity(Gravity.CENTER);
        }
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDeviceByLifeStageLoaded(DeviceByLifeStageResponseDao responseDao) {
        // Does nothing when the response has no data, so the previous counts stay on screen.
        if (responseDao.getData() != null) {
            responseDao.getData().getDeviceDistribuVOs();
            int faultStop = responseDao.getData().getFaultStopCount();
            int faultRun = responseDao.getData().getFaultRunCount();
            int normalStop = responseDao.getData().getNormalStopCount();
            int normalRun = responseDao.getData().getNormalRunCount();
            // The total is the sum of the four states, for example 1 fault stop, 2 fault run, 3
            // normal stop and 5 normal run give 11.
            int total = faultStop + faultRun + normalStop + normalRun;
            // ButterKnife sets bound views to null on unbind, so this check skips a result that
            // arrives after onDestroyView.
            if (null != mDeviceAmountTV && null != mNormalRunCountTV
                    && null != mFaultRunCountTV && null != mNormalStopCountTV
                    && null != mFaultStopCountTV) {
                mDeviceAmountTV.setText(String.valueOf(total));
                mNormalRunCountTV.setText(String.valueOf(normalRun));
                mFaultRunCountTV.setText(String.valueOf(faultRun));
                mNormalStopCountTV.setText(String.valueOf(normalStop));
                mFaultStopCountTV.setText(String.valueOf(faultStop));
                // The same asset font is loaded again for each of the five views on every update.
                mDeviceAmountTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bahnschrift.ttf"));
                mNormalRunCountTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bahnschrift.ttf"));
                mFaultRunCountTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bahnschrift.ttf"));
                mNormalStopCountTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bahnschrift.ttf"));
                mFaultStopCountTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bahnschrift.ttf"));
            }
        }
    }

    @Override
    public void onLoadingShown() {

    }

    @Override
    public void onSaveEnergyLoaded(SaveEnergyResponseDao responseDao) {
        // Any exception here, including a missing view, is printed and swallowed, so one bad
        // response leaves the screen as it was rather than crashing.
        try {
                // This result is what moves the screen from the loading layout to the content
                // layout, and it ends any refresh spinner on either layout.
                mLoadingRL.setVisibility(View.GONE);
                mContentRL.setVisibility(View.VISIBLE);
            if (mLoadingRL.isRefreshing()) {
                mLoadingRL.setRefreshing(false);
            }
            if (mContentRL.isRefreshing()) {
                mContentRL.setRefreshing(false);
            }
            List<SaveEnergyResponseDao.SaveEnergyDao> data = responseDao.getData();
            // Only the first record is shown; an empty or null list leaves the four totals
            // unchanged.
            if (data != null && data.size() > 0) {
                mSaveCoalAmountTV.setText(String.valueOf(data.get(0).getDczjybm()) + "kg");
                mInstallAmountTV.setText(String.valueOf(data.get(0).getDczzjrl()) + "kW");
                mSaveEnergyAmountTV.setText(String.valueOf(data.get(0).getLjjydl()) + "kWh");
                mReduceCarbonTV.setText(String.valueOf(data.get(0).getJstpfl()) + "kg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Requests tasks on every resume, not only on first display.
        super.onResume();
        ((DevicePresenter)presenter).loadTasks(accessToken);
    }

    @Override
    public void onLoadingHidden() {
        // Switches back to the loading layout, stops both spinners and replaces the loading tip
        // with the failure text, so pulling down on that layout retries.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    public void onAlarmListLoaded(AlarmListResponseDao responseDao) { // 加载报警信息
        List<AlarmVO> data = responseDao.getData();
        // Alarm times are treated as epoch milliseconds and shown with this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The old rows are removed before adding new ones, so each response replaces the list
        // rather than appending to it.
        if (data != null && null != mAlarmListLayout) {
            mAlarmListLayout.removeAllViews();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    Date date = new Date(data.get(i).getTime());
                    // A time of 0 is shown as -- instead of formatting the epoch start; a null
                    // description is shown as -- too.
                    String time = (data.get(i).getTime() == 0 ? "--" : sdf.format(date));
                    String content = (data.get(i).getDesc() == null ? "--" : data.get(i).getDesc());
                    AlarmItem item = new AlarmItem(time, content);
                    mAlarmListLayout.addView(createAlarmItemView(item, false));
                }
            } else {
                // An empty list gives one centred row with the no-alarm text and a blank time.
                AlarmItem item = new AlarmItem("", getActivity().getString(R.string.label_no_alarm_text));
                mAlarmListLayout.addView(createAlarmItemView(item, true));
            }
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onUserInfoLoaded(UserInfoResponseDao userInfoResponseDao) {
        // Forwarded only when a host callback was given; otherwise the user info is dropped.
        if (callback != null) {
            callback.onUserInfo(userInfoResponseDao);
        }
    }

    @Override
    public void onHomeDataError() {

    }

    @Override
    public void onSaveEnergyInHpLoaded(SaveEnergyInHPResponseDao responseDao) {
        // 从服务器返回 -> 加载曲线数据
        if (responseDao == null) {
            return;
        }

        try {
            SaveEnergyInHPResponseDao.SaveEnergyInHPDao data = responseDao.getData();
            if (data == null) {
                return;
            }
            // The lists are cleared before the pi and power checks, so if either is null the lists
            // end up empty but the chart is not rebuilt.
            ratedPowerEntries.clear();
            realTimePowerEntries.clear();
            xLabels.clear();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<TimeVO> piTimeVO = data.getPi();
            List<TimeVO> powerTimeVO = data.getPower();
            if (piTimeVO == null || powerTimeVO == null) {
                return;
            }
            // The loop runs over the pi list and indexes power at the same positions, so power
            // must hold at least as many items as pi.
            for (int i = 0; i < data.getPi().size(); i++) {
                float ratedValue = Float.parseFloat(piTimeVO.get(i).getValue());
                float realTimeValue = Float.parseFloat(powerTimeVO.get(i).getValue());

                if (i == 0) {
                    maxValue = realTimeValue;
                    minValue = ratedValue;
                } else {
                    if (maxValue < realTimeValue) {
                        maxValue = realTimeValue;
                    } else if (maxValue < ratedValue) {
                        maxValue = ratedValue;
                    }
                    if (minValue > realTimeValue) {
                        minValue = realTimeValue;
                    } else if (minValue > ratedValue) {
                        minValue = ratedValue;
                    }
                }
                // The rated line takes its y value from the power list and the real-time line from
                // the pi list.
                ratedPowerEntries.add(new Entry(i, realTimeValue));
                realTimePowerEntries.add(new Entry(i, ratedValue));
                // Each label is the pi timestamp, read as epoch milliseconds, formatted for the
                // marker.
                Date date = new Date(piTimeVO.get(i).getTime());
                xLabels.add(sdf.format(date));
            }

            // A malformed number stops the loop before this call, so the chart is not rebuilt and
            // the lists hold only the points parsed so far.
            setupEnergyChart();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkErrorShown() {

    }

    @Override
    public void onDeviceCompIdLoaded(DeviceCompIdResponseDao responseDao) {
        Log.e("wyy", "HomePageFragment updateDeviceCompIdView ");
        // Results that arrive after the view is destroyed are ignored so they never update an
        // unbound chart.
        if (destroyed) {
            return;
        }
        try {
            List<DeviceCompIdResponseDao.DeviceCompIdDao> data = responseDao.getData();

            // At least two items are required: item 0 feeds piHistory and item 1 feeds
            // powerHistory.
            if (data != null && data.size() >= 2 && data.get(0) != null && data.get(1) != null) {

                // Removing the oldest value when the size is over 21 and then adding caps the
                // window at 22; for example 22 values become 21 and then 22 again.
                if (piHistory.size() > 21) {
                    piHistory.remove(0);
                }
                piHistory.add(Float.valueOf(data.get(0).getpValue()));

                if (powerHistory.size() > 21) {
                    powerHistory.remove(0);
                }
                powerHistory.add(Float.valueOf(data.get(1).getpValue()));
                reversedPower.clear();
                // reversedPower is built from piHistory and reversedPi from powerHistory, each
                // newest first, so x 0 is always the latest sample.
                for (int i = piHistory.size() - 1; i >= 0; i--) {
                    reversedPower.add(piHistory.get(i));
                }
                reversedPi.clear();
                for (int i = powerHistory.size() - 1; i >= 0; i--) {
                    reversedPi.add(powerHistory.get(i));
                }
                ratedPowerEntries.clear();
                realTimePowerEntries.clear();
                // Both windows gain one value per accepted response, so their sizes match and the
                // same index is valid in both reversed lists.
                for (int i = 0; i < reversedPi.size(); i++) {
                    ratedPowerEntries.add(new Entry(i, reversedPi.get(i)));
                    realTimePowerEntries.add(new Entry(i, reversedPower.get(i)));
                }
                // xLabels is not refilled here, so the marker keeps labels from the last
                // energy-curve or placeholder fill.
                setupEnergyChart();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestTimeout() {

    }

    @Override
    public void onRefreshStarted() {
        // Assumes initTopBar has already created checkImageView.
        checkImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshFinished() {
        checkImageView.setVisibility(View.GONE);
    }

    /**
     * Subclasses may override this, and the return type keeps every presenter cast in this class
     * valid.
     */
    protected DevicePresenter newPresenter() {
        return new DevicePresenter(getActivity());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    Unbinder unbinder5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding here lets the view fields and OnClick handlers work; onDestroyView releases this
        // binding.
        unbinder5 = ButterKnife.bind(this, view);
        // Cleared again because the fragment instance can outlive one view and get a new one.
        destroyed = false;
        try {
                // 视图重建时旧的定时器已在onDestroyView中释放
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer.purge();
                }
                refreshTimer = null;
                refreshTimer = new Timer();
                // A cancelled TimerTask cannot be scheduled again, so a fresh task is made for the
                // new Timer; this one also loads component values, which feed the chart window.
                if (refreshTimerTask != null) {
                    refreshTimerTask.cancel();
                }
                refreshTimerTask = null;
                refreshTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        ((DevicePresenter)presenter).loadDevicesByLifeStage(accessToken,0,""); // 获取设备统计
                        ((DevicePresenter)presenter).loadSaveEnergyRecord(accessToken);
                        ((DevicePresenter)presenter).loadAlarms(accessToken);
                        ((DevicePresenter)presenter).loadDeviceCompId(accessToken);
                    }
                };

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first run starts immediately and then repeats every 5000 ms on the Timer's
        // background thread, so presenter calls from it do not run on the main thread.
        refreshTimer.schedule(refreshTimerTask, 0, 5000);

        ((DevicePresenter)presenter).loadUserInfo(accessToken); // 获取用户信息

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the null checks in the result handlers
        // guard against.
        unbinder5.unbind();
        // Set before the timer is stopped, so a component-value result arriving in between is
        // still ignored.
        destroyed = true;
        try {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chart and the alarm panel share one area; each tab reset hides both and then shows only
     * the chosen one with its highlight.
     */
    @OnClick({R.id.left_textview, R.id.right_textview})
    public void onChartAndAlarmTabClicked(View view) {
        // Resetting first keeps exactly one tab highlighted and one panel visible after any click.
        resetChartTabs();
        switch (view.getId()) {
            case R.id.left_textview:
                mLeftTV.setTextColor(getActivity().getResources().getColor(R.color.theme_color_blue));
                mLeftFlagTV.setVisibility(View.VISIBLE);
                mEnergyChart.setVisibility(View.VISIBLE);
                break;
            case R.id.right_textview:
                mRightTV.setTextColor(getActivity().getResources().getColor(R.color.theme_color_blue));
                mRightFlagTV.setVisibility(View.VISIBLE);
                mAlarmsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetChartTabs() {
        mLeftTV.setTextColor(getActivity().getResources().getColor(android.R.color.white));
        mRightTV.setTextColor(getActivity().getResources().getColor(android.R.color.white));
        mLeftFlagTV.setVisibility(View.GONE);
        mRightFlagTV.setVisibility(View.GONE);
        mEnergyChart.setVisibility(View.GONE);
        mAlarmsLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the device list screen that matches the tapped count, or the full alarm list.
     */
    @OnClick({R.id.normal_run_layout, R.id.normal_stop_layout, R.id.fault_run_layout,
            R.id.fault_stop_layout, R.id.alarm_more_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.normal_run_layout:
                Intent normalRunIntent = new Intent(getActivity(), DeviceListAllNormalRunActivity.class);
                // Each device list gets a status code: 0x02 normal run, 0x04 normal stop, 0x03
                // fault run and 0x05 fault stop, matching the stateCode fields.
                normalRunIntent.putExtra("device_status_type", 0x02);
                startActivity(normalRunIntent);
                break;
            case R.id.normal_stop_layout:
                Intent normalStopIntent = new Intent(getActivity(), DeviceListAllNormalStopActivity.class);
                normalStopIntent.putExtra("device_status_type", 0x04);
                startActivity(normalStopIntent);
                break;
            case R.id.fault_run_layout:
                Intent faultRunIntent = new Intent(getActivity(), DeviceListAllFaultRunActivity.class);
                faultRunIntent.putExtra("device_status_type", 0x03);
                startActivity(faultRunIntent);
                break;
            case R.id.fault_stop_layout:
                Intent faultStopIntent = new Intent(getActivity(), DeviceListAllFaultStopActivity.class);
                faultStopIntent.putExtra("device_status_type", 0x05);
                startActivity(faultStopIntent);
                break;
            case R.id.alarm_more_textview:
                Intent alarmIntent = new Intent(getActivity(), AlarmListActivity.class);
                // The alarm list is opened with list type 1.
                alarmIntent.putExtra("alarm_list_type", 1);
                startActivity(alarmIntent);
                break;
        }
    }

    /**
     * Lets the hosting screen receive the loaded user info and handle taps on the person icon in
     * the top bar.
     */
    public interface HomePageCallback {

        void onUserInfo(UserInfoResponseDao userInfoResponseDao);

        void onPersonIconClick();
    }

}
