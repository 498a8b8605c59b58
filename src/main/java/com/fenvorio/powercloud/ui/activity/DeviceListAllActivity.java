/*
 * Shows a paged, filterable list of devices and keeps it in sync with the presenter. initData
 * wires two pull-to-refresh layouts, an endless-scroll RecyclerView and one shared popup spinner.
 * Every reload path sets the presenter's page number, resets the adapter load state to 0 and calls
 * loadDevices with the access token and the two filter strings. The presenter answers through
 * onDeviceBasicListResultLoaded or onDeviceBasicListEmpty, which toggle between the loading layout
 * and the content layout. lastListSize links the reload triggers to the result callback and drives
 * the adapter's load state.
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

public class DeviceListAllActivity extends BaseActivity implements DeviceBasicListCallback {

    @BindView(R.id.topbar) QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview) TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout) SwipeRefreshLayout mLoadingRL;

    @BindView(R.id.device_recycler) RecyclerView mDeviceRecycler;
    @BindView(R.id.device_refresh_layout) SwipeRefreshLayout mDeviceRL;
    @BindView(R.id.content_layout) LinearLayout mContentLayout;
    @BindView(R.id.industry_spinner_textview) TextView mIndustrySpinnerTV;
    @BindView(R.id.status_spinner_textview) TextView mStatusSpinnerTV;
    @BindView(R.id.decoration_textview) TextView mDecorationTV;
    @BindView(R.id.search_textview) TextView mSearchTV;

    /**
     * Used only in initData, to read the stored access token.
     */
    private SharedPreferenceHelper preferenceStore;
    /**
     * Stays empty until initData reads it under "access_token"; every loadDevices call reads the
     * field at call time, so later refreshes get the stored value.
     */
    private String accessToken = "";
    /**
     * An empty string means no status filter; only the spinner selection handler changes it.
     */
    private String statusFilter = "";
    /**
     * An empty string means no industry filter; it is set the same way as statusFilter.
     */
    private String industryFilter = "";
    /**
     * Size of the last non-null result, with -1 meaning none yet. It is reset to -1 whenever
     * paging restarts at page 1, so a non-empty first result always counts as changed.
     */
    private int lastListSize = -1;

    private DeviceListAdapter deviceAdapter;
    private List<DeviceBasicVO> deviceList;
    /**
     * Read from the "device_status_type" intent extra in initTopBar, and used only to pick the
     * title.
     */
    private int deviceStatusType = -1;
    /**
     * These are final fields with constant initializers, so they are constant variables and can
     * serve as switch case labels in initTopBar.
     */
    private final int normalRunStatus = 2;
    private final int faultRunStatus = 3;
    private final int normalStopStatus = 4;
    private final int faultStopStatus = 5;

    private PopupWindow spinnerPopup;
    private FaultStatusAdapter2 spinnerAdapter;
    /**
     * Backs spinnerAdapter; each spinner opening clears and refills it, with the "all" entry
     * always at index 0.
     */
    private List<String> spinnerItems = new ArrayList<>();
    /**
     * Records which label opened the shared popup, so the selection handler knows which filter to
     * change.
     */
    private boolean isIndustryFilter = true;


    /**
     * Delegates to createDevicePresenter; the rest of the class casts presenter to
     * DeviceListPresenter, so any override must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDevicePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;
    }


    /**
     * The activity passes itself as the DeviceBasicListCallback that receives the load results.
     */
    protected DeviceListPresenter createDevicePresenter() {
        return new DeviceListPresenter(this);
    }


    @Override
    protected void initData() {
        // The loading layout stays visible and the content stays hidden until the first non-empty
        // result arrives.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                // Resetting to -1 makes the next non-empty result count as new data, even if it
                // has the same size as before.
                lastListSize = -1;
                // deviceAdapter is assigned further down, but this listener only runs on a swipe,
                // after initData has finished.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });
        // The swipe on the content layout restarts at page 1 in the same way as the loading
        // layout.
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        /***** 设置设备列表数据 *****/
        deviceList = new ArrayList<>();
        // The adapter holds this same list instance, and the result callback refills it in place,
        // so the field must not be reassigned.
        deviceAdapter = new DeviceListAdapter(this, deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                // Tapping a device opens DeviceInfoActivity with its id in the "deviceId" extra.
                Intent intent = new Intent(DeviceListAllActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(layoutManager);
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // Advances one page with the current filters; for example, page 1 becomes a
                // request for page 2.
                int pageNo = ((DeviceListPresenter) presenter).getPageNo();
                ((DeviceListPresenter) presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // The token must be read before the first loadDevices call below.
        preferenceStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferenceStore.getValue("access_token", "");

        /***** 获取设备列表 *****/
        ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);

        /***** 初始化Spinner PopupWindow *****/
        initSpinnerPopup();
    }


    @OnClick({R.id.search_textview, R.id.industry_spinner_textview, R.id.status_spinner_textview})
    protected void onViewClick(View view) {
        // Dispatches on the clicked view id. Every click on these three views comes through the
        // DebouncingOnClickListener set in the view binding.
        switch (view.getId()) {
            case R.id.search_textview:
                Intent intent = new Intent(DeviceListAllActivity.this, SearchActivity.class);
                // SearchActivity is told which list it was opened from through the "list_type"
                // extra.
                intent.putExtra("list_type", "device_list_all_type");
                startActivity(intent);
                break;
            case R.id.industry_spinner_textview:
                // Highlights the label and rebuilds the items as "all industries" followed by
                // industry_types, so popup position i ≥ 1 maps to types[i-1]. The popup drops
                // below mDecorationTV.
                isIndustryFilter = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] types = getResources().getStringArray(R.array.industry_types);
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_industry_text));
                for (int i = 0; i < types.length; i++) {
                    spinnerItems.add(types[i]);
                }
                spinnerAdapter.notifyDataSetChanged();
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.status_spinner_textview:
                // Same as the industry case, but filled from the device_status array with "all
                // status" at position 0.
                isIndustryFilter = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] status = getResources().getStringArray(R.array.device_status);
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < status.length; i++) {
                    spinnerItems.add(status[i]);
                }
                spinnerAdapter.notifyDataSetChanged();
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
        }
    }


    /**
     * Builds the popup once. Its adapter shares spinnerItems, so the click cases above only need
     * to refill the list and notify.
     */
    private void initSpinnerPopup() {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.popup_window_operation_type_and_status, null, false);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        spinnerAdapter = new FaultStatusAdapter2(this, spinnerItems);
        spinnerAdapter.setShowFaultStatus(false);
        spinnerAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int status) {
                // status is the clicked position. Position 0 clears the active filter and restores
                // the default label; any other position uses the item text as both label and
                // filter value.
                spinnerPopup.dismiss();
                if (isIndustryFilter) {
                    if (status == 0) {
                        mIndustrySpinnerTV.setText(getResources().getString(
                                R.string.label_device_industry_text));
                        industryFilter = "";
                    } else {
                        mIndustrySpinnerTV.setText(spinnerItems.get(status));
                        industryFilter = spinnerItems.get(status);
                    }
                } else {
                    if (status == 0) {
                        mStatusSpinnerTV.setText(getResources().getString(
                                R.string.label_operation_device_fault_status_text));
                        statusFilter = "";
                    } else {
                        mStatusSpinnerTV.setText(spinnerItems.get(status));
                        statusFilter = spinnerItems.get(status);
                    }
                }

                // A new filter restarts paging at page 1 and resets lastListSize, so the old size
                // does not mark the filtered result as unchanged.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
                // The dialog is shown after the request starts; both result callbacks dismiss it.
                DialogUtils.showLoading(DeviceListAllActivity.this,
                        getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        recyclerView.setAdapter(spinnerAdapter);

        spinnerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerPopup.setFocusable(true);
        spinnerPopup.setTouchable(true);
        spinnerPopup.setOutsideTouchable(true);
        // A background drawable lets touches outside the popup dismiss it, which older Android
        // PopupWindow versions need.
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setAnimationStyle(R.style.popup_spinner_anim);
        spinnerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both labels go back to white on any dismissal, which undoes the blue highlight set when
        // the popup was opened.
        spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
        // The title keeps its default when the extra is missing (-1) or is any value other than 2
        // to 5.
        deviceStatusType = getIntent().getIntExtra("device_status_type", -1);
        mTopbar.setTitle(getResources().getString(
                R.string.label_operation_device_fault_device_list_text));
        switch (deviceStatusType) {
            case normalRunStatus:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_run_text));
                break;
            case faultRunStatus:
                mTopbar.setTitle(getResources().getString(R.string.label_fault_run_text));
                break;
            case normalStopStatus:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_stop_text));
                break;
            case faultStopStatus:
                mTopbar.setTitle(getResources().getString(R.string.label_fault_stop_text));
                break;
        }
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        // The back button only finishes this activity.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListAllActivity.this.finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers to the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> list) {
        // Dismisses any filter loading dialog, shows the content and stops the content layout's
        // refresh indicator.
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mDeviceRL.isRefreshing()) {
            mDeviceRL.setRefreshing(false);
        }
        if (list != null) {
            // Picks the load state: 1 when the list is non-empty and its size differs from the
            // previous one, 2 when it is empty or the same size, 3 when it is null. For example, a
            // page-1 result of 10 gives state 1; if page 2 also returns 10 items, it gives state
            // 2.
            if (lastListSize != list.size() && list.size() != 0) {
                deviceAdapter.setLoadState(1);
            } else {
                deviceAdapter.setLoadState(2);
            }
            lastListSize = list.size();
            // The whole result replaces the list contents, and the adapter sees the change through
            // the list it shares.
            deviceList.clear();
            for (int i = 0; i < list.size(); i++) {
                deviceList.add(list.get(i));
            }
        } else {
            deviceAdapter.setLoadState(3);
        }
    }


    @Override
    public void onDeviceBasicListEmpty() {
        // Returns to the loading layout with a failure message, so the user can pull it to retry
        // from page 1.
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }


}
