/*
 * Shows a paged, pull-to-refresh list of devices filtered by a status string and an industry
 * string, asking DeviceListPresenter to load and receiving results through the
 * DeviceBasicListCallback methods. initData wires the two refresh layouts, the recycler with its
 * bottom-of-list paging, and the first load. initFilterPopup builds one popup that serves both
 * filters, and isIndustryMode tells it which filter a pick sets. Every new load first sets or
 * advances the presenter's page number and sets adapter load state 0; refreshes and filter changes
 * also reset lastListSize. The loading layout stays visible until a result arrives and comes back
 * when a load reports empty.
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
import com.fenvorio.powercloud.presenter.DeviceListPresenter;
import com.fenvorio.powercloud.ui.view.DeviceBasicListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists devices filtered by status and industry, paged through the presenter. The status filter
 * starts as "故障运行", matching the label set in initData, so the first load and the label agree.
 */
public class DeviceListAllFaultRunActivity extends BaseActivity<DeviceBasicListCallback, DeviceListPresenter> implements DeviceBasicListCallback{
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
     * Read from shared preferences in initData and passed with every load request; it stays empty
     * until then.
     */
    private String accessToken = "";
    private String statusFilter = "故障运行";
    /**
     * Empty means no industry filter; it is set from the popup and cleared again by the popup's
     * first entry.
     */
    private String industryFilter = "";
    /**
     * Size of the last list delivered to onDeviceBasicListResultLoaded, used to tell whether a
     * load changed the count; it is set to -1 on each reset so the next non-empty result always
     * counts as a change.
     */
    private int lastListSize = -1;
    private int statusType = -1;//状态类型，2-正常运行，3-故障运行，4-正常停机，5-故障停机
    private SharedPreferenceHelper preferenceStore;
    private DeviceListAdapter deviceAdapter;
    private List<DeviceBasicVO> deviceList;
    private PopupWindow filterPopup;
    /**
     * Backing list of the shared popup adapter, refilled in place on each spinner click so
     * optionAdapter keeps the same list reference.
     */
    private List<String> optionList = new ArrayList<>();
    private FaultStatusAdapter2 optionAdapter;
    /**
     * Chooses which filter a popup pick updates; it is set by whichever spinner was clicked last.
     */
    private boolean isIndustryMode = true;
    private final int NORMAL_RUN = 2;
    private final int FAULT_RUN = 3;
    private final int NORMAL_STOP = 4;
    private final int FAULT_STOP = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_all;
    }

    @Override
    protected DeviceListPresenter createPresenter() {
        return new DeviceListPresenter(this);
    }

    @Override
    protected void initData() {
        // Start on the loading layout; the content layout appears only once
        // onDeviceBasicListResultLoaded runs.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mStatusSpinnerTV.setText("故障运行");

        // Both refresh layouts restart from page 1 with the current filters. deviceAdapter is
        // created further down, which works because these listeners run only on a later swipe.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                presenter.loadDevices(accessToken,statusFilter,industryFilter);
            }
        });
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                presenter.loadDevices(accessToken,statusFilter,industryFilter);
            }
        });
        // The adapter holds this list, and onDeviceBasicListResultLoaded refills it in place
        // rather than replacing it.
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this,deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent intent = new Intent(DeviceListAllFaultRunActivity.this,DeviceInfoActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(mLayoutManager);
        // Reaching the bottom requests the next page with unchanged filters; lastListSize is kept,
        // so a count that does not change afterwards yields load state 2.
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener(){
            @Override
            public void onReachBottom() {
                int pageNo = presenter.getPageNo();
                presenter.setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                presenter.loadDevices(accessToken,statusFilter,industryFilter);
            }
        });

        // The token must be read before the first load below, since loadDevices receives it as an
        // argument.
        preferenceStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferenceStore.getValue("access_token","");
        presenter.loadDevices(accessToken,statusFilter,industryFilter);
        // The popup and optionAdapter are built here, so spinner clicks in onViewClick depend on
        // initData having run.
        initFilterPopup();
    }

    @OnClick({R.id.industry_spinner_textview,R.id.status_spinner_textview,R.id.search_textview})
    protected void onViewClick(View view){
        switch (view.getId()){
            case R.id.industry_spinner_textview:
                isIndustryMode = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] industries = getResources().getStringArray(R.array.industry_types);
                optionList.clear();
                optionList.add(getResources().getString(R.string.label_all_industry_text));
                for(int i=0;i<industries.length;i++){
                    optionList.add(industries[i]);
                }
                optionAdapter.notifyDataSetChanged();
                filterPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.status_spinner_textview:
                isIndustryMode = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] status = getResources().getStringArray(R.array.device_status_v2);
                optionList.clear();
                optionList.add(getResources().getString(R.string.label_all_status_text));
                for(int i=0;i<status.length;i++){
                    optionList.add(status[i]);
                }
                optionAdapter.notifyDataSetChanged();
                filterPopup.showAsDropDown(mDecorationTV);
                break;
             case R.id.search_textview:
                 Intent intent = new Intent(this,SearchActivity.class);
                 intent.putExtra("list_type", "device_list_all_type");
                 startActivity(intent);
                 break;
        }
    }

    /**
     * Builds the single dropdown shared by both filters; the click listener reads isIndustryMode
     * when a row is clicked, not when the popup is built.
     */
    private void initFilterPopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_type_and_status,null,false);
        RecyclerView mRecyclerView = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        optionAdapter = new FaultStatusAdapter2(this,optionList);
        optionAdapter.setShowFaultStatus(false);
        optionAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                filterPopup.dismiss();
                // Position 0 is the "all" entry: it restores the spinner's default label and
                // empties the filter string. Any other position uses the picked text as both the
                // label and the filter.
                if(isIndustryMode){
                    if(position == 0){
                        mIndustrySpinnerTV.setText(getResources().getString(R.string.label_device_industry_text));
                        industryFilter = "";
                    }else{
                        mIndustrySpinnerTV.setText(optionList.get(position));
                        industryFilter = optionList.get(position);
                    }
                }else{
                    if(position == 0){
                        mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                        statusFilter = "";
                    }else{
                        mStatusSpinnerTV.setText(optionList.get(position));
                        statusFilter = optionList.get(position);
                        // the query expects "运行中" while the label shows "运行"
                        if("运行".equals(statusFilter)){
                            statusFilter = "运行中";
                            mStatusSpinnerTV.setText("运行");
                        }
                    }
                }
                // A filter change restarts paging at page 1 and resets lastListSize, then shows a
                // loading dialog that both result callbacks dismiss.
                deviceAdapter.setLoadState(0);
                presenter.setPageNo(1);
                lastListSize = -1;
                presenter.loadDevices(accessToken,statusFilter,industryFilter);
                DialogUtils.showLoading(DeviceListAllFaultRunActivity.this,getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        mRecyclerView.setAdapter(optionAdapter);

        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.popup_spinner_anim);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal resets both spinners to white, undoing the blue highlight set in
                // onViewClick whichever spinner opened the popup.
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
        // The generic title is set first and kept for any status type outside 2 to 5, including
        // the default -1 when the extra is missing.
        statusType = getIntent().getIntExtra("device_status_type",-1);
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_device_list_text));
        switch (statusType){
            case 2:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_run_text));
                break;
            case 3:
                mTopbar.setTitle(getResources().getString(R.string.label_fault_run_text));
                break;
            case 4:
                mTopbar.setTitle(getResources().getString(R.string.label_normal_stop_text));
                break;
            case 5:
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
        // Binding runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> deviceList) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Only the content layout's refresh spinner is stopped here; the loading layout is hidden
        // outright.
        if(mDeviceRL.isRefreshing()){
            mDeviceRL.setRefreshing(false);
        }
        if(deviceList != null){
            // Load state 1 is set when the size differs from lastListSize and is non-zero,
            // otherwise 2. For example, after a refresh (lastListSize -1) a 20-item result gives
            // 1, and a later page that still returns 20 items gives 2; an empty list always gives
            // 2.
            if(lastListSize != deviceList.size() && deviceList.size() != 0){
                deviceAdapter.setLoadState(1);
            }else{
                deviceAdapter.setLoadState(2);
            }
            lastListSize = deviceList.size();
            // The delivered list replaces the shown contents entirely instead of being appended,
            // so each result is taken as the whole list to display.
            this.deviceList.clear();
            for(int i=0;i<deviceList.size();i++){
                this.deviceList.add(deviceList.get(i));
            }
        }else{
            // A null list sets load state 3 and leaves the shown items untouched.
            deviceAdapter.setLoadState(3);
        }
    }

    @Override
    public void onDeviceBasicListEmpty() {
        DialogUtils.dismissLoading();
        // Switches back to the loading layout and shows the fail text in it; that layout's spinner
        // is stopped because the user may have swiped there.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if(mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
