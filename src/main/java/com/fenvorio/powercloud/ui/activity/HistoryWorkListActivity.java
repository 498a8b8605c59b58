/*
 * Shows a paged list of past work orders that can be filtered by status, and opens a work order's
 * detail when its item asks for it. WorkListPresenter does the loading. The first load, a swipe
 * refresh, a status choice from the drop-down popup and reaching the bottom of the list all call
 * loadWorkList with the stored access token and statusFilter. Refresh and status choice first
 * reset the page to 1, and reaching the bottom first moves to the next page. Results arrive in
 * onCurrentWorkListLoaded, which replaces workList and sets the adapter's load status by comparing
 * the new size with the previous one held in all; a failure sets status 3. The search text opens
 * SearchActivity with a list-type extra.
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
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.adapter.UnfinishedListAdapter;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.WorkListPresenter;
import com.fenvorio.powercloud.ui.view.CurrentWorkListCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class HistoryWorkListActivity extends BaseActivity<CurrentWorkListCallback, WorkListPresenter> implements CurrentWorkListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    @BindView(R.id.status_layout)
    LinearLayout mStatusLayout;
    @BindView(R.id.history_recycler)
    RecyclerView mHistoryRecycler;
    @BindView(R.id.history_swiperefreshlayout)
    SwipeRefreshLayout mHistorySFL;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    /**
     * Size of the last loaded list, or -1 after a reset, so the next non-empty result always
     * counts as changed.
     */
    private int all = -1;
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    private UnfinishedListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Index into the worklist_status_v2 array chosen in the popup; starts at 0 and is sent with
     * every load.
     */
    private int statusFilter = 0;
    private SharedPreferenceHelper prefs;

    @BindView(R.id.search_textview)
    TextView mSearchTV;

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_work_list;
    }

    /**
     * Bound by ButterKnife for both ids; the switch tells which view was clicked.
     */
    @OnClick({R.id.search_textview, R.id.status_spinner_textview})
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.search_textview:

                Intent intent = new Intent(HistoryWorkListActivity.this, SearchActivity.class);
                intent.putExtra("list_type", "history_work_list_type");
                startActivity(intent);

                break;

            case R.id.status_spinner_textview:
                // The popup drops below the status row and the label is highlighted; the dismiss
                // listener turns it white again.
                popupWindow.showAsDropDown(mStatusLayout);
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue_v3));
                break;
        }

    }

    private void initStatusPopup() {

        getWindow().getAttributes();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) view.findViewById(R.id.spinner_recycler);
        LinearLayoutManager spinnerRecyclerLayoutManager = new LinearLayoutManager(this);
        spinnerRecyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(spinnerRecyclerLayoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        // Each array entry becomes one popup row, so a row's position is both the label shown and
        // the filter value sent to the presenter.
        String[] stringArray = getResources().getStringArray(R.array.worklist_status_v2);
        final List<String> statusList = new ArrayList<>();

        for (int i = 0; i < stringArray.length; i++) {
            statusList.add(stringArray[i]);
        }

        FaultStatusAdapter2 statusAdapter = new FaultStatusAdapter2(HistoryWorkListActivity.this, statusList);
        statusAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {

                popupWindow.dismiss();

                mStatusSpinnerTV.setText(statusList.get(position));

                DialogUtils.showLoading(HistoryWorkListActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));

                statusFilter = position;
                // A new filter restarts paging at page 1.
                presenter.setPageNo(1);
                // Resetting all makes the new filter's first non-empty result set load status 1.
                all = -1;

                // Uses the string "null" as the default when no token has been stored, as every
                // load in this class does.
                String accessToken = (String) prefs.getValue("access_token", "null");
                presenter.loadWorkList(accessToken, statusFilter);


            }
        });
        spinnerRecycler.setAdapter(statusAdapter);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_spinner_anim);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));

            }
        });
    }




    @Override
    protected void initData() {
        prefs = new SharedPreferenceHelper(HistoryWorkListActivity.this, AppUtils.getPreferenceName(HistoryWorkListActivity.this));

        mHistorySFL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Status 0 is set before each request; the load callbacks then replace it with 1,
                // 2 or 3.
                adapter.setLoadStatus(0);



                String token = (String) prefs.getValue("access_token", "null");
                presenter.setPageNo(1);
                all = -1;
                presenter.loadWorkList(token, statusFilter);
            }
        });

        workList = new ArrayList<>();
        adapter = new UnfinishedListAdapter(HistoryWorkListActivity.this, workList);
        // canStartOverhaul returns false and onStartOverhaul does nothing, so the only action this
        // list handles is opening WorkListDetailActivity with the item's work id.
        adapter.setOnActionListener(new UnfinishedListAdapter.OnUnfinishedActionListener() {
            @Override
            public void onStartOverhaul(int position) {

            }

            @Override
            public void onCheckDetail(int position) {
                Intent intent = new Intent(HistoryWorkListActivity.this, WorkListDetailActivity.class);
                intent.putExtra("workid", workList.get(position).getWorkId());
                startActivity(intent);
            }

            @Override
            public boolean canStartOverhaul() {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryWorkListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHistoryRecycler.setLayoutManager(layoutManager);
        mHistoryRecycler.setItemAnimator(new DefaultItemAnimator());
        mHistoryRecycler.setAdapter(adapter);

        // all is not reset here, so the result is compared with the previous size. For example, if
        // page 1 gave 10 items (all = 10, status 1) and the next callback delivers 20, the status
        // stays 1; if it delivers 10 again, the status becomes 2.
        mHistoryRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {

                adapter.setLoadStatus(0);



                String accessToken = (String) prefs.getValue("access_token", "null");
                presenter.setPageNo(presenter.getPageNo() + 1);
                presenter.loadWorkList(accessToken, statusFilter);
            }
        });

        // The first load uses the presenter's current page without setting it, unlike refresh and
        // filter changes.
        String token = (String) prefs.getValue("access_token", "null");
        presenter.loadWorkList(token, statusFilter);

        // Builds the status popup that the status spinner text shows on click.
        initStatusPopup();

    }

    @Override
    protected void initVars() {

    }



    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryWorkListActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // The extra chooses between the device-fault title and the personal-history title; the
        // same list and loading are used in both cases.
        boolean isAreaManagerWorkList = intent.getBooleanExtra("isAreaManagerWorkList", false);
        if (isAreaManagerWorkList) {
            mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_worklist_list_text));
        } else {
            mTopbar.setTitle(getResources().getString(R.string.label_operation_person_history_worklist_text));
        }

    }

    @Override
    public void onCurrentWorkListLoaded(List<WorkListResponseDao.CurrentWorkListDao> resultList) {

        DialogUtils.dismissLoading();

        // Ends the swipe spinner when this load came from a pull-to-refresh.
        if (mHistorySFL.isRefreshing()) {
            mHistorySFL.setRefreshing(false);
        }

        // Status 1 when the list is non-empty and its size differs from the last one; status 2
        // when it is empty or unchanged.
        if (all != resultList.size() && resultList.size() != 0) {
            adapter.setLoadStatus(1);
        } else {
            adapter.setLoadStatus(2);
        }

        all = resultList.size();
        // The adapter holds this same list object, so the list is cleared and refilled in place
        // rather than replaced.
        workList.clear();
        for (WorkListResponseDao.CurrentWorkListDao work : resultList) {
            workList.add(work);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCurrentWorkListFailed() {
        DialogUtils.dismissLoading();

        if (mHistorySFL.isRefreshing()) {
            mHistorySFL.setRefreshing(false);
        }

        // Status 3 marks the failed load; the list keeps whatever it showed before.
        adapter.setLoadStatus(3);
    }
}
