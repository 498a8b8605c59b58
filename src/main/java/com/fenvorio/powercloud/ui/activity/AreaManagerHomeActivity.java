/*
 * Drives the area manager's home screen: a drawer with profile and navigation items, a WebView map
 * driven by JavaScript calls, summary counters, and a live power line chart. Startup reads the
 * access token, sets up the map and chart, then asks the presenter for user info. The user-info
 * callback reveals the content, loads or refreshes the map page, requests lifecycle statistics and
 * starts a 3-second timer that requests component readings. Life-stage results are sorted into
 * four stage lists and pushed to the map page. Each power reading goes into a rolling buffer, from
 * which the chart and its y-axis range are rebuilt. Pull-to-refresh and returning from the profile
 * screen restart the same user-info chain.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.chart.marker.AreaManagerMarkerView;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.LifeCyclePresenter;
import com.fenvorio.powercloud.ui.view.LifecycleStatisticsCallback;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter results come back through the overridden callback methods below, which write straight
 * into the views and the shared fields.
 */
public class AreaManagerHomeActivity extends BaseActivity implements LifecycleStatisticsCallback{

    /****************
     * global 全局变量
     ****************/
    private String accessToken = "";
    /**
     * Filled from the last user-info response and passed to the change-password screen; it stays
     * empty until user info has loaded.
     */
    private String userPhone = "";
    /**
     * Set to the first device in the user's device list; the refresh timer requests component
     * readings for this device only.
     */
    private String deviceId = "";
    // 地图加载标志
    private boolean pageLoaded = false;
    // 地图区域四个状态
    private int faultStopCount = 0;
    /**
     * The four counts come from the life-stage response. Each one is formatted into one of the
     * map's four region titles, and their sum is the device total shown beside the map.
     */
    private int faultRunCount = 0;
    private int normalStopCount = 0;
    private int normalRunCount = 0;
    // 定时刷新器
    private Timer refreshTimer = new Timer();
    /**
     * Placeholder task. onStatsUserInfoLoaded replaces both this task and the timer before
     * scheduling, because a cancelled Timer or TimerTask cannot be scheduled again. The task runs
     * on the timer's background thread, not the UI thread.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            //定时刷新设备组件量测值
            ((LifeCyclePresenter) presenter).loadDeviceComponents(accessToken, deviceId);
        }
    };
    // 持久化存储
    private SharedPreferenceHelper preferenceHelper;
    /****************
     * XX页面专用 MPChart 属性区域
     ****************/
    // 图表样式配置
    private final int defaultMode=1; //默认图表显示模式
    // 数据项集合
    private List<Entry> chartEntries = new ArrayList<>();
    /**
     * Rolling buffer of power readings, oldest first. Index 0 starts as a zero seed that the first
     * reading overwrites, and that index is never charted. After each update the buffer is trimmed
     * back to 21 values.
     */
    private List<Float> powerValues = new ArrayList<>(); // 保存设备功率值
    private List<String> xAxisLabels = new ArrayList<>();
    /**
     * Replaced on every setupChart call by a new LineData built from chartEntries.
     */
    private LineData lineData;
    // 设备生命周期阶段集合
    private List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> lifeStage1Devices = new ArrayList<>();
    /**
     * Devices are grouped by the life stage parsed from the third element of each device's value
     * list. Stages 1 to 4 fill these four lists, which are cleared and refilled on each life-stage
     * response that carries a device list.
     */
    private List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> lifeStage2Devices = new ArrayList<>();
    private List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> lifeStage3Devices = new ArrayList<>();
    private List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> lifeStage4Devices = new ArrayList<>();
    /**
     * Holds every device of the last response, including those whose stage is outside 1 to 4; it
     * feeds the per-device marker calls to the map.
     */
    private List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> allDevices = new ArrayList<>();// 地图标记所有设备集合
    // 功率动态轴极值
    private float maxPower=0;
    /**
     * Running extremes of powerValues, used to set the y-axis range. -0f compares equal to 0, so
     * the minPower == 0 test in onDeviceCompIdsLoaded treats this starting value as unset and
     * reseeds it from the buffer.
     */
    private float minPower=-0f;
    /****************
     * XX页面专用 UI界面元素
     ****************/
    private Handler handler=new Handler();
    //数据刷新线程
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            //定时刷新设备组件量测值
            ((LifeCyclePresenter) presenter).loadDeviceComponents(accessToken, deviceId);
        }
    };


    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /*********************************
     * 菜单栏、中间可滑动布局、加载数据布局
     *********************************/
    // 侧滑菜单样式集合
    // 1. 用户区域
    @BindView(R.id.person_head_pic)
    SimpleDraweeView mPersonHeadPic;
    @BindView(R.id.person_name_textview)
    TextView mPersonNameTV;
    @BindView(R.id.person_role_textview)
    TextView mPersonRoleTV;
    @BindView(R.id.my_information_layout)
    RelativeLayout mMyInformationLayout;
    @BindView(R.id.history_worklist_layout)
    RelativeLayout mHistoryWorklistLayout;
    @BindView(R.id.my_journey_layout)
    RelativeLayout mMyJourneyLayout;
    @BindView(R.id.change_password_layout)
    RelativeLayout mChangePasswordLayout;
    @BindView(R.id.closed_layout)
    RelativeLayout mClosedLayout;
    // 2. 顶部概览区域
    @BindView(R.id.worklist_textview)
    TextView mWorklistTV;
    @BindView(R.id.operation_textview)
    TextView mOperationTV;
    @BindView(R.id.device_textview)
    TextView mDeviceTV;
    @BindView(R.id.fault_textview)
    TextView mFaultTV;
    // 页面中间可滑动部分
    @BindView(R.id.content_scroll_view)
    ScrollView mContentSV;
    // 3. 设备生命周期地图标记区域
    @BindView(R.id.map_webview)
    WebView mMapWV;
    @BindView(R.id.map_loading_textview)
    TextView mMapLoadingTV;
    // 4. 功率实时曲线视图栏
    @BindView(R.id.device_measure_chart)
    LineChart mDeviceMeasureChart;
    // 5. 地图右侧数据统计栏
    @BindView(R.id.user_num_textview)
    TextView mUserNumTV;
    @BindView(R.id.install_num_textview)
    TextView mInstallNumTV;
    @BindView(R.id.device_num_textview)
    TextView mDeviceNumTV;
    // 数据加载、刷新区域
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    /**
     * The loading layout shows until user info arrives, or again after a lifecycle error; the
     * content layout shows otherwise. Pulling either one runs the same reload.
     */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;


    @Override
    protected BasePresenter createPresenter() {
        // Every ((LifeCyclePresenter) presenter) cast in this class relies on this returning a
        // LifeCyclePresenter.
        return newAreaManagerHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_manager_home;
    }

    /**
     * Protected and non-final, so a subclass may override it; the casts elsewhere still require
     * the result to be a LifeCyclePresenter.
     */
    protected LifeCyclePresenter newAreaManagerHomePresenter() {
        return new LifeCyclePresenter(this);
    }

    @Override
    protected void initData() {

        // 页面初始化时，展示加载进度布局
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        // 加载进度布局 --> 下拉刷新
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新执行桥接方法
                ((LifeCyclePresenter) presenter).loadUserInfo(accessToken);
                // 对电站组件功率监控相关变量初始化
                powerValues.clear();
                powerValues.add((float) 0);
                chartEntries.clear();
                chartEntries.add(new Entry(0, Float.valueOf("0")));
                maxPower = 0;
                minPower = -0f;
            }
        });
        // Same reload and buffer reset as the loading layout's listener, so a refresh behaves the
        // same from either state.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新执行桥接方法
                ((LifeCyclePresenter) presenter).loadUserInfo(accessToken);
                // 对电站组件功率监控相关变量初始化
                powerValues.clear();
                powerValues.add((float) 0);
                chartEntries.clear();
                chartEntries.add(new Entry(0, Float.valueOf("0")));
                maxPower = 0;
                minPower = -0f;
            }
        });
        // 持久化读取数据
        preferenceHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // The token falls back to an empty string when none is stored; it is sent with every
        // presenter request in this class.
        accessToken = (String) preferenceHelper.getValue("access_token", "");
        // 设置地图背景
        mMapWV.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
        // UI界面配置
        mMapWV.getSettings().setDefaultTextEncodingName("utf-8");
        mMapWV.getSettings().setAllowFileAccess(true);
        // 设置地图支持Javascript脚本
        mMapWV.getSettings().setJavaScriptEnabled(true);
        // 地图禁止滑动
        mMapWV.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch event, so the map page cannot be scrolled or
            // zoomed by the user.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mMapWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Life-stage data is requested only after the page finishes, so the
                // evaluateJavascript calls in the result callback run against a loaded page.
                // pageLoaded makes later user-info reloads skip reloading the page and only
                // re-request the data.
                pageLoaded = true;
                // 重新获取生命周期划分数据，进行数据绑定
                ((LifeCyclePresenter) presenter).loadDeviceByLifeStage(accessToken, 0, "");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps navigation inside this WebView: the requested URL is loaded here, and
                // returning true stops the default handling of the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }
        });

        // Seeds both lists with one zero point, so the chart has data before any reading arrives
        // and the first reading has a slot to overwrite.
        chartEntries.add(new Entry(0, Float.valueOf("0")));
        powerValues.add((float) 0);

        for (int i = 0; i < 21; i++) {
            //模拟x轴数据
            xAxisLabels.add(String.valueOf(i));
        }
        // The chart is configured before any data exists; the user-info request then starts the
        // callback chain.
        setupChart();//单独写了一个设置样式的方法
        // 加载用户个人信息
        ((LifeCyclePresenter) presenter).loadUserInfo(accessToken);
    }

    @OnClick({R.id.my_information_layout,
            R.id.change_password_layout,
            R.id.closed_layout,
            R.id.worklist_textview,
            R.id.operation_textview,
            R.id.device_textview,
            R.id.fault_textview})
    protected void onViewClick(View view) {
        // A drawer item marks itself selected by taking the highlight background while the other
        // four layouts have theirs cleared, so only one item is highlighted at a time.
        switch (view.getId()){
            case R.id.my_information_layout:
                mMyInformationLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                // Request code 1 is matched in onActivityResult, which reloads user info when the
                // profile screen returns.
                startActivityForResult(new Intent(this, MyInformationActivity.class), 1);
                break;

            case R.id.change_password_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mClosedLayout.setBackground(null);
                Intent intent = new Intent(this, VerCodeForChangePWDActivity.class);
                // The phone number comes from the last user-info response; it is still empty if
                // that response has not arrived.
                intent.putExtra("user_phone", userPhone);
                startActivity(intent);
                break;

            case R.id.closed_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                // Finishing after starting the login screen removes this activity, so Back does
                // not return to the logged-in home screen.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;

            case R.id.worklist_textview:
                Intent intent1 = new Intent(this, HistoryWorkListActivity.class);
                intent1.putExtra("isAreaManagerWorkList", true);
                startActivity(intent1);
                break;

            case R.id.operation_textview:
                startActivity(new Intent(this, OperationListAllActivity.class));
                break;

            case R.id.device_textview:
                startActivity(new Intent(this, DeviceListAllActivity.class));
                break;

            case R.id.fault_textview:
                startActivity(new Intent(this, FaultListAllActivity.class));
                break;

            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops the 3-second component requests once the activity is destroyed. Any
            // exception here, such as a null timer, is caught and printed so destruction still
            // completes.
            refreshTimer.cancel(); //清除重复性任务时间（定时刷新组件量测值）
            refreshTimer = null;
            refreshTask.cancel(); //清除重复性任务（定时刷新组件量测值）
            refreshTask = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Matches the request code used when opening the profile screen. Data is reloaded
            // whatever the resultCode, so profile edits show up in the drawer.
            case 1:
                // 请求code = 1 表示 从个人信息界面返回
                ((LifeCyclePresenter) presenter).loadUserInfo(accessToken);
                break;

            default:
                break;
        }

    }

    /**
     * 重写返回键方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this screen and its
        // refresh timer stay alive; returning true consumes the key. All other keys get the
        // default handling.
        if (keyCode == event.KEYCODE_BACK) {
            moveTaskToBack(true);// true：非根Activity也可移到后台

        }
        else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /**
     * Builds the chart's styling and data from chartEntries and the current extremes. It runs once
     * at startup and again after every power reading, so the y-axis range tracks maxPower and
     * minPower each time.
     */
    private void setupChart(){
        //x,y轴的设置
        mDeviceMeasureChart.setDrawBorders(true);  //是否在折线图上添加边框
        mDeviceMeasureChart.setScaleXEnabled(false); //设置X轴缩放
        mDeviceMeasureChart.setScaleYEnabled(false); //设置Y轴缩放
        Legend l =mDeviceMeasureChart.getLegend();
        l.setEnabled(false);//取消折线示意图形式
        l.setTextSize(13f);
        l.setTextColor(getResources().getColor(android.R.color.white));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);  //图例在图表中的位置（右上方）
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);  //图例的样子

        // 折线图的样式等设置
        LineDataSet dataSet = new LineDataSet(chartEntries, "日功率曲线");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);  //设置曲线为平滑的
        dataSet.setDrawFilled(true);
        dataSet.setColor(getResources().getColor(R.color.theme_color_blue));  //设置折线颜色
        dataSet.setFillColor(getResources().getColor(R.color.theme_color_blue_light));
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f); //折线粗细
        //X轴的设置
        XAxis xAxis=mDeviceMeasureChart.getXAxis();  //获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);   //x轴显示的位置
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        // The x-axis is fixed at 0 to 20, which matches the at most 21 points that
        // onDeviceCompIdsLoaded produces.
        xAxis.mAxisMaximum=20f;
        xAxis.mAxisMinimum = 0f;
        xAxis.setAxisMaxValue(20f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(21, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only the two ends get labels. x = 0 holds the newest reading ("0s"), and x = 20
                // is 20 timer periods of 3 seconds back, hence "60s".
                if (value == 0.0)
                    return "0s";
                else if (value == 20.0)
                    return "60s";
                else
                    return "";
            }
        });
        xAxis.setTextColor(getResources().getColor(android.R.color.white));

        //Y轴的设置
        YAxis yAxisLeft=mDeviceMeasureChart.getAxisLeft(); //获取左侧Y轴
        yAxisLeft.setDrawZeroLine(true);
        yAxisLeft.setSpaceTop(10f);
        yAxisLeft.setDrawGridLines(false);
        // Pads the range by half its height on each side. For example, max 4 and min 2 give a
        // range of 2, so the axis runs from 1 to 5.
        yAxisLeft.setAxisMaximum(maxPower + (maxPower - minPower)/2);
        yAxisLeft.setAxisMinimum(minPower - (maxPower - minPower)/2);
        // 最大值与最小值相同时，取消自定义的轴范围
        if ((maxPower - minPower) == 0) {
            // Equal extremes would give a zero-height axis. For example, a first reading of 3.2
            // makes both extremes 3.2, so the axis returns to automatic scaling.
            yAxisLeft.resetAxisMaximum();
            yAxisLeft.resetAxisMinimum();
        }
        yAxisLeft.setTextColor(getResources().getColor(android.R.color.white));
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left-axis labels always have two decimals and a kW suffix, e.g. 1.5 is shown as
                // "1.50kW".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                return decimalFormat.format(value) + "kW";
            }
        });
        YAxis yAxisRight=mDeviceMeasureChart.getAxisRight();  //获取右侧Y轴
        yAxisRight.setDrawZeroLine(true);
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value - ((int) value) == 0.0){
                    return (int)value + "h";
                } else {
                    return "";
                }
            }
        });
        yAxisRight.setTextColor(getResources().getColor(android.R.color.white));

        List<String> xValue=new ArrayList<String>();
        xValue.add("日功率曲线");
        // 将dataSet 添加到要显示的 mDeviceMeasureChart 中
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        mDeviceMeasureChart.setData(lineData);
        mDeviceMeasureChart.setTouchEnabled(true);
        mDeviceMeasureChart.getDescription().setEnabled(false);
        mDeviceMeasureChart.setPinchZoom(true); //x, y可以一起缩放
        mDeviceMeasureChart.setBorderColor(getResources().getColor(android.R.color.white));
        // 设置点击折线点弹出Marker的类型(自定义)
        if (mDeviceMeasureChart.getMarker() == null) {
            AreaManagerMarkerView mv = new AreaManagerMarkerView(this, R.layout.custom_marker_view_layout);
            mv.setChartView(mDeviceMeasureChart);  //For bounds control
            mDeviceMeasureChart.setMarker(mv);
        }
        // Forces a redraw so the new data and axis range show at once.
        mDeviceMeasureChart.invalidate();
    }

    /**
     * 转义字符串，使其可安全放入JavaScript单引号字符串中
     */
    private static String escapeJs(String value) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. The result can then sit inside a single-quoted JavaScript literal; e.g.
        // It's becomes It\'s. A null value becomes the text "null" through String.valueOf.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private void updateFaultStopTitle(WebView webView){
        // Formats faultStopCount into a string resource and passes it to the page's setTitle
        // function, ignoring the result. The next three methods follow the same pattern with their
        // own count and function.
        webView.evaluateJavascript("setTitle('" + String.format(getResources().getString(R.string.label_area_manager_fault_stop_count_text), faultStopCount) +"')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void updateFaultRunTitle(WebView webView) {
        webView.evaluateJavascript("setTitle2('" + String.format(getResources().getString(R.string.label_area_manager_fault_run_count_text), faultRunCount) +"')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void updateNormalStopTitle(WebView webView) {
        webView.evaluateJavascript("setTitle3('" + String.format(getResources().getString(R.string.label_area_manager_normal_stop_count_text), normalStopCount) +"')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void updateNormalRunTitle(WebView webView) {
        webView.evaluateJavascript("setTitle4('" + String.format(getResources().getString(R.string.label_area_manager_normal_run_count_text), normalRunCount) +"')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void clearMapData(WebView webView){
        // Asks the page to drop its current data before a new set of calls is pushed; the result
        // is ignored.
        webView.evaluateJavascript("clearData()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void updateMapMarkers(WebView webView) {
        // Makes one testMap call per device with the user name and the first two value elements.
        // The casts require those elements to be strings. Lists shorter than three elements have
        // already failed during stage parsing.
        for (int i = 0;i < allDevices.size();i++){
            webView.evaluateJavascript("testMap('" +
                            escapeJs(allDevices.get(i).getUserName())    + "', '" +
                            escapeJs((String) allDevices.get(i).getValue().get(0)) + "','" +
                            escapeJs((String) allDevices.get(i).getValue().get(1)) +
                    "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void pushLifeStage4ToMap(WebView webView) {
        // Stage 4 devices go to setData, stage 3 to setData2, stage 2 to setData3 and stage 1 to
        // setData4. The function numbering runs opposite to the stage numbering.
        for (int i = 0;i < lifeStage4Devices.size();i++){
            webView.evaluateJavascript("setData('" +
                            escapeJs(lifeStage4Devices.get(i).getUserName()) +
                            "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void pushLifeStage3ToMap(WebView webView) {
        for (int i = 0;i < lifeStage3Devices.size();i++){
            webView.evaluateJavascript("setData2('" +
                            escapeJs(lifeStage3Devices.get(i).getUserName()) +
                            "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void pushLifeStage2ToMap(WebView webView) {
        for (int i = 0;i < lifeStage2Devices.size();i++){
            webView.evaluateJavascript("setData3('" +
                            escapeJs(lifeStage2Devices.get(i).getUserName()) +
                            "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void pushLifeStage1ToMap(WebView webView) {
        for (int i = 0;i < lifeStage1Devices.size();i++){
            webView.evaluateJavascript("setData4('" +
                            escapeJs(lifeStage1Devices.get(i).getUserName()) +
                            "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void updateRegionName(WebView webView) {
        // Passes a fixed region-name literal to the page's update function; no response data is
        // used here.
        webView.evaluateJavascript( "update('" +
                "南充" +
                "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // 顶部标题栏设置
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_area_manager_title_text));
        // 侧边菜单
        mTopbar.addLeftImageButton(R.drawable.selector_person_icon, R.id.topbar_left_person).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the drawer from the start edge when the top bar's person button is tapped.
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * ButterKnife注册
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields are null until this call runs.
        ButterKnife.bind(this);
    }

    /**
     * 查询用户信息的回调
     * @param userInfoResponseDao
     */
    @Override
    public void onStatsUserInfoLoaded(UserInfoResponseDao userInfoResponseDao) {
        // 加载完毕，隐藏加载进度布局
        mLoadingRL.setVisibility(View.GONE);
        // Content replaces the loading layout as soon as user info arrives, even before map and
        // statistics data.
        mContentRL.setVisibility(View.VISIBLE);

        // 加载地图，展示地图加载loading，下面的视图依次加载出来，地图也依次加载出来
        if (!pageLoaded)
            mMapWV.loadUrl("file:///android_asset/echarts.html");
        else {
            // 重新获取生命周期划分数据，进行数据绑定
            ((LifeCyclePresenter) presenter).loadDeviceByLifeStage(accessToken, 0, "");

        }
        UserInfoVO userInfoVO = userInfoResponseDao.getData();
        // 用户头像加载
        if (userInfoVO.getPhoto() != null) {
            // Appends image-processing query parameters that ask for a small square thumbnail. A
            // null photo URL leaves the current image untouched.
            Uri uri = Uri.parse(userInfoVO.getPhoto() + "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100");
            mPersonHeadPic.setImageURI(uri);
        }
        // 用户姓名加载
        mPersonNameTV.setText(userInfoVO.getName() == null ? "--" : userInfoVO.getName());
        // 用户职务加载
        String[] roleTypes = getResources().getStringArray(R.array.role_type);
        String[] roleValues = getResources().getStringArray(R.array.role_value);
        // role_type and role_value are parallel arrays, and the first matching type selects the
        // label at the same index. For example, a match at roleTypes[2] shows roleValues[2]. No
        // match, including a null role type, shows "--".
        int index = -1;
        for (int i = 0;i < roleTypes.length;i++){
            if (roleTypes[i].equals(userInfoVO.getRoleType())){
                index = i;
                break;
            }
        }
        // 登录返回设备Id集合
        List<DeviceBasicVO> devicesBasic = userInfoVO.getDevices();
        mPersonRoleTV.setText(index >= 0 ? roleValues[index] : "--");
        userPhone = userInfoVO.getPhone();
        // Stats loading and the refresh timer start only when the first listed device is present;
        // otherwise neither runs and deviceId keeps its previous value.
        if (devicesBasic != null && devicesBasic.size() > 0 && devicesBasic.get(0) != null) {
            deviceId = devicesBasic.get(0).getDeviceId();
            ((LifeCyclePresenter) presenter).loadLifeCycleStats(accessToken); // 获取设备生命周期划分后的统计数据
            try {
                // Timer.cancel discards the old schedule, and both objects are then recreated
                // because cancelled ones cannot be scheduled again. Each user-info reload
                // therefore restarts a single refresh cycle instead of adding another one.
                refreshTimer.cancel();
                refreshTimer = null;
                refreshTimer = new Timer(); //定时刷新设备组件量测值
                refreshTask.cancel();
                refreshTask = null;
                refreshTask = new TimerTask() {
                    @Override
                    public void run() { //定时刷新设备组件量测值
                        ((LifeCyclePresenter) presenter).loadDeviceComponents(accessToken, deviceId);
                    }
                };
            }catch (Exception e){
                e.printStackTrace();
            }
            // The first request fires at once, then every 3000 ms; that period is what the chart's
            // 60-second label assumes.
            refreshTimer.schedule(refreshTask, 0, 3000);
        }
    }


    /**
     * 查询设备生命周期
     */
    @Override
    public void onLifecycleError() {
        // Clearing pageLoaded makes the next successful user-info load reload the map page. The
        // loading layout comes back with the failure text, while the lifecycle statistics are
        // still requested.
        pageLoaded = false;
        // 回到加载视图 周期数据加载失败，提示重加载
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        // 关闭可能开启的刷新布局
        if (mLoadingRL.isRefreshing())
            mLoadingRL.setRefreshing(false);
        if (mContentRL.isRefreshing())
            mContentRL.setRefreshing(false);
        // 提示数据获取失败
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
        ((LifeCyclePresenter) presenter).loadLifeCycleStats(accessToken); // 获取设备生命周期划分后的统计数据
    }

    /**
     * 获取设备生命周期划分统计数据
     * @param deviceByLifeStageResponseDao
     */
    @Override
    public void onDeviceByLifeStageStatsLoaded(DeviceByLifeStageResponseDao deviceByLifeStageResponseDao) {
        if (mLoadingRL.isRefreshing())
            mLoadingRL.setRefreshing(false);
        if (mContentRL.isRefreshing())
            mContentRL.setRefreshing(false);
        // With null data the stop of the refresh spinners above is the only effect; the counts and
        // the map keep their previous values.
        if (deviceByLifeStageResponseDao.getData() != null) {
            List<DeviceByLifeStageResponseDao.DeviceByLifeStageDao> lifeStageView = deviceByLifeStageResponseDao.getData().getDeviceDistribuVOs();
            // 地图四个区域，四个状态量统计
            faultStopCount = deviceByLifeStageResponseDao.getData().getFaultStopCount();
            faultRunCount = deviceByLifeStageResponseDao.getData().getFaultRunCount();
            normalStopCount = deviceByLifeStageResponseDao.getData().getNormalStopCount();
            normalRunCount = deviceByLifeStageResponseDao.getData().getNormalRunCount();
            // The device total is the sum of the four region counts, e.g. 2 + 1 + 5 + 12 = 20
            // shows "20 台".
            int deviceCountDaoOfLifeStage = faultStopCount + faultRunCount + normalStopCount + normalRunCount;
            mDeviceNumTV.setText(deviceCountDaoOfLifeStage + " 台");
            
            if ( lifeStageView != null) {
                // The lists are cleared only when a device list came back, so a response without
                // one updates the counts but keeps the previous grouping and map contents.
                lifeStage1Devices.clear();
                lifeStage2Devices.clear();
                lifeStage3Devices.clear();
                lifeStage4Devices.clear();
                allDevices.clear();
                for (int i = 0; i < lifeStageView.size(); i++) {
                    // 设备所有数据项统一保存集合
                    allDevices.add(lifeStageView.get(i));
                    // 不同设备周期阶段进行分开集合
                    int lifeStage = (int) Float.valueOf((String) lifeStageView.get(i).getValue().get(2)).floatValue();
                    switch (lifeStage) {
                        case 1:
                            lifeStage1Devices.add(lifeStageView.get(i));
                            break;

                        case 2:
                            lifeStage2Devices.add(lifeStageView.get(i));
                            break;

                        case 3:
                            lifeStage3Devices.add(lifeStageView.get(i));
                            break;

                        case 4:
                            lifeStage4Devices.add(lifeStageView.get(i));
                            break;

                        // Devices with any other stage stay only in allDevices, so they get a
                        // testMap marker but no stage call.
                        default:
                            break;

                    }
                }
                Log.e("wyy", "AreaManagerHomeActivity updateDeviceByLifeStageView ");
                // 地图数据填充显示
                mMapLoadingTV.setVisibility(View.GONE);
                // Order pushed to the page: clear, the four titles, the per-device markers, stage
                // lists 4 down to 1, then the region name.
                clearMapData(mMapWV);
                updateFaultStopTitle(mMapWV);
                updateFaultRunTitle(mMapWV);
                updateNormalStopTitle(mMapWV);
                updateNormalRunTitle(mMapWV);
                updateMapMarkers(mMapWV);
                pushLifeStage4ToMap(mMapWV);
                pushLifeStage3ToMap(mMapWV);
                pushLifeStage2ToMap(mMapWV);
                pushLifeStage1ToMap(mMapWV);
                updateRegionName(mMapWV);
            }


        }
    }

    @Override
    public void onLifecycleEmpty() {
        // An empty result shows the failure text over the map and resets the page to the region
        // name alone.
        mMapLoadingTV.setVisibility(View.VISIBLE);
        mMapLoadingTV.setText(getResources().getString(R.string.label_area_manager_loading_map_fail_text));

        clearMapData(mMapWV);
        updateRegionName(mMapWV);

        if (mLoadingRL.isRefreshing())
            mLoadingRL.setRefreshing(false);
        if (mContentRL.isRefreshing())
            mContentRL.setRefreshing(false);
    }

    @Override
    public void onLifeCycleCountLoaded(CountLifeCycleStatisticsResponseDao lifeCycleStatisticsResponseDao) {
        // Writes the company count in 家 and the installed capacity in kW into the statistics
        // column beside the map.
        CountLifeCycleStatisticsResponseDao.CountLifeCycleStatisticsDao cycleStatisticsDao = lifeCycleStatisticsResponseDao.getData();
        // 加载企业用户统计
        mUserNumTV.setText(String.valueOf(cycleStatisticsDao.getCompanyCount()) + " 家");
        // 加载安装容量统计
        mInstallNumTV.setText(String.valueOf(cycleStatisticsDao.getInstalledCapacityCount()) + " kW");
    }

    @Override
    public void onLifecycleRefreshed() {
    }

    /**
     * 设备功率监控相关回调
     * @param compIds
     */
    // 功率统计点每隔3秒取一次
    @Override
    public void onDeviceCompIdsLoaded(List<DeviceCompIdResponseDao.DeviceCompIdDao> compIds) {
        // Locking on the activity serializes updates to the buffer, the chart entries and the
        // extremes, so two callbacks cannot interleave.
        synchronized (this) {
            // 更新一次功率值，就将数据集合的横坐标更新一位
            if (compIds != null && compIds.size() > 0) {
                // 将第一次查询的功率值赋值给 第一个横、纵坐标
                if (powerValues.size() == 1)
                    powerValues.set(0, compIds.get(0).getpValue());
                powerValues.add(compIds.get(0).getpValue());
                chartEntries.clear();
                // Entries are rebuilt newest first and skip index 0. For example, the buffer [a,
                // b, c] gives (0, c) and (1, b).
                for (int i = powerValues.size() - 1, j = 0; i > 0; i--, j++) {
                    chartEntries.add(new Entry(j, powerValues.get(i)));
                }

                // Reseeds the minimum whenever it is 0 or -0f; the scan below then settles it
                // against every buffered value.
                if (minPower == 0)
                    minPower = powerValues.get(0);
                // The full scan only widens the extremes, so a value that has left the window
                // keeps its extreme until the trim below resets it.
                for (int i = 0;i < powerValues.size();i++) {
                    if (maxPower < powerValues.get(i))
                        maxPower = powerValues.get(i);
                    if (minPower > powerValues.get(i))
                        minPower = powerValues.get(i);
                }
                // The chart is rebuilt before trimming, so at most 22 buffered values give 21
                // points at x 0 to 20.
                setupChart();//单独写了一个设置样式的方法
                // Keeps at most 21 values by dropping the oldest. If the dropped value equals an
                // extreme, that extreme is reset to its starting value.
                if (powerValues.size() > 21) {
                    // For example, if the dropped oldest value 5.0 was the maximum, maxPower
                    // resets to 0 and the next reading's scan recomputes it from the remaining
                    // values. The chart already drawn still uses the old range until then.
                    float removedPower = powerValues.remove(0);
                    if (maxPower == removedPower)
                        maxPower = 0;
                    if (minPower == removedPower)
                        minPower = -0f;
                }
            }
        }
    }
}
