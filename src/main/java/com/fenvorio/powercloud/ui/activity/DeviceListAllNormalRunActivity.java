/*
 * Shows a paged, pull-to-refresh list of devices filtered by a status string and an industry
 * string, loaded through DeviceListPresenter and delivered back through the
 * DeviceBasicListCallback methods. Every reload path (either swipe layout, a filter pick, or
 * reaching the list bottom) sets the presenter's page number and then calls loadDevices with the
 * current token and both filters. Page-one reloads also reset lastListSize, so the next result's
 * size comparison starts fresh. One popup and one adapter share a single item list, which is
 * refilled with industry or status choices depending on which header was tapped. Tapping a device
 * opens DeviceInfoActivity with its id.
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
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceListPresenter;
import com.fenvorio.powercloud.ui.view.DeviceBasicListCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAllNormalRunActivity extends BaseActivity implements DeviceBasicListCallback {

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

    /**
     * Backing list handed to deviceAdapter; results replace its contents in place, so the adapter
     * keeps the same list object.
     */
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;
    private SharedPreferenceHelper preferences;
    private String accessToken = "";
    /**
     * Sent to the presenter as the status filter; it starts as "运行中", the same value a pick of
     * "运行" is mapped to, which is why the status header starts out showing "运行".
     */
    private String statusFilter = "运行中";
    /**
     * The empty string means no industry filter, the value set when the first popup entry is
     * picked.
     */
    private String industryFilter = "";
    /**
     * Size of the last list received, or -1 after any page-one reload; a result whose size equals
     * it, or is zero, selects load state 2 instead of 1.
     */
    private int lastListSize = -1;
    /**
     * Read from the launching intent in initTopBar and used only to choose the title; it stays -1
     * when the extra is absent.
     */
    private int deviceStatusType = -1;

    private PopupWindow filterPopup;
    /**
     * Used by filterAdapter for both filters; entry 0 is always the "all" option, so a click
     * position indexes this list directly.
     */
    private List<String> filterItems = new ArrayList<>();
    private FaultStatusAdapter2 filterAdapter;

    /**
     * Values of the device_status_type extra that pick a specific title; any other value leaves
     * the default title.
     */
    private final int normalRunType = 2; // 正常运行
    private final int faultRunType = 3; // 故障运行
    private final int normalStopType = 4; // 正常停机
    private final int faultStopType = 5; // 故障停机

    private boolean isIndustryFilter = true; // true: 行业过滤, false: 状态过滤

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every use of presenter in this class casts it to DeviceListPresenter, so an override must
     * return that type, which the declared return type enforces.
     */
    protected DeviceListPresenter newPresenter() {
        return new DeviceListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;

    }

    @Override
    protected void initData() {

        // Until the first result arrives only the loading layout shows;
        // onDeviceBasicListResultLoaded swaps to the content layout and onDeviceBasicListEmpty
        // swaps back.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        // 初始化显示筛选状态
        mStatusSpinnerTV.setText("运行");

        // Pulling the loading layout retries from page one; this is how the user recovers after
        // onDeviceBasicListEmpty shows the failure text.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                // Resetting to -1 makes any non-empty first page differ from lastListSize, so it
                // selects load state 1.
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this, deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent intent = new Intent(DeviceListAllNormalRunActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(manager);
        // Each time the list reaches its bottom the next page is requested; lastListSize is kept,
        // so a result the same size as the previous one selects load state 2.
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                int pageNo = ((DeviceListPresenter) presenter).getPageNo();
                ((DeviceListPresenter) presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // The token must be read before the first loadDevices call below, which uses it; an absent
        // key yields the empty default.
        preferences = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferences.getValue("access_token", "");

        ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);

        // filterAdapter and filterPopup stay null until this runs, and onViewClick uses both.
        initFilterPopup();

    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initTopBar() {

        deviceStatusType = getIntent().getIntExtra("device_status_type", -1);

        mTopbar.setTitle(getResources()
                .getString(R.string.label_operation_device_fault_device_list_text));

        // A generic title is set first and replaced here; for example, device_status_type 3
        // matches faultRunType and sets the fault-run title, while -1 from a missing extra matches
        // no case and keeps the generic title.
        switch (deviceStatusType) {
            case normalRunType:
                mTopbar.setTitle(getResources()
                        .getString(R.string.label_normal_run_text));
                break;
            case faultRunType:
                mTopbar.setTitle(getResources()
                        .getString(R.string.label_fault_run_text));
                break;
            case normalStopType:
                mTopbar.setTitle(getResources()
                        .getString(R.string.label_normal_stop_text));
                break;
            case faultStopType:
                mTopbar.setTitle(getResources()
                        .getString(R.string.label_fault_stop_text));
                break;
        }

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClick to the two filter headers and the
        // search view.
        ButterKnife.bind(this);
    }

    protected @OnClick({
            R.id.industry_spinner_textview, R.id.status_spinner_textview, R.id.search_textview
    })
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.industry_spinner_textview:

                // Tells the popup's click listener to apply the chosen position to industryFilter;
                // the blue highlight is reset to white by the popup's dismiss listener.
                isIndustryFilter = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));

                String[] industryTypes = getResources().getStringArray(R.array.industry_types);
                filterItems.clear();
                // Position 0 is the "all" choice, so real industries start at position 1.
                filterItems.add(getResources().getString(R.string.label_all_industry_text));
                for (int i = 0; i < industryTypes.length; i++) {
                    filterItems.add(industryTypes[i]);
                }
                filterAdapter.notifyDataSetChanged();

                filterPopup.showAsDropDown(mDecorationTV);

                break;
            case R.id.search_textview:
                // The list_type extra tells SearchActivity which list it is searching.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("list_type", "device_list_all_type");
                startActivity(intent);
                break;
            case R.id.status_spinner_textview:

                isIndustryFilter = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));

                String[] filterStatus =
                        getResources().getStringArray(R.array.device_status_v2);
                filterItems.clear();
                filterItems.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < filterStatus.length; i++) {
                    filterItems.add(filterStatus[i]);
                }

                filterAdapter.notifyDataSetChanged();

                filterPopup.showAsDropDown(mDecorationTV);

                break;
        }
    }

    private void initFilterPopup() {
        // 获取popup布局
        View faultStatusFilterView =
                LayoutInflater.from(this).inflate(R.layout.popup_window_operation_type_and_status, null, false);

        RecyclerView spinnerRecycler = (RecyclerView) faultStatusFilterView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(manager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        filterAdapter = new FaultStatusAdapter2(this, filterItems);
        filterAdapter.setShowFaultStatus(false);
        filterAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                filterPopup.dismiss();

                if (isIndustryFilter) {
                    // 行业过滤
                    if (position == 0) {
                        mIndustrySpinnerTV.setText(getResources().getString(
                                R.string.label_device_industry_text));

                        industryFilter = "";
                    } else {
                        mIndustrySpinnerTV.setText(filterItems.get(position));

                        industryFilter = filterItems.get(position);
                    }
                } else {
                    // 状态过滤
                    if (position == 0) {
                        mStatusSpinnerTV.setText(getResources().getString(
                                R.string.label_operation_device_fault_status_text));

                        statusFilter = "";
                    } else {
                        mStatusSpinnerTV.setText(filterItems.get(position));

                        statusFilter = filterItems.get(position);

                        // The status item "运行" is sent as "运行中" while the header still shows "运行",
                        // matching the initial statusFilter.
                        if ("运行".equals(statusFilter)) {
                            statusFilter = "运行中";
                            mStatusSpinnerTV.setText("运行");
                        }
                    }
                }

                // Any pick restarts paging from page one with the new filters; the loading dialog
                // shown afterwards is dismissed by either result callback.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);

                DialogUtils.showLoading(DeviceListAllNormalRunActivity.this, getResources()
                        .getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });

        spinnerRecycler.setAdapter(filterAdapter);

        // Full width and content height; it is dropped below mDecorationTV when opened.
        filterPopup = new PopupWindow(faultStatusFilterView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup dismiss it.
        filterPopup.setOutsideTouchable(true);

        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.popup_spinner_anim);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both headers are reset because the listener cannot tell which one was
                // highlighted.
                mIndustrySpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> basicList) {
        DialogUtils.dismissLoading();

        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // Only the content layout's spinner is stopped here; the loading layout is hidden instead.
        if (mDeviceRL.isRefreshing()) {
            mDeviceRL.setRefreshing(false);
        }

        if (basicList != null) {
            // Example: after a reset (-1) a list of 20 selects state 1; if the next page again
            // delivers 20, the sizes match and state 2 is selected; an empty list also selects 2.
            if (lastListSize != basicList.size() && basicList.size() != 0) {
                deviceAdapter.setLoadState(1);
            } else {
                deviceAdapter.setLoadState(2);
            }

            lastListSize = basicList.size();

            // Contents are replaced, not appended, so each result must hold every item to display.
            deviceList.clear();
            for (int i = 0; i < basicList.size(); i++) {
                deviceList.add(basicList.get(i));
            }
        } else {
            // A null list selects state 3 and leaves deviceList and lastListSize unchanged.
            deviceAdapter.setLoadState(3);
        }
    }

    @Override
    public void onDeviceBasicListEmpty() {
        DialogUtils.dismissLoading();

        // Returns to the loading layout with the failure text and stops its spinner, so it can be
        // pulled again to retry.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

}
