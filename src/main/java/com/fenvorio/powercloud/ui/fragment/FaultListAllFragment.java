/*
 * Shows a paged list of all faults, filtered by status. initViews builds the adapter over
 * faultList, reads the access token from shared preferences and asks FaultListAllPresenter for the
 * first page. The presenter answers through the FaultSummaryCallback methods, which switch between
 * the loading layout and the content layout and rebuild faultList from the returned items. Pull to
 * refresh, reaching the bottom of the list, choosing a status in the popup and one activity result
 * all call loadAllFaults with the shared accessToken and statusFilter. Every one of these paths
 * except scrolling first resets the page to 1 and lastCount to -1.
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
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultListAllPresenter;
import com.fenvorio.powercloud.ui.activity.DeviceFaultActivity;
import com.fenvorio.powercloud.ui.activity.SearchActivity;
import com.fenvorio.powercloud.ui.view.FaultSummaryCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * presenter is inherited and comes from createPresenter, so every cast of it to
 * FaultListAllPresenter in this class depends on createFaultListPresenter returning that type.
 */
public class FaultListAllFragment extends BaseFragment implements FaultSummaryCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.fault_refresh_layout)
    SwipeRefreshLayout mFaultRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.fault_recycler)
    RecyclerView mFaultRecycler;

    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;

    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;

    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    @BindView(R.id.search_textview)
    TextView mSearchTV;

    private SharedPreferenceHelper prefs;

    private final int typeRefresh = 1, typeLoadMore = 2, typeInit = 3;

    /**
     * Read once in initViews and reused for every later request; it stays empty when the
     * preference is absent.
     */
    private String accessToken = "";

    private FaultListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FaultListItemDao> faultList;

    private PopupWindow statusPopup;

    /**
     * Size of the previous response. -1 means there is no response to compare with, so the first
     * response after a reset is never treated as unchanged.
     */
    private int lastCount = -1;
    /**
     * Empty means all statuses; otherwise it holds a status code as text, set from the popup.
     */
    private String statusFilter = "";



    /**
     * Sets the footer state to 2 when the response is empty or has the same size as the previous
     * one, and to 1 otherwise. It then rebuilds faultList from itemList, turning codes into labels
     * from string arrays and times into "yyyy-MM-dd HH:mm" text.
     */
    @Override
    public void onFaultSummaryLoaded(List<FaultVO> itemList) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mFaultRL.isRefreshing())
            mFaultRL.setRefreshing(false);

        // With lastCount 20, a response of 20 items gives state 2 and a response of 30 items gives
        // state 1.
        if (itemList.size() == 0 || lastCount == itemList.size()) {
            adapter.setFooterState(2);
        } else {
            adapter.setFooterState(1);
        }

        // Stored after the comparison so that the next response is compared with this one.
        lastCount = itemList.size();

        // The list is rebuilt from the whole response rather than appended to.
        faultList.clear();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String[] faultStatus = getResources().getStringArray(R.array.fault_status);
        String[] areaList = getResources().getStringArray(R.array.area_value);
        String[] faultTypeList = getResources().getStringArray(R.array.fault_type);
        for (int i = 0; i < itemList.size(); i++) {
            Date date = new Date(itemList.get(i).getTime());
            // A time of 0 is shown as "--" instead of being formatted as the epoch.
            String startTime = (itemList.get(i).getTime() == 0) ? "--" : dateFormat.format(date);

            Date date1 = new Date(itemList.get(i).getAnalysisTime());
            String endTime = (itemList.get(i).getAnalysisTime() == 0) ? "--" : dateFormat.format(date1);

            // Fault type codes start at 1, so type 0 shows "--" and type 3 reads faultTypeList[2].
            String faultType = (itemList.get(i).getFaultType() == 0) ? "--" : faultTypeList[itemList.get(i).getFaultType() - 1];

            // Status indexes fault_status from 0, while regionCode is 1-based, so region 1 reads
            // areaList[0]. A code outside either array's range throws
            // ArrayIndexOutOfBoundsException.
            FaultListItemDao item = new FaultListItemDao(faultStatus[itemList.get(i).getStatus()], itemList.get(i).getDeviceUserName(),
                    areaList[(itemList.get(i).getRegionCode() - 1)], faultType, itemList.get(i).getFaultId(),
                    startTime, endTime);
            faultList.add(item);
        }

    }


    /**
     * Replaces the list with the loading layout and shows a failure text in it.
     */
    @Override
    public void onFaultSummaryEmpty() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing())
            mLoadingRL.setRefreshing(false);
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }


    /**
     * Delegates to createFaultListPresenter so that a subclass can supply the presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createFaultListPresenter();
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fault_list_all;
    }

    @Override
    protected void initViews() {
        // The loading layout stays visible until the first callback swaps it for the content
        // layout.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        faultList = new ArrayList<>();
        adapter = new FaultListAdapter(getActivity(), faultList);
        adapter.setViewMode(2);
        // Click positions index faultList directly; the chosen item's id goes to
        // DeviceFaultActivity as the "faultId" extra.
        adapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
            @Override
            public void onFaultClick(int position) {
                String faultId = faultList.get(position).getmId();
                Intent intent = new Intent(getActivity(), DeviceFaultActivity.class);
                intent.putExtra("faultId", faultId);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaultRecycler.setLayoutManager(linearLayoutManager);
        mFaultRecycler.setItemAnimator(new DefaultItemAnimator());
        mFaultRecycler.setAdapter(adapter);

        prefs = new SharedPreferenceHelper((getActivity()), AppUtils.getPreferenceName(getActivity()));
        // The first request uses the presenter's starting page and an empty filter, because
        // statusFilter has not been set yet.
        accessToken = (String) prefs.getValue("access_token", "");
        ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusFilter);

        // One listener serves both refresh layouts. It sets the footer state to 0, the page to 1
        // and lastCount to -1 before loading, so the response replaces the list and is not
        // compared with an older size.
        SwipeRefreshLayout.OnRefreshListener reload = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFooterState(0);
                ((FaultListAllPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusFilter);
            }
        };
        mFaultRL.setOnRefreshListener(reload);
        // A failed load shows the loading layout; pulling it tries again in the same way.
        mLoadingRL.setOnRefreshListener(reload);

        // Each time the bottom is reached the page grows by one, for example from 2 to 3, with the
        // same token and filter. lastCount is kept, so a response that does not grow sets the
        // footer state to 2.
        mFaultRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setFooterState(0);
                int pageNo = ((FaultListAllPresenter) presenter).getPageNo();
                ((FaultListAllPresenter) presenter).setPageNo(pageNo + 1);
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusFilter);
            }
        });

        // The popup is built once here and reused for every spinner click.
        initStatusPopup();
    }

    /**
     * The search text and the search layout both open SearchActivity with the same "list_type"
     * extra.
     */
    @OnClick({R.id.status_spinner_textview, R.id.search_textview,R.id.search_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.status_spinner_textview:
                // Anchored below mConditionLayout rather than below the clicked view.
                statusPopup.showAsDropDown(mConditionLayout);
                break;
            case R.id.search_textview:
            case R.id.search_layout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("list_type", "fault_list_all_type");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_fault_list_text));
    }

    /**
     * Builds the status popup. Its list holds an "all" label followed by fault_status_v2, so any
     * position p above 0 shows fault_status_v2[p - 1].
     */
    private void initStatusPopup() {
        //弹出菜单
        getActivity().getWindow().getAttributes();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) view.findViewById(R.id.spinner_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(linearLayoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());


        String[] faultStatus = getResources().getStringArray(R.array.fault_status_v2);
        final List<String> statusNames = new ArrayList<>();
        statusNames.add(getResources().getString(R.string.label_all_status_text));
        for (int i = 0; i < faultStatus.length; i++) {
            statusNames.add(faultStatus[i]);
        }

        FaultStatusAdapter2 statusAdapter = new FaultStatusAdapter2(getActivity(), statusNames);
        statusAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                statusPopup.dismiss();
                // Position 0 clears the filter. Other positions send their own number, for example
                // position 2 sends "2", while position 6 sends "0".
                if (position == 0) {
                    statusFilter = "";
                    mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                } else {
                    // the last entry maps to status code 0
                    statusFilter = String.valueOf((position == 6) ? 0 : position);
                    mStatusSpinnerTV.setText(statusNames.get(position));
                }

                // Uses the same reset as pull to refresh, then shows a loading dialog that either
                // callback dismisses.
                adapter.setFooterState(0);
                ((FaultListAllPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusFilter);
                DialogUtils.showLoading(getActivity(), getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });

        spinnerRecycler.setAdapter(statusAdapter);

        // WRAP_CONTENT sizes the popup to its list instead of the screen.
        statusPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        statusPopup.setFocusable(true);
        statusPopup.setTouchable(true);
        statusPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        statusPopup.setAnimationStyle(R.style.popup_spinner_anim);
        statusPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Subclass hook; the result must be a FaultListAllPresenter because presenter is cast to that
     * type throughout.
     */
    protected FaultListAllPresenter createFaultListPresenter() {
        return new FaultListAllPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder4 = ButterKnife.bind(this, fragmentRootView);

        return fragmentRootView;
    }

    /**
     * Unbinding clears the bound views and listeners; a second unbind on the same Unbinder throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder4.unbind();
    }

    /**
     * Only request code 3 with result code 1 causes a reload. The reload shows the loading dialog
     * and restarts at page 1 with the current filter; any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == 1) {
                    DialogUtils.showLoading(getActivity(), getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                    adapter.setFooterState(0);
                    ((FaultListAllPresenter) presenter).setPageNo(1);
                    lastCount = -1;
                    ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusFilter);
                }
                break;
        }
    }
}
