/*
 * Shows a paged, filterable device list for a user name passed in the launching intent, with a
 * presenter fetching the data and this activity acting as its view. initData wires two
 * pull-to-refresh layouts, the recycler with an endless-scroll listener, and the filter popup,
 * then starts the first load with the stored access token. Every load passes the current status
 * filter, industry filter and user name. Results come back through showDeviceList, which swaps in
 * the content layout and replaces the list, or showLoadError, which swaps back. Paging state is
 * split between the presenter's page number and lastCount here, and both are reset together
 * whenever a query restarts.
 */
package com.fenvorio.powercloud.ui.activity;

import android.annotation.SuppressLint;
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
import com.fenvorio.powercloud.presenter.DeviceListAllPresenter;
import com.fenvorio.powercloud.ui.view.DeviceListAllView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发者用户-设备列表（所有）
 */
public class DeviceListAllForDevUserActivity extends BaseActivity implements DeviceListAllView {
    /**
     * 自定义标题栏
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    /**
     * 内容加载提示文本框
     */
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    /**
     * 刷新控件（主要用来加载首页数据时使用）
     */
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    /**
     * 内容布局框
     */
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    /**
     * 刷新控件
     */
    @BindView(R.id.device_refresh_layout)
    SwipeRefreshLayout mDeviceRL;
    /**
     * 设备列表数据布局
     */
    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;
    /**
     * 搜索框区域装饰文本框
     */
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;
    /**
     * 搜索提示文本框
     */
    @BindView(R.id.search_textview)
    TextView mSearchTV;
    /**
     * 行业下拉选择文本框
     */
    @BindView(R.id.industry_spinner_textview)
    TextView mIndustrySpinnerTV;
    /**
     * 分类（状态）下拉选择文本框
     */
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    /**
     * 列表适配器
     */
    private DeviceListAdapter deviceAdapter;
    /**
     * 设备对象集合
     */
    private List<DeviceBasicVO> devices;
    /**
     * 轻量级数据存储
     */
    private SharedPreferenceHelper prefs;
    /**
     * 当前用户ACCESS TOKEN信息（用于加载列表数据）
     */
    private String accessToken = "";
    /**
     * 设备分类 [ 状态 ] 条件筛选
     */
    private String statusFilter = "";
    /**
     * 设备行业条件筛选
     */
    private String industryFilter = "";
    /**
     * 上一次列表数据长度
     */
    private int lastCount = -1;
    /**
     * 查看的用户名（用于加载列表数据）
     */
    private String userName = "";
    /**
     * 公司ID
     */
    private String companyId = "";
    /**
     * 筛选下拉选择框适配器
     */
    private FaultStatusAdapter2 filterAdapter;
    /**
     * 设备状态和行业下拉选择框实体
     */
    private PopupWindow filterPopupWindow;
    /**
     * 下拉框里面的内容
     */
    private List<String> spinnerItems = new ArrayList<>();
    /**
     * 当前是否选中的是行业选择
     */
    private boolean isIndustrySelected = true;

    /**
     * The presenter comes from createListPresenter. Every use of presenter casts it to
     * DeviceListAllPresenter, so an override must return that type or a subclass.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;
    }

    /**
     * Used by createPresenter. The presenter is built with this activity, which implements
     * DeviceListAllView, as its argument.
     */
    protected DeviceListAllPresenter createListPresenter() {
        return new DeviceListAllPresenter(this);
    }

