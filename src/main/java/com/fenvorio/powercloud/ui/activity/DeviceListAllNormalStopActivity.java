/*
 * Shows a paged list of devices that can be filtered by industry and by status, and opens a detail
 * screen for a tapped device. initData wires two pull-to-refresh layouts, the list adapter and an
 * endless scroll listener, reads the access token from preferences and asks the presenter for the
 * first page. The presenter answers through onDeviceBasicListResultLoaded or
 * onDeviceBasicListEmpty. Both filters share one popup and one option list, and isIndustryFilter
 * records which spinner opened it. Each refresh or filter change resets the page to 1 and
 * lastDeviceCount to -1, while reaching the bottom only advances the page.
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

/**
 * 正常运行、故障运行、正常停运、故障停运的设备列表页面
 */
public class DeviceListAllNormalStopActivity extends BaseActivity implements DeviceBasicListCallback {

    /**
     * These view fields are filled by the generated binding class during ButterKnife.bind in
     * onCreate and stay null before that.
     */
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
     * Stays empty until initData reads it from preferences, and every loadDevices call passes it.
     */
    private String accessToken = "";
    /**
     * Sent as the status filter on every load and shown on the status label by initData; it
     * becomes empty when the "all" entry (position 0) is chosen.
     */
    private String statusFilter = "\u6b63\u5e38\u505c\u673a"; //状态过滤，默认正常停机
    /**
     * Empty means no industry filter, which is the value restored when position 0 is picked.
     */
    private String industryFilter = ""; //行业过滤，默认为空
    /**
     * Size of the previous result. The value -1 means no result since the last reset, so the next
     * non-empty list never matches it and gets state 1.
     */
    private int lastDeviceCount = -1;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;
    private SharedPreferenceHelper preferences;
    /**
     * Built once in initPopupWindow and reused by both spinners.
     */
    private PopupWindow spinnerPopup;
    private FaultStatusAdapter2 filterAdapter;
    /**
     * Backing list of filterAdapter; it is cleared and refilled in place before each popup, so the
     * adapter keeps seeing the same instance.
     */
    private List<String> filterOptions = new ArrayList<>();
    /**
     * Tells the popup click handler which filter to update: true after the industry spinner opened
     * the popup, false after the status spinner did.
     */
    private boolean isIndustryFilter = true;
    /**
     * Read from the "device_status_type" extra in initTopBar, where it only chooses the title.
     */
    private int deviceStatusType = -1; //标记当前设备状态列表的类型

