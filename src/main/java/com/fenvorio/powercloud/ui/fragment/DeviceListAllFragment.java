/*
 * Shows a paged, filterable list of all devices. The presenter loads pages using the stored access
 * token plus the current status and industry filters, and reports back through the two
 * DeviceBasicListCallback methods. A loading layout is shown until the first result arrives and is
 * then swapped for the content layout; it is shown again with a failure tip when
 * onDeviceBasicListEmpty is called. Pull-to-refresh on either layout, choosing a filter in the
 * drop-down popup and scrolling to the bottom all reset or advance the presenter's page number
 * before calling loadDevices again. lastListSize compares each result with the one before it to
 * choose the adapter's load state.
 */
package com.fenvorio.powercloud.ui.fragment;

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
import butterknife.Unbinder;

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
import com.fenvorio.powercloud.ui.activity.DeviceInfoActivity;
import com.fenvorio.powercloud.ui.activity.SearchActivity;
import com.fenvorio.powercloud.ui.view.DeviceBasicListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部设备的Fragment
 */

public class DeviceListAllFragment extends BaseFragment implements DeviceBasicListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.search_textview)
    TextView mSearchTV;
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;
    @BindView(R.id.industry_spinner_textview)
    TextView mIndustrySpinnerTV;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;
    @BindView(R.id.device_refresh_layout)
    SwipeRefreshLayout mDeviceRL;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    private SharedPreferenceHelper preferences;
    /**
     * Read from preferences in initViews before the first request; if no token is stored,
     * loadDevices receives the empty default.
     */
    private String accessToken = "";
    /**
     * An empty value means no status filter. It is set from the popup and passed, together with
     * the industry filter, to every loadDevices call, including refresh and paging.
     */
    private String statusFilter = "";
    private String industryFilter = "";
    /**
     * Starts at -1, and is set back to -1 on every reload from page 1, so a first page always
     * counts as a size change.
     */
    private int lastListSize = -1;
    /**
     * Shared backing list of the filter popup's adapter. Each spinner tap refills it in place, so
     * after a refill item 0 is the "all" entry and item i is entry i-1 of the chosen string array.
     */
    private List<String> filterItems = new ArrayList<>();
    /*** 表示当前筛选的是不是“行业类型” ***/
    private boolean filterIndustry = true;
    private PopupWindow spinnerPopup;
    private FaultStatusAdapter2 filterAdapter;
    /**
     * The same list object the adapter was created with; results are copied into it rather than
     * replacing the reference.
     */
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;
    /**
     * Handle of the second binding made in onCreateView; it is released in onDestroyView after the
     * base class has released its own.
     */
    Unbinder unbinder3;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can override that method to supply a different
        // DeviceListPresenter; every use of presenter here casts it to that type.
        return newPresenter();
    }

    /*** 重写父类中的方法，再次绑定ButterKnife ***/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call already runs initTopBar and initViews, so the fields they use are filled
        // by the base class binding; this second bind fills the same fields again on the same
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder3 = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list_all;
    }

    @Override
    protected void initViews() {
        //首先显示加载动画
        mLoadingRL.setVisibility(View.VISIBLE);
        // The content stays hidden until onDeviceBasicListResultLoaded swaps the two layouts.
        mContentLayout.setVisibility(View.GONE);
        // Both refresh listeners restart at page 1 with the current filters. They use
        // deviceAdapter, which is created further down; this works because a refresh can only fire
        // after initViews returns.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter)presenter).setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter)presenter).loadDevices(accessToken,statusFilter,industryFilter);
            }
        });
        mDeviceRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListPresenter)presenter).setPageNo(1);
                lastListSize = -1;
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter)presenter).loadDevices(accessToken,statusFilter,industryFilter);
            }
        });
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(getActivity(),deviceList);
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        mDeviceRecycler.setLayoutManager(linearLayoutManager);
        // On reaching the bottom, the page number goes up by one and the same filters are
        // requested. lastListSize is kept, so a result the same size as the previous one, for
        // example 20 after 20, sets load state 2.
        mDeviceRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                int pageNo = ((DeviceListPresenter)presenter).getPageNo();
                ((DeviceListPresenter)presenter).setPageNo(pageNo + 1);
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter)presenter).loadDevices(accessToken,statusFilter,industryFilter);
            }
        });
        preferences = new SharedPreferenceHelper(getActivity(), AppUtils.getPreferenceName(getActivity()));
        // The token must be read before the first loadDevices call just below.
        accessToken = (String) preferences.getValue("access_token","");
        ((DeviceListPresenter)presenter).loadDevices(accessToken,statusFilter,industryFilter);

        // Runs after the first request is sent. The spinner clicks use spinnerPopup and
        // filterAdapter, so this must be done before the user can tap them.
        initFilterPopup();
    }

    @OnClick({R.id.industry_spinner_textview,R.id.status_spinner_textview,R.id.search_textview})
    protected void onViewClick(View v){
        switch (v.getId()){
            case R.id.search_textview:
                Intent searchIntent = new Intent(getActivity(),SearchActivity.class);
                searchIntent.putExtra("list_type","device_list_all_type");
                startActivity(searchIntent);
                break;
            case R.id.industry_spinner_textview:
                filterIndustry = true;
                mIndustrySpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] industries = getResources().getStringArray(R.array.industry_types);
                filterItems.clear();
                filterItems.add(getResources().getString(R.string.label_all_industry_text));
                // With an array of three industries, filterItems gets four entries, and popup
                // position 2 picks industries[1].
                for (int i = 0; i < industries.length; i++) {
                    filterItems.add(industries[i]);
                }
                filterAdapter.notifyDataSetChanged();
                // Both spinners share one popup and one adapter; filterIndustry records which
                // spinner opened it, so onStatusClick knows which filter to set.
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
            case R.id.status_spinner_textview:
                filterIndustry = false;
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                String[] status = getResources().getStringArray(R.array.device_status_v2);
                filterItems.clear();
                filterItems.add(getResources().getString(R.string.label_all_status_text));
                for (int i = 0; i < status.length; i++) {
                    filterItems.add(status[i]);
                }
                filterAdapter.notifyDataSetChanged();
                spinnerPopup.showAsDropDown(mDecorationTV);
                break;
        }
    }

    /**
     * Empty because the first request is already sent from initViews.
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTopBar() {
        mTopbar.setTitle(getString(R.string.label_operation_device_fault_device_list_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
    }

    /**
     * 初始化筛选信息的弹出框
     */
    private void initFilterPopup(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_operation_type_and_status,null,false);
        RecyclerView filterRecycler = (RecyclerView) view.findViewById(R.id.spinner_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filterRecycler.setLayoutManager(linearLayoutManager);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterAdapter = new FaultStatusAdapter2(getActivity(),filterItems);
        filterAdapter.setShowFaultStatus(false);
        filterAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int filterPosition) {
                spinnerPopup.dismiss();
                // Position 0 is the "all" entry: it restores the spinner's default label and
                // clears that filter to the empty string.
                if (filterIndustry){
                    if (filterPosition == 0){
                        mIndustrySpinnerTV.setText(getResources().getString(R.string.label_device_industry_text));
                        industryFilter = "";
                    }else{
                        mIndustrySpinnerTV.setText(filterItems.get(filterPosition));
                        industryFilter = filterItems.get(filterPosition);
                    }
                }else{
                    if (filterPosition == 0){
                        mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                        statusFilter = "";
                    }else{
                        mStatusSpinnerTV.setText(filterItems.get(filterPosition));
                        statusFilter = filterItems.get(filterPosition);
                        // The status label "运行" is sent to the presenter as "运行中", while the
                        // spinner keeps showing "运行".
                        if ("运行".equals(statusFilter)){
                            statusFilter = "运行中";
                            mStatusSpinnerTV.setText("运行");
                        }
                    }
                }
                // Any filter change restarts from page 1 with lastListSize reset, and shows a
                // loading dialog that both result callbacks dismiss.
                deviceAdapter.setLoadState(0);
                ((DeviceListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                ((DeviceListPresenter)presenter).loadDevices(accessToken,statusFilter,industryFilter);
                DialogUtils.showLoading(getActivity(),getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        filterRecycler.setAdapter(filterAdapter);

        spinnerPopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerPopup.setFocusable(true);
        spinnerPopup.setTouchable(true);
        spinnerPopup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup, since some
        // platform versions ignore setOutsideTouchable without one.
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setAnimationStyle(R.style.popup_spinner_anim);
        spinnerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup, whether by a pick or an outside touch, resets both spinner
                // labels to white and undoes the blue set when either spinner was opened.
                mIndustrySpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    protected DeviceListPresenter newPresenter(){
        return new DeviceListPresenter(getActivity());
    }

    @Override
    public void onDestroyView() {
        // super releases the base class binding first, and then the second binding is released.
        // Each Unbinder is a separate object, so neither call trips the other's already-cleared
        // guard.
        super.onDestroyView();
        //解绑ButterKnife
        unbinder3.unbind();
    }

    @Override
    public void onDeviceBasicListResultLoaded(List<DeviceBasicVO> deviceBasicList) {
        //首先关闭加载对话框
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Only the content refresh layout is stopped here, because it is the one visible after
        // this callback.
        if (mDeviceRL.isRefreshing()){
            mDeviceRL.setRefreshing(false);
        }
        // A null list means the request failed: the previous items and lastListSize are kept, and
        // only load state 3 is set.
        if (deviceBasicList != null){
            // Worked example: with lastListSize -1, a result of 10 items gives state 1. A
            // following result of 10 gives state 2, as does any empty list. lastListSize then
            // takes the new size.
            if (lastListSize != deviceBasicList.size() && deviceBasicList.size() != 0) {
                deviceAdapter.setLoadState(1);
            } else {
                deviceAdapter.setLoadState(2);
            }
            lastListSize = deviceBasicList.size();
            // The adapter's list is replaced by the delivered list, not appended to.
            deviceList.clear();
            for (int i = 0; i < deviceBasicList.size(); i++) {
                deviceList.add(deviceBasicList.get(i));
            }
        }else{
            //请求数据失败
            deviceAdapter.setLoadState(3);
        }
    }

    @Override
    public void onDeviceBasicListEmpty() {
        // Goes back to the loading layout with a failure tip; pulling that layout retries from
        // page 1.
        DialogUtils.dismissLoading();
        //显示加载失败
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));

    }
}
