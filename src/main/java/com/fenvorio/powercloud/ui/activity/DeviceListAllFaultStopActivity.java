/*
 * Shows a paged, filterable list of devices that starts with the "故障停机" status filter and no
 * industry filter. initData wires two pull-to-refresh layouts, an endless-scroll listener and a
 * popup spinner to the DeviceListPresenter. Each of these paths resets or advances the presenter's
 * page number and then calls loadDevices with the shared accessToken, statusFilter and
 * industryFilter fields. The presenter answers through onDeviceBasicListResultLoaded or
 * onDeviceBasicListEmpty, which swap between the loading layout and the content layout and set the
 * adapter's load state. lastListSize carries the previous result's size across these calls so an
 * unchanged count can be detected.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceListAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceListPresenter;
import com.fenvorio.powercloud.ui.view.DeviceBasicListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障停机设备列表界面
 */
public class DeviceListAllFaultStopActivity extends BaseActivity implements DeviceBasicListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;
    @BindView(R.id.device_refresh_layout)
    SwipeRefreshLayout mDeviceRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.industry_spinner_textview)
    TextView mIndustrySpinnerTV;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;

    @BindView(R.id.search_textview)
    TextView mSearchTV;

    private SharedPreferenceHelper preferenceStore;
    /**
     * Stays empty until initData reads it from preferences; every loadDevices call passes it.
     */
    private String accessToken = "";
    /**
     * Starts as "故障停机" to match the status label set in initData; an empty filter is what the "all"
     * entry at position 0 sets.
     */
    private String statusFilter = "故障停机";
    private String industryFilter = "";
    /**
     * -1 means no result has been seen since the last reset, so the next result's size can never
     * equal it.
     */
    private int lastListSize = -1;

    // 列表数据及适配器
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;

    /**
     * Read from the intent in initTopBar only to pick the title; -1 when the extra is missing.
     */
    private int deviceStatusType = -1;
    /**
     * These final int fields have constant initializers, which makes them compile-time constants
     * and lets initTopBar use them as switch case labels.
     */
    private final int typeNormalRun = 2;            // 正常运行
    private final int typeFaultRun = 3;             // 故障运行
    private final int typeNormalStop = 4;           // 正常停机
    private final int typeFaultStop = 5;            // 故障停机

    // 下拉框弹窗及适配器
    private PopupWindow spinnerPopup;
    /**
     * One list shared by both spinners and refilled on each click, so a clicked position indexes
     * whichever set was shown last; index 0 is always the "all" entry.
     */
    private List<String> spinnerItems = new ArrayList<>();
    private FaultStatusAdapter2 spinnerAdapter;
    /**
     * Set by onViewClick and read in onStatusClick to decide which filter a clicked position
     * changes.
     */
    private boolean isIndustrySpinner = true;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected createListPresenter, so a subclass that overrides it supplies
        // the presenter; every other call site casts presenter to DeviceListPresenter.
        return createListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;
    }

    protected DeviceListPresenter createListPresenter() {
        return new DeviceListPresenter(this);
    }

    @Override
    protected void initData() {

        // 显示加载页面
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        mStatusSpinnerTV.setText("故障停机");

        // 下拉刷新
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                // Reset to -1 so the size of the refreshed first page is not compared with the
                // result that came before the refresh.
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // Same reset-and-reload as the loading layout, for a pull on the content list.
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // 初始化列表及适配器
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this, deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent intent = new Intent(DeviceListAllFaultStopActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(manager);
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // Advances the page without resetting lastListSize; if the new result has the same
                // size as the previous one, the adapter gets load state 2.
                int pageNo = ((DeviceListPresenter) presenter).getPageNo();
                ((DeviceListPresenter) presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // 获取token并加载设备
        preferenceStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // A missing token gives an empty string; the first load then uses the "故障停机" status filter
        // and no industry filter.
        accessToken = (String) preferenceStore.getValue("access_token", "");
        ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);

        // 初始化下拉框及弹窗
        initSpinnerPopup();
    }

    /**
     * Both spinner branches rebuild spinnerItems as the "all" label followed by the array entries.
     * For example, three industries give four items, and positions 1 to 3 map to industries[0] to
     * industries[2]. The label turns blue until the popup's dismiss listener turns it white again.
     */
    @OnClick({R.id.industry_spinner_textview, R.id.status_spinner_textview,
            R.id.search_textview
    })
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.industry_spinner_textview:
                isIndustrySpinner = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] industries = getResources().getStringArray(R.array.industry_types);
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_industry_text));
                for (int i = 0; i < industries.length; i++) {
                    spinnerItems.add(industries[i]);
                }
                spinnerAdapter.notifyDataSetChanged();
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.status_spinner_textview:
                isIndustrySpinner = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] status = getResources().getStringArray(R.array.device_status_v2);
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < status.length; i++) {
                    spinnerItems.add(status[i]);
                }
                spinnerAdapter.notifyDataSetChanged();
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            // Opens the separate search screen and tags it with the list_type extra; the current
            // filters are not passed.
            case R.id.search_textview:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("list_type", "device_list_all_type");
                startActivity(intent);
                break;
        }
    }

    private void initSpinnerPopup() {
        // 初始化下拉框弹窗
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_type_and_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(linearLayoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        spinnerAdapter = new FaultStatusAdapter2(this, spinnerItems);
        spinnerAdapter.setShowFaultStatus(false);
        // Runs for both spinners; isIndustrySpinner, as set by the last click, decides which label
        // and filter a position changes.
        spinnerAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                spinnerPopup.dismiss();
                if (isIndustrySpinner) {
                    if (position == 0) {
                        mIndustrySpinnerTV.setText(getResources().getString(R.string.label_device_industry_text));
                        industryFilter = "";
                    } else {
                        mIndustrySpinnerTV.setText(spinnerItems.get(position));
                        industryFilter = spinnerItems.get(position);
                    }
                } else {
                    if (position == 0) {
                        mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                        // Choosing "all" statuses drops the initial "故障停机" filter.
                        statusFilter = "";
                    } else {
                        mStatusSpinnerTV.setText(spinnerItems.get(position));
                        statusFilter = spinnerItems.get(position);
                        // The status entry "运行" is sent to the presenter as "运行中", while the label
                        // keeps showing "运行".
                        if ("运行".equals(statusFilter)) {
                            statusFilter = "运行中";
                            mStatusSpinnerTV.setText("运行");
                        }
                    }
                }

                // After a filter change the page goes back to 1 and lastListSize to -1, so the new
                // filter starts its own list. The loading dialog shown next is dismissed in either
                // result callback.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
                DialogUtils.showLoading(DeviceListAllFaultStopActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        spinnerRecycler.setAdapter(spinnerAdapter);

        spinnerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerPopup.setFocusable(true);
        spinnerPopup.setTouchable(true);
        spinnerPopup.setOutsideTouchable(true);
        // The background drawable works together with setOutsideTouchable; on older Android
        // versions a PopupWindow needs a background before a touch outside it will dismiss it.
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setAnimationStyle(R.style.popup_spinner_anim);
        spinnerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both labels are reset because the listener does not track which spinner opened
                // the popup.
                mIndustrySpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // The default title is set first and only replaced for types 2 to 5; -1 or any other value
        // keeps the fault-device list title.
        deviceStatusType = getIntent().getIntExtra("device_status_type", -1);
        mTopbar.setTitle(
                getResources().getString(R.string.label_operation_device_fault_device_list_text)
        );

        switch (deviceStatusType) {
            // 正常运行
            case typeNormalRun:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_run_text));
                break;
            // 故障运行
            case typeFaultRun:
                mTopbar.setTitle(getResources().getString(R.string.label_fault_run_text));
                break;
            // 正常停机
            case typeNormalStop:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_stop_text));
                break;
            // 故障停机
            case typeFaultStop:
                mTopbar.setTitle(getResources().getString(R.string.label_fault_stop_text));
                break;
        }

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and click handlers through
        // DeviceListAllFaultStopActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> deviceList) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mDeviceRL.isRefreshing()) mDeviceRL.setRefreshing(false);

        if (deviceList != null) {
            if (lastListSize == deviceList.size() || deviceList.size() == 0) {
                deviceAdapter.setLoadState(2);
            } else {
                deviceAdapter.setLoadState(1);
            }
            // Reset to -1 on a filter change or a refresh, so the comparison never spans them.
            lastListSize = deviceList.size();
            // Replaces the contents of the list the adapter was built with instead of appending to
            // it, keeping the same list object.
            this.deviceList.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                this.deviceList.add(deviceList.get(i));
            }
        } else {
            deviceAdapter.setLoadState(3);
        }
    }

    @Override
    public void onDeviceBasicListEmpty() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) mLoadingRL.setRefreshing(false);
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