    /**
     * These are constant variables, which is what lets them serve as case labels in initTopBar.
     */
    private final int normalRunType = 2;  //正常运行
    private final int faultRunType = 3;  //故障运行
    private final int normalStopType = 4;  //正常停运
    private final int faultStopType = 5;  //故障停运

    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to DeviceListPresenter, so an override of
        // newPresenter must return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;
    }

    @Override
    protected void initVars() {

    }

    protected DeviceListPresenter newPresenter() {
        return new DeviceListPresenter(this);
    }

    @Override
    protected void initTopBar() {
        // A missing extra gives -1, which falls to the default case and keeps the fallback title
        // set on the next line.
        deviceStatusType = getIntent().getIntExtra("device_status_type", -1);
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_device_list_text));
        switch (deviceStatusType) {
            case normalRunType: //正常运行
                mTopbar.setTitle(getResources().getString(R.string.label_normal_run_text));
                break;
            case faultRunType: //故障运行
                mTopbar.setTitle(getResources().getString(R.string.label_fault_run_text));
                break;
            case normalStopType: //正常停运
                mTopbar.setTitle(getResources().getString(R.string.label_normal_stop_text));
                break;
            case faultStopType: //故障停运
                mTopbar.setTitle(getResources().getString(R.string.label_fault_stop_text));
                break;
            default:
                break;
        }
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        // The back button closes this screen.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each spinner rebuilds filterOptions with an "all" entry at position 0 followed by the
     * resource array, notifies the adapter, then shows the popup. Its label turns blue while the
     * popup is open, and the dismiss listener turns it white again.
     */
    @OnClick({R.id.industry_spinner_textview, R.id.status_spinner_textview, R.id.search_textview})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.industry_spinner_textview:  //行业的下拉框
                isIndustryFilter = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] industryArray = getResources().getStringArray(R.array.industry_types);
                // Clearing first keeps the previous spinner's options from mixing with these; the
                // list must stay the same object because filterAdapter holds it.
                filterOptions.clear();
                filterOptions.add(getResources().getString(R.string.label_all_industry_text));
                for (int i = 0; i < industryArray.length; i++) {
                    filterOptions.add(industryArray[i]);
                }
                filterAdapter.notifyDataSetChanged(); //刷新下拉框适配器数据

                // Both spinners anchor the popup under the decoration view, so it opens at the
                // same place for either filter.
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.status_spinner_textview:  //设备状态的下拉框
                isIndustryFilter = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] statusArray = getResources().getStringArray(R.array.device_status_v2); //取设备状态的字符串数组
                filterOptions.clear();
                filterOptions.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < statusArray.length; i++) {
                    filterOptions.add(statusArray[i]);
                }
                filterAdapter.notifyDataSetChanged();  //刷新下拉框适配器数据

                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.search_textview:  //搜索框
                // The search screen is told which list it serves through the "list_type" extra.
                Intent intent = new Intent(DeviceListAllNormalStopActivity.this, SearchActivity.class);
                intent.putExtra("list_type", "device_list_all_type");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The loading layout is shown until the first callback switches to the content layout or
        // shows a failure text.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Matches the label to the default statusFilter so the spinner and the request agree
        // before any selection.
        mStatusSpinnerTV.setText("\u6b63\u5e38\u505c\u673a");

        //初始化加载中布局的下拉刷新
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                // Without resetting to -1, the first page could equal the stale count and be
                // marked as state 2.
                lastDeviceCount = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        //初始化设备列表的下拉刷新
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastDeviceCount = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // The adapter is created after the refresh listeners above, which is fine because they
        // only read deviceAdapter when a refresh fires.
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this, deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent intent = new Intent(DeviceListAllNormalStopActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(linearLayoutManager);
        // The page number is advanced before the request, so loadDevices fetches the next page
        // with the current filters.
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                int pageNo = ((DeviceListPresenter) presenter).getPageNo();
                ((DeviceListPresenter) presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
            }
        });

        // The token defaults to an empty string when no value is stored.
        preferences = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferences.getValue("access_token", "");
        ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);

        initPopupWindow();
    }

    /**
     * Builds the filter popup once; its adapter reads filterOptions, which onViewClick refills
     * before each showing.
     */
    private void initPopupWindow() {
        //加载下拉框弹窗的布局文件
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_type_and_status,
                null, false);

        RecyclerView spinnerRecycler = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(linearLayoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());

        filterAdapter = new FaultStatusAdapter2(this, filterOptions);
        filterAdapter.setShowFaultStatus(false);
        filterAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                // Dismissing here also runs the dismiss listener, which resets both spinner
                // colors.
                spinnerPopup.dismiss(); //关闭下拉框

                if (isIndustryFilter) { //对行业进行筛选操作
                    // Position 0 is the "all" entry, so the label goes back to its placeholder
                    // text and the filter becomes empty.
                    if (position == 0) {
                        mIndustrySpinnerTV.setText(getResources().getString(R.string.label_device_industry_text));
                        industryFilter = "";
                    } else {
                        mIndustrySpinnerTV.setText(filterOptions.get(position));
                        industryFilter = filterOptions.get(position);
                    }
                } else { //对状态进行筛选操作
                    if (position == 0) { //第一个条目是所有状态，设为文字原始内容
                        mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                        statusFilter = "";
                    } else {
                        mStatusSpinnerTV.setText(filterOptions.get(position));
                        statusFilter = filterOptions.get(position);

                        // When the chosen status equals the first escaped literal, the request
                        // uses a second escaped literal while the label keeps showing the first.
                        if ("\u8fd0\u884c".equals(statusFilter)) { //选择运行时，以“运行中”作为状态参数
                            statusFilter = "\u8fd0\u884c\u4e2d";
                            mStatusSpinnerTV.setText("\u8fd0\u884c");
                        }
                    }
                }

                // A filter change always reloads from page 1 with the new filters and resets
                // lastDeviceCount like a pull-to-refresh.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastDeviceCount = -1;
                ((DeviceListPresenter) presenter).loadDevices(accessToken, statusFilter, industryFilter);
                // The loading dialog is dismissed by either presenter callback.
                DialogUtils.showLoading(DeviceListAllNormalStopActivity.this,
                        getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });

        spinnerRecycler.setAdapter(filterAdapter);

        // The popup spans the full width, and its height follows the option list.
        spinnerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup close it, which in
        // turn fires the dismiss listener.
        spinnerPopup.setFocusable(true);
        spinnerPopup.setTouchable(true);
        spinnerPopup.setOutsideTouchable(true);
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
        spinnerPopup.setAnimationStyle(R.style.popup_spinner_anim);
        spinnerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIndustrySpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields from the activity's content view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> list) {
        // A result, even a null one, switches from the loading layout to the content layout and
        // closes any loading dialog.
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Only the list's refresh indicator is stopped here, since the loading layout is hidden.
        if (mDeviceRL.isRefreshing()) {
            mDeviceRL.setRefreshing(false);
        }

        if (list != null) {
            // A size that did not grow since the last result, or a size of zero, gives state 2.
            // For example, 20 then 20 gives 2, and 20 then 40 gives 1.
            if (lastDeviceCount == list.size() || list.size() == 0) {
                deviceAdapter.setLoadState(2);
            } else {
                deviceAdapter.setLoadState(1);
            }

            // The stored size becomes the comparison value for the next result unless a reset sets
            // it back to -1.
            lastDeviceCount = list.size();
            // The adapter's list is replaced by the returned list as a whole, not appended to.
            deviceList.clear();
            for (int i = 0; i < list.size(); i++) {
                deviceList.add(list.get(i));
            }
        } else {
            // A null list keeps the rows already shown and only sets load state 3.
            deviceAdapter.setLoadState(3);
        }
    }

    @Override
    public void onDeviceBasicListEmpty() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
