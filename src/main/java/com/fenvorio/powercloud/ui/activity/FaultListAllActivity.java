/*
 * Lists faults across all devices page by page, with a status filter and a link to search, using
 * an access token read from preferences. initData hides the content until a result arrives and
 * asks the presenter for page one with the current status code. Pulls on either refresh layout,
 * reaching the list's bottom and picking a status all reuse the same token and statusCode, setting
 * the presenter's page number before asking again. The presenter answers through
 * onFaultSummaryLoaded, which shows the content, sets the footer and rebuilds the rows, or through
 * onFaultSummaryEmpty, which shows the failure text. Both callbacks close the loading dialog that
 * a status pick opens.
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
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultListAllPresenter;
import com.fenvorio.powercloud.ui.view.FaultSummaryCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FaultListAllActivity extends BaseActivity implements FaultSummaryCallback{

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.fault_recycler)
    RecyclerView mFaultRecycler;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    /**
     * Holds the filter bar and the list; initData and both callbacks show exactly one of it and
     * mLoadingRL.
     */
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.fault_refresh_layout)
    SwipeRefreshLayout mFaultRL;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_textview)
    TextView mSearchTV;

    private FaultListAdapter faultAdapter;
    private List<FaultListItemDao> faultItems;

    // 状态筛选popup
    private PopupWindow statusPopup;
    /**
     * Read in initData for the access token.
     */
    private SharedPreferenceHelper prefs;

    private final int defaultPageNo = 1;
    private final int loadingPageNo = 2;
    private String accessToken = "";
    /**
     * "" means all statuses, otherwise the code of the picked status; it goes with every load, so
     * paging and refreshing keep the current filter.
     */
    private String statusCode = "";
    /**
     * Previous result size, reset to -1 by every page-one reload so that reload's result never
     * counts as unchanged.
     */
    private int lastListSize = -1;

    @Override
    protected BasePresenter createPresenter() {
        return createFaultListAllPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_list_all;
    }

    protected FaultListAllPresenter createFaultListAllPresenter() {
        return new FaultListAllPresenter(this);
    }

    @Override
    protected void initVars() {
        
    }

    @Override
    protected void initData() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        faultItems = new ArrayList<>();
        faultAdapter = new FaultListAdapter(this, faultItems);
        // This list uses adapter view mode 2, while the device fault list keeps the adapter's
        // default.
        faultAdapter.setViewMode(2);
        faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
            @Override
            public void onFaultClick(int position) {
                // position indexes faultItems directly, and that row's id goes to the detail
                // screen.
                String faultId = faultItems.get(position).getmId();
                // 跳转到故障详情页面
                Intent intent = new Intent(FaultListAllActivity.this, DeviceFaultActivity.class);
                intent.putExtra("faultId", faultId);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaultRecycler.setLayoutManager(linearLayoutManager);
        mFaultRecycler.setItemAnimator(new DefaultItemAnimator());
        mFaultRecycler.setAdapter(faultAdapter);

        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // The token is read once and reused by every later load; when none is stored, "" is sent.
        accessToken = (String) prefs.getValue("access_token", "");
        ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusCode);

        // 下拉事件
        SwipeRefreshLayout.OnRefreshListener reload = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // footer显示加载中
                faultAdapter.setFooterState(0);
                lastListSize = -1;
                ((FaultListAllPresenter) presenter).setPageNo(defaultPageNo);
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusCode);
            }
        };
        // One listener object serves both refresh layouts: it puts the footer into loading state,
        // resets lastListSize and reloads page one with the current filter.
        mFaultRL.setOnRefreshListener(reload);
        // A failed load shows the loading layout; pulling it tries again in the same way.
        mLoadingRL.setOnRefreshListener(reload);

        // 上拉更多事件
        mFaultRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                faultAdapter.setFooterState(0);
                // The page number is read back from the presenter and raised by one, so paging
                // continues from wherever the presenter stands, including after a reset to page
                // one.
                int pageNo = ((FaultListAllPresenter) presenter).getPageNo();
                ((FaultListAllPresenter) presenter).setPageNo(pageNo + 1);
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusCode);
            }
        });

        // 初始化popup
        initStatusPopup();
    }

    /**
     * The status text drops the filter popup below the condition bar; the search text and its
     * layout both open search with only the list type and no deviceId.
     */
    @OnClick({R.id.status_spinner_textview, R.id.search_textview, R.id.search_layout})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.status_spinner_textview:
                statusPopup.showAsDropDown(mConditionLayout);
                break;
            case R.id.search_textview:
            case R.id.search_layout:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("list_type", "fault_list_all_type");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_fault_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaultListAllActivity.this.finish();
            }
        });
    }

    /**
     * Builds the status popup once: its list is an "all statuses" entry followed by every
     * fault_status_v2 entry, so list position p shows array entry p - 1.
     */
    private void initStatusPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        View popupStatusView = LayoutInflater.from(this).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView rv = (RecyclerView) popupStatusView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        String[] strings = getResources().getStringArray(R.array.fault_status_v2);
        List<String> statusArray = new ArrayList<>();
        statusArray.add(getResources().getString(R.string.label_all_status_text));
        for (int i = 0; i < strings.length; i++) {
            statusArray.add(strings[i]);
        }
        FaultStatusAdapter2 faultStatusAdapter = new FaultStatusAdapter2(this, statusArray);
        // A final reference that the anonymous click listener can read.
        final List<String> finalStatusArray = statusArray;
        faultStatusAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                statusPopup.dismiss();
                // Position 0 clears the filter; position 6 sends code "0", and any other position
                // sends its own number. Example: position 3 sends "3", position 6 sends "0".
                if (position == 0) {
                    statusCode = "";
                    // Clearing restores the spinner's default label rather than the "all statuses"
                    // text.
                    mStatusSpinnerTV.setText(getResources().getString(R.string.label_operation_device_fault_status_text));
                } else {
                    statusCode = String.valueOf(position == 6 ? 0 : position);
                    mStatusSpinnerTV.setText(finalStatusArray.get(position));
                }

                // 触发重新获取接口数据
                faultAdapter.setFooterState(0);
                lastListSize = -1;
                ((FaultListAllPresenter) presenter).setPageNo(defaultPageNo);
                ((FaultListAllPresenter) presenter).loadAllFaults(accessToken, "", statusCode);
                // A loading dialog covers the screen until either result callback dismisses it.
                DialogUtils.showLoading(FaultListAllActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        rv.setAdapter(faultStatusAdapter);

        statusPopup = new PopupWindow(popupStatusView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable with outside touches enabled and a background drawable set, so a
        // tap outside closes the popup.
        statusPopup.setFocusable(true);
        statusPopup.setTouchable(true);
        statusPopup.setOutsideTouchable(true);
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
     * The parameter shadows the field: this.faultItems is the adapter's row list and faultItems
     * the incoming data.
     */
    @Override
    public void onFaultSummaryLoaded(List<FaultVO> faultItems) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        if (mFaultRL.isRefreshing()) {
            mFaultRL.setRefreshing(false);
        }

        // 判断两次list从服务端获取的数量是否相等来判断此次是否有新数据
        if (faultItems.size() != 0 && lastListSize != faultItems.size()) {
            // An empty result also ends paging here. Example: with lastListSize at -1, 10 rows
            // give state 1, a second 10 give state 2, and 0 rows give state 2 at once.
            faultAdapter.setFooterState(1);
        } else {
            // footer显示没有更多数据
            faultAdapter.setFooterState(2);
        }
        lastListSize = faultItems.size();

        // 数据处理
        this.faultItems.clear();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date faultTime;
        Date analysisTime;
        String formatFaultTime;
        String formatAnalysisTime;
        String status;
        String pin;
        String region;
        String type;
        String faultId;
        // Status, region and type arrive as codes and become text through resource arrays: status
        // indexes fault_status directly, while region and type count from 1.
        String[] faults = getResources().getStringArray(R.array.fault_status);
        String[] regions = getResources().getStringArray(R.array.area_value);
        String[] faultTypes = getResources().getStringArray(R.array.fault_type);
        for (int i = 0; i < faultItems.size(); i++) {
            faultTime = new Date(faultItems.get(i).getTime());
            if (faultItems.get(i).getTime() == 0) {
                formatFaultTime = "--";
            } else {
                formatFaultTime = sdf.format(faultTime);
            }
            analysisTime = new Date(faultItems.get(i).getAnalysisTime());
            if (faultItems.get(i).getAnalysisTime() == 0) {
                formatAnalysisTime = "--";
            } else {
                formatAnalysisTime = sdf.format(analysisTime);
            }
            status = faults[faultItems.get(i).getStatus()];
            pin = faultItems.get(i).getDeviceUserName();
            // Region code 1 maps to the first area_value entry, so codes have to run from 1 to the
            // array length.
            region = regions[faultItems.get(i).getRegionCode() - 1];
            // A fault type of 0 is shown as "--"; any other type t maps to faultTypes[t - 1], so
            // type 1 is the first entry.
            type = faultItems.get(i).getFaultType() == 0 ? "--" : faultTypes[faultItems.get(i).getFaultType() - 1];
            faultId = faultItems.get(i).getFaultId();
            FaultListItemDao itemDao = new FaultListItemDao(status, pin, region, type, faultId, formatFaultTime, formatAnalysisTime);
            this.faultItems.add(itemDao);
        }
        faultAdapter.notifyDataSetChanged();
    }

    /**
     * Closes any loading dialog from a status pick, hides the content and stops the loading
     * layout's spinner before showing the failure text.
     */
    @Override
    public void onFaultSummaryEmpty() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
