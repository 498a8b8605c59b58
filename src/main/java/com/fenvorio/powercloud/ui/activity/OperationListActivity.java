/*
 * Shows a paged list of maintenance records for one device and opens OperationInfoActivity for the
 * tapped record. initData reads the access token from shared preferences and the device id from
 * the launching intent, then asks MaintainPagePresenter for the first page. Two swipe-refresh
 * layouts, one around the loading or empty state and one around the list, both reset the page to 1
 * and reload. Reaching the bottom of the list requests the next page. The presenter answers
 * through the callback methods, which either rebuild the list from the returned records or show a
 * tip text. lastListSize carries the previous result size between requests so the adapter can be
 * told whether more data arrived.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultListAdapter2;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.MaintainPagePresenter;
import com.fenvorio.powercloud.ui.view.MaintainOperationListCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The presenter reports results back through the MaintainOperationListCallback methods implemented
 * below.
 */
public class OperationListActivity extends BaseActivity implements MaintainOperationListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.operation_recycler)
    RecyclerView mOperationRecycler;

    @BindView(R.id.operation_refresh_layout)
    SwipeRefreshLayout mOperationRL;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;

    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRefreshLayout;

    /**
     * accessToken and deviceId are replaced in initData; deviceId becomes null if the intent
     * carries no "deviceId" extra.
     */
    private String accessToken = "";
    private String deviceId = "";
    /**
     * A value of -1 means no size has been seen yet, so the next result always counts as changed.
     */
    private int lastListSize = -1;

    /**
     * The adapter is given this same list instance, so the loader clears and refills it in place
     * rather than replacing it.
     */
    private List<FaultListItemDao> items;
    private FaultListAdapter2 adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to MaintainPagePresenter throughout this class rely on this presenter coming
        // from newPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_list;
    }

    /**
     * Subclasses can override this to supply another MaintainPagePresenter.
     */
    protected MaintainPagePresenter newPresenter() {
        return new MaintainPagePresenter(this);
    }

    @Override
    protected void initData() {
        // Starts in the loading state with the list hidden until the first non-null result
        // arrives.
        mLoadingRefreshLayout.setVisibility(View.VISIBLE);
        mOperationRL.setVisibility(View.GONE);
        mOperationRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadState(0);
                // Resetting to -1 makes a reloaded first page count as changed even when it has
                // the same size as the list before the refresh.
                lastListSize = -1;
                ((MaintainPagePresenter) presenter).setPageNo(1);
                ((MaintainPagePresenter) presenter).loadMaintainPage(deviceId, accessToken);
            }
        });

        mLoadingRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing from the loading state only resets the tip text and the page; the
                // adapter is left untouched.
                mLoadingTipTV.setText(getResources().getString(R.string.label_operation_current_worklist_loading_text));
                lastListSize = -1;
                ((MaintainPagePresenter) presenter).setPageNo(1);
                ((MaintainPagePresenter) presenter).loadMaintainPage(deviceId, accessToken);
            }
        });

        items = new ArrayList<>();
        adapter = new FaultListAdapter2(this, items);
        // Row taps do nothing; only onFaultClick opens a record, passing the record id.
        adapter.setListener(new FaultListAdapter2.OnFaultItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onFaultClick(String id) {
                Intent intent = new Intent(OperationListActivity.this, OperationInfoActivity.class);
                intent.putExtra("maintainId", id);
                startActivity(intent);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        mOperationRecycler.setItemAnimator(new DefaultItemAnimator());
        mOperationRecycler.setLayoutManager(llm);
        mOperationRecycler.setAdapter(adapter);

        // Because onMaintainItemsLoaded replaces items with whatever data it receives, the list
        // shown after a next-page load is exactly what the presenter passes back for it.
        mOperationRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadState(0);
                ((MaintainPagePresenter) presenter).setPageNo(((MaintainPagePresenter) presenter).getPageNo() + 1);
                ((MaintainPagePresenter) presenter).loadMaintainPage(deviceId, accessToken);
            }
        });

        // The token is read before the first request; deviceId is read from the intent on the next
        // lines, and the first load uses the presenter's current page number.
        SharedPreferenceHelper helper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) helper.getValue("access_token", "");

        deviceId = getIntent().getStringExtra("deviceId");

        ((MaintainPagePresenter) presenter).loadMaintainPage(deviceId, accessToken);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOperationListLoaded(OperationListResponseDao responseDao) {
        if (responseDao.getData() != null && responseDao.getData().getData() == null) {

        }
    }

    @Override
    public void onMaintainItemsLoaded(List<MaintainVO> data) {
        // A null list means no data; the else branch shows the empty state with the null-data
        // text.
        if (data != null) {
            mLoadingRefreshLayout.setVisibility(View.GONE);
            mOperationRL.setVisibility(View.VISIBLE);
            // Stops the list's spinner when the result came from a pull-to-refresh on the list.
            if (mOperationRL.isRefreshing()) {
                mOperationRL.setRefreshing(false);
            }

            // an unchanged size means no further pages were returned
            if (lastListSize != data.size()) {
                // Example: the first page returns 10 records (lastListSize -1, so state 1); page 2
                // brings the total to 20 (state 1); page 3 still gives 20 (state 2).
                adapter.setLoadState(1);
            } else {
                adapter.setLoadState(2);
            }
            lastListSize = data.size();

            // The format is built on each call and renders epoch milliseconds in the device's
            // default time zone and locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            items.clear();
            // Each record's examineStatus is used as a 1-based index into this array, so it must
            // lie between 1 and the array length or the lookup throws.
            String[] maintainStatus = getResources().getStringArray(R.array.maintain_status);
            for (int i = 0; i < data.size(); i++) {
                // A null company shows "----" as the area, and a start or end time of 0 shows "--"
                // instead of a date.
                FaultListItemDao dao = new FaultListItemDao(
                        maintainStatus[data.get(i).getExamineStatus() - 1],
                        data.get(i).getCompanyName(),
                        data.get(i).getCompany() == null ? "----" : data.get(i).getCompany().getAreaName(),
                        String.format(getResources().getString(R.string.label_operation_list_service_type_text), data.get(i).getMaintainTypeDesc()),
                        data.get(i).getId(),
                        data.get(i).getStartTime() == 0 ? "--" : format.format(new Date(data.get(i).getStartTime())),
                        data.get(i).getEndTime() == 0 ? "--" : format.format(new Date(data.get(i).getEndTime()))
                );
                items.add(dao);
            }
            // A full data-set change is signalled because the whole list was rebuilt, not appended
            // to.
            adapter.notifyDataSetChanged();
        } else {
            mLoadingRefreshLayout.setVisibility(View.VISIBLE);
            mOperationRL.setVisibility(View.GONE);
            if (mLoadingRefreshLayout.isRefreshing()) {
                mLoadingRefreshLayout.setRefreshing(false);
            }

            mLoadingTipTV.setText(getResources().getString(R.string.label_null_data_text));
        }
    }

    @Override
    public void onOperationListEmpty() {
        // Failure uses the same empty-state layout as a null result, but with the load-failure
        // text.
        mLoadingRefreshLayout.setVisibility(View.VISIBLE);
        mOperationRL.setVisibility(View.GONE);
        if (mLoadingRefreshLayout.isRefreshing()) {
            mLoadingRefreshLayout.setRefreshing(false);
        }

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
