/*
 * Lists faults for the user named in the launching intent one page at a time, with a status filter
 * popup and a link to a search screen. initData builds the list and requests the first page
 * through the presenter. It also wires pull-to-refresh and end-of-list scrolling, and both change
 * the presenter's page number before calling loadAllFaults again. The presenter replies with
 * onFaultSummaryLoaded, which turns each FaultVO into display strings, or with
 * onFaultSummaryEmpty, which shows the failure tip. Every new query resets the page to 1 and
 * lastCount to -1 before loading.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultListAllPresenter;
import com.fenvorio.powercloud.ui.view.FaultListAllView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FaultListAllForDevUserActivity extends BaseActivity implements FaultListAllView {

    private SharedPreferenceHelper spHelper;
    private String accessToken = "";
    /**
     * An empty string means no status filter; otherwise it holds the chosen status code as text,
     * set from the popup.
     */
    private String statusFilter = "";
    private List<FaultListItemDao> faultList;
    private FaultListAdapter faultAdapter;

    private final int firstMode = 1;
    private final int secondMode = 2;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_list_all;
    }

    @Override
    protected void initData() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mSearchTV.setText(getString(R.string.label_fault_list_for_dev_user_search_hint_text));

        faultList = new ArrayList<>();
        faultAdapter = new FaultListAdapter(this, faultList);
        faultAdapter.setViewMode(secondMode);
        faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
            @Override
            public void onFaultClick(int i) {
                // The position indexes faultList, the list the adapter was built with, and that
                // fault's id is passed on to DeviceFaultActivity.
                String faultId = faultList.get(i).getmId();
                Intent intent = new Intent(FaultListAllForDevUserActivity.this, DeviceFaultActivity.class);
                intent.putExtra("faultId", faultId);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaultRecycler.setLayoutManager(manager);
        mFaultRecycler.setItemAnimator(new DefaultItemAnimator());
        mFaultRecycler.setAdapter(faultAdapter);

        spHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // The first page is requested right after the token is read, with an empty status filter
        // and the user name that initTopBar took from the intent.
        accessToken = (String) spHelper.getValue("access_token", "");
        ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, userName, statusFilter);

        // A pull restarts the query: the footer state goes back to 0 and the presenter returns to
        // page 1. lastCount is reset so that the first reply is not compared with the size from
        // before the refresh.
        SwipeRefreshLayout.OnRefreshListener reload = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                faultAdapter.setFooterState(0);
                ((FaultListAllPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, userName, statusFilter);
            }
        };
        mFaultRL.setOnRefreshListener(reload);
        // A failed load shows the loading layout; pulling it tries again in the same way.
        mLoadingRL.setOnRefreshListener(reload);

        // On reaching the bottom, the presenter's page number is raised by one before the same
        // query runs, so page 1 becomes page 2 on the first scroll to the end.
        mFaultRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                faultAdapter.setFooterState(0);
                int currentPage = ((FaultListAllPresenter) presenter).getPageNo();
                ((FaultListAllPresenter) presenter).setPageNo(currentPage + 1);
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, userName, statusFilter);
            }
        });

        initStatusPopup();
    }


    @OnClick({R.id.search_textview, R.id.status_spinner_textview, R.id.industry_spinner_textview})
    protected void onViewClick(View view) {
        // Only the status and search views act here; a click on the industry view falls to the
        // default branch and does nothing.
        switch (view.getId()) {
            case R.id.status_spinner_textview:
                // filterPopup is built in initStatusPopup, which initData calls, so it exists by
                // the time a click arrives.
                filterPopup.showAsDropDown(mConditionLayout);
                break;

            case R.id.search_textview:
                Intent intent = new Intent(FaultListAllForDevUserActivity.this, SearchFaultForDevUserActivity.class);
                // The search screen receives only the company id from the intent, not the current
                // status filter or the user name.
                intent.putExtra("company_id", companyId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        userName = getIntent().getStringExtra("user_name");
        companyId = getIntent().getStringExtra("company_id");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_fault_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private PopupWindow filterPopup;

    /**
     * Builds the status popup once. Its first row means all statuses and is followed by each entry
     * of fault_status_v2, so any row p of 1 or more shows array entry p - 1.
     */
    private void initStatusPopup() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView recycler = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setItemAnimator(new DefaultItemAnimator());

        String[] mValue = getResources().getStringArray(R.array.fault_status_v2);
        List<String> mList = new ArrayList<>();
        mList.add(getResources().getString(R.string.label_all_status_text));

        for (int i = 0; i < mValue.length; i++) {
            mList.add(mValue[i]);
        }

        FaultStatusAdapter adapter = new FaultStatusAdapter(this, mList);
        adapter.setListener(new FaultStatusAdapter.StatusSelectListener() {
            @Override
            public void onStatusSelected(int position) {
                filterPopup.dismiss();
                // Row 0 clears the filter and restores the default label. Any other row uses its
                // position as the status code, so row 2 sends "2" and shows the second array
                // entry.
                if (position == 0) {
                    statusFilter = "";
                    mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                }
                else {
                    // entry 6 stands for status code 0
                    int code = position;
                    if (code == 6) {
                        code = 0;
                    }
                    statusFilter = String.valueOf(code);
                    mStatusSpinnerTV.setText(mList.get(position));
                }

                // A new filter starts again from page 1 with lastCount reset, as a refresh does.
                // The loading dialog stays up until onFaultSummaryLoaded or onFaultSummaryEmpty
                // dismisses it.
                faultAdapter.setFooterState(0);
                ((FaultListAllPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, userName, statusFilter);
                DialogUtils.showLoading(FaultListAllForDevUserActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        recycler.setAdapter(adapter);

        // The popup is sized to its content and made focusable and outside-touchable, so a tap
        // outside it or the back key dismisses it. The background drawable is set alongside these
        // because older platform versions need one before outside taps dismiss a popup.
        filterPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.popup_spinner_anim);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private String userName = "";
    private String companyId = "";

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.fault_recycler)
    RecyclerView mFaultRecycler;
    @BindView(R.id.fault_refresh_layout)
    SwipeRefreshLayout mFaultRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    @BindView(R.id.search_textview)
    TextView mSearchTV;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected FaultListAllPresenter newPresenter() {
        return new FaultListAllPresenter(this);
    }

    /**
     * Holds the size of the previous reply, or -1 after a reset; onFaultSummaryLoaded compares
     * each reply with it to choose the footer state.
     */
    private int lastCount = -1;

    @Override
    public void onFaultSummaryLoaded(List<FaultVO> faults) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mFaultRL.isRefreshing()) {
            mFaultRL.setRefreshing(false);
        }

        // The footer state is 1 after a non-empty reply whose size differs from the previous one,
        // and 2 otherwise. For example, after a reset with lastCount at -1, a first reply of 20
        // gives 1, and a following reply of 20 again gives 2.
        if (faults.size() != 0 && lastCount != faults.size()) {
            faultAdapter.setFooterState(1);
        }
        else {
            faultAdapter.setFooterState(2);
        }

        lastCount = faults.size();

        // The list is rebuilt from this reply alone instead of being appended to, so it holds
        // exactly the rows in faults.
        faultList.clear();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Status codes index statusName directly, while region codes start at 1 and are shifted
        // down by one, so region code 1 reads the first entry of area_value.
        String[] statusName = getResources().getStringArray(R.array.fault_status);
        String[] regionName = getResources().getStringArray(R.array.area_value);
        String[] faultName = getResources().getStringArray(R.array.fault_type);
        for (int i = 0; i < faults.size(); i++) {
            String timeStr;
            String analysisStr;
            String faultTypeStr;
            FaultListItemDao vo;

            Date time = new Date(faults.get(i).getTime());
            // A time of 0 shows as "--" instead of a formatted date, and the analysis time below
            // is handled the same way.
            if (faults.get(i).getTime() == 0l) {
                timeStr = "--";
            }
            else {
                timeStr = dateFormat.format(time);
            }

            Date analysisTime = new Date(faults.get(i).getAnalysisTime());
            if (faults.get(i).getAnalysisTime() == 0l) {
                analysisStr = "--";
            }
            else {
                analysisStr = dateFormat.format(analysisTime);
            }

            // Fault type 0 shows as "--", and any other type t reads faultName[t - 1].
            if (faults.get(i).getFaultType() == 0) {
                faultTypeStr = "--";
            }
            else {
                faultTypeStr = faultName[faults.get(i).getFaultType() - 1];
            }

            vo = new FaultListItemDao(statusName[faults.get(i).getStatus()], faults.get(i).getDeviceUserName(), regionName[faults.get(i).getRegionCode() - 1], faultTypeStr, faults.get(i).getFaultId(), timeStr, analysisStr);

            faultList.add(vo);
        }
    }

    @Override
    public void onFaultSummaryEmpty() {
        DialogUtils.dismissLoading();
        // The loading layout, which also accepts a pull to retry, is shown again with the failure
        // tip in place of the list.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