    /**
     * Order matters here. The listeners and adapter exist before the first loadDeviceListFiltered
     * call, and accessToken is read from preferences just before that call so the first request
     * carries it. setupPopupWindow runs last; it creates filterAdapter and filterPopupWindow,
     * which the filter clicks in onViewClick depend on.
     */
    @Override
    protected void initData() {
        // Starts in the loading state: only mLoadingRL is visible until showDeviceList swaps in
        // mContentLayout.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mStatusSpinnerTV.setText("状态");
        mSearchTV.setText(getString(R.string.label_worklist_list_for_dev_user_search_hint_text));
        // This refresh is reachable while the loading layout is visible, for example after
        // showLoadError. Like the content refresh below, it restarts the query from page 1.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * 设备列表数据下拉刷新事件
             */
            @Override
            public void onRefresh() {
                ((DeviceListAllPresenter) presenter).setPageNo(1);
                deviceAdapter.setLoadState(0);
                // -1 can never equal a list size, so the first response of the restarted query is
                // never treated as unchanged.
                lastCount = -1;
                ((DeviceListAllPresenter) presenter).loadDeviceListFiltered(accessToken,
                        statusFilter, industryFilter, userName);
            }
        });
        // Refresh on the content layout; showDeviceList stops its spinner once data arrives.
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * 设备列表数据下拉刷新事件
             */
            @Override
            public void onRefresh() {
                ((DeviceListAllPresenter) presenter).setPageNo(1);
                lastCount = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListAllPresenter) presenter).loadDeviceListFiltered(accessToken,
                        statusFilter, industryFilter, userName);
            }
        });
        // showDeviceList refills this same list object in place instead of assigning a new one.
        devices = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this, devices);
        // Tapping a device opens DeviceInfoActivity with the device id under the extra key
        // deviceId.
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            /**
             * 跳转到设备信息页面
             * @param id                    设备ID
             */
            @Override
            public void onDeviceAction(String id) {
                Intent deviceIntent = new Intent(DeviceListAllForDevUserActivity.this,
                        DeviceInfoActivity.class);
                deviceIntent.putExtra("deviceId", id);
                startActivity(deviceIntent);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(layoutManager);
        // Requests the next page when the list reaches its end. Unlike the refresh paths, this
        // keeps lastCount, so showDeviceList can compare the new size with the previous one.
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            /**
             * 加载更多
             */
            @Override
            public void onReachBottom() {
                // The page number lives in the presenter. For example, while on page 2 this sets
                // page 3 and loads it with the same filters.
                int pageNo = ((DeviceListAllPresenter) presenter).getPageNo();
                ((DeviceListAllPresenter) presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListAllPresenter) presenter).loadDeviceListFiltered(accessToken, statusFilter,
                        industryFilter, userName);
            }
        });
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // accessToken is assigned only here, so every later load, including refreshes and filter
        // changes, reuses this value.
        accessToken = (String) prefs.getValue("access_token", "");
        ((DeviceListAllPresenter) presenter).loadDeviceListFiltered(accessToken, statusFilter,
                industryFilter, userName);
        setupPopupWindow();
    }

    @Override
    protected void initVars() {

    }

    /**
     * Both filter buttons share one popup and one item list. Each click sets isIndustrySelected,
     * rebuilds spinnerItems with an "all" entry at index 0 followed by the resource array, and
     * shows the popup under mDecorationTV.
     */
    @OnClick({R.id.search_textview,
            R.id.industry_spinner_textview,
            R.id.status_spinner_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_textview: {
                //跳转到用户端搜索设备页面
                Intent searchIntent = new Intent(this, SearchDeviceForDevUserActivity.class);
                // companyId comes from the launching intent in initTopBar and is null if that
                // extra was absent.
                searchIntent.putExtra("company_id", companyId);
                searchIntent.putExtra("list_type", "device_list_all_type");
                startActivity(searchIntent);
                break;
            }
            case R.id.industry_spinner_textview: {
                //弹出行业选择框
                isIndustrySelected = true;
                // Highlighted while the popup is open; the popup's dismiss listener sets both
                // labels back to white.
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] industries = getResources().getStringArray(R.array.industry_types);
                // spinnerItems is the list filterAdapter was built with, so it is refilled in
                // place and then announced with notifyDataSetChanged. If industry_types has two
                // entries, the list gets three, and position 0 is the "all" entry.
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_industry_text));
                for (int i = 0; i < industries.length; i++) {
                    spinnerItems.add(industries[i]);
                }
                filterAdapter.notifyDataSetChanged();
                filterPopupWindow.showAsDropDown(mDecorationTV);
                break;
            }
            case R.id.status_spinner_textview: {
                //弹出状态选择框
                isIndustrySelected = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                // Same rebuild for the status values from device_status_v2; index 0 here is the
                // all-status entry.
                String[] status = getResources().getStringArray(R.array.device_status_v2);
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < status.length; i++) {
                    spinnerItems.add(status[i]);
                }
                filterAdapter.notifyDataSetChanged();
                filterPopupWindow.showAsDropDown(mDecorationTV);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initTopBar() {
        // getStringExtra yields null for a missing extra, and that null would then be passed as
        // the user name to every load.
        userName = getIntent().getStringExtra("user_name");
        companyId = getIntent().getStringExtra("company_id");
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_device_list_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        // The back button only finishes this activity.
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
        // ButterKnife.bind fills the @BindView fields and hooks onViewClick to the three views
        // listed in @OnClick.
        ButterKnife.bind(this);
    }

    /**
     * 初始化筛选条件框的窗口
     */
    private void setupPopupWindow() {
        //下拉使用弹窗控制
        @SuppressLint("InflateParams") View popWindowView = LayoutInflater.from(this)
                .inflate(R.layout.popup_window_operation_type_and_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) popWindowView
                .findViewById(R.id.spinner_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(layoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        filterAdapter = new FaultStatusAdapter2(this, spinnerItems);
        filterAdapter.setShowFaultStatus(false);
        // Position 0 is always the "all" entry added by onViewClick, so it clears the matching
        // filter to an empty string and restores the default label. Any other position uses the
        // item text itself as the filter. Example: with status items all, X, Y, position 2 sets
        // statusFilter to Y.
        filterAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            /**
             * 下拉筛选条件选中事件
             * @param position            选中的下标
             */
            @Override
            public void onStatusClick(int position) {
                // Dismissing first also runs the dismiss listener, which resets both label colors.
                filterPopupWindow.dismiss();
                if (isIndustrySelected) {
                    if (position == 0) {
                        mIndustrySpinnerTV.setText(getResources().getString(R.string
                                .label_device_industry_text));
                        industryFilter = "";
                    } else {
                        mIndustrySpinnerTV.setText(spinnerItems.get(position));
                        industryFilter = spinnerItems.get(position);
                    }
                } else {
                    if (position == 0) {
                        mStatusSpinnerTV.setText(getResources().getString(R.string
                                .label_operation_device_fault_status_text));
                        statusFilter = "";
                    } else {
                        mStatusSpinnerTV.setText(spinnerItems.get(position));
                        statusFilter = spinnerItems.get(position);
                        //“运行”状态按“运行中”查询
                        if ("运行".equals(statusFilter)) {
                            statusFilter = "运行中";
                            // The label is set again so it keeps showing the item text while
                            // statusFilter holds the query value.
                            mStatusSpinnerTV.setText("运行");
                        }
                    }
                }
                // Any filter change restarts the query: load state, lastCount and page number are
                // reset as in the refresh listeners, then page 1 is loaded with both current
                // filters.
                deviceAdapter.setLoadState(0);
                lastCount = -1;
                ((DeviceListAllPresenter) presenter).setPageNo(1);
                ((DeviceListAllPresenter) presenter).loadDeviceListFiltered(accessToken, statusFilter, industryFilter, userName);
                // This loading dialog is closed by DialogUtils.dismissLoading in either
                // showDeviceList or showLoadError.
                DialogUtils.showLoading(DeviceListAllForDevUserActivity.this,
                        getResources().getString(R.string
                                .label_operation_unfinished_worklist_loading_text));
            }
        });
        spinnerRecycler.setAdapter(filterAdapter);
        // The popup spans the full width, and its height follows the recycler's content.
        filterPopupWindow = new PopupWindow(popWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获得焦点
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setTouchable(true);
        // Touches outside the popup dismiss it, which also runs the dismiss listener below.
        filterPopupWindow.setOutsideTouchable(true);
        //设置背景
        filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        filterPopupWindow.setAnimationStyle(R.style.popup_spinner_anim);
        //软键盘的处理
        filterPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal, whether from a selection or an outside touch. It resets both
        // labels to white, whichever one was highlighted.
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            /**
             * Popup Window隐藏事件
             */
            @Override
            public void onDismiss() {
                mIndustrySpinnerTV.setTextColor(getResources().getColor(
                        android.R.color.white));
                mStatusSpinnerTV.setTextColor(getResources().getColor(
                        android.R.color.white));
            }
        });
    }

    @Override
    public void showDeviceList(List<DeviceBasicVO> list) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Stops the content pull-to-refresh spinner if this load came from it.
        if (mDeviceRL.isRefreshing()) {
            mDeviceRL.setRefreshing(false);
        }
        if (list != null) {
            //数据条数与上一次相同或为空时标识没有更多数据
            if (lastCount != list.size() && list.size() != 0) {
                deviceAdapter.setLoadState(1);
            } else {
                deviceAdapter.setLoadState(2);
            }
            lastCount = list.size();
            // Cleared and refilled rather than appended, because the adapter was given this list
            // object.
            devices.clear();
            for (int i = 0; i < list.size(); i++) {
                devices.add(list.get(i));
            }
        } else {
            // A null list sets state 3 and leaves devices and lastCount unchanged.
            deviceAdapter.setLoadState(3);
        }
    }

    /**
     * Any failed load, including a failed next page, returns the screen to the loading layout with
     * a failure message; pulling mLoadingRL then restarts from page 1.
     */
    @Override
    public void showLoadError() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Stops the loading-layout spinner if the failed request came from its refresh.
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
