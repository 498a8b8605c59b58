/*
 * Shows the fault list of one device, whose id comes from the launching intent, and pages through
 * it with a presenter. initData asks for page one and sets up the adapter. It also wires three
 * triggers: a pull on the loading layout, a pull on the list, and scrolling to the bottom. Each
 * trigger sets the presenter's page number and asks again for the same device. The presenter
 * answers through onFaultDetailLoaded, which swaps the loading layout for the list, sets the
 * footer and rebuilds the rows, or through onFaultDetailEmpty, which swaps back and shows a
 * failure text. lastListSize carries the previous result size between callbacks to decide whether
 * more data remains.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultListPresenter2;
import com.fenvorio.powercloud.ui.view.FaultDetailListCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives results through FaultDetailListCallback; the inherited presenter field is cast to
 * FaultListPresenter2 wherever paging or requests are needed.
 */
public class FaultListActivity extends BaseActivity implements FaultDetailListCallback{

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.fault_recycler)
    RecyclerView mFaultRecycler;
    @BindView(R.id.fault_swiperefreshlayout)
    SwipeRefreshLayout mFaultSwipeResfreshlayout;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    /**
     * Shown in place of the list until the first successful load and after a failed one; being a
     * SwipeRefreshLayout, a pull on it starts a reload.
     */
    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingLayout;

    private FaultListAdapter faultAdapter;
    /**
     * Rows the adapter renders; the same list object is handed to the adapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<FaultListItemDao> faultItems;

    /**
     * Device whose faults are listed; overwritten from the intent in initData and sent unchanged
     * with every request and to the search screen.
     */
    private String deviceId = "";
    /**
     * Size of the previous result, or -1 after a refresh so the next result never counts as
     * unchanged. Example: results of 10 and then 10 mark the end, while -1 followed by 10 does
     * not.
     */
    private int lastListSize = -1;

    /**
     * Page number that every refresh resets the presenter to before requesting.
     */
    private final int defaultPageNo = 1;

    @Override
    protected void initData() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mFaultSwipeResfreshlayout.setVisibility(View.GONE);
        // Pulling the loading layout restarts from page one and replaces any failure message with
        // the loading text.
        mLoadingLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 触发加载事件
                lastListSize = -1;
                ((FaultListPresenter2) presenter).setPageNo(defaultPageNo);
                ((FaultListPresenter2) presenter).requestFaultList(deviceId, "");
                mLoadingTipTV.setText(getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        // 通过接收上一页的intent获取deviceId
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default for all later requests.
        deviceId = intent.getStringExtra("deviceId");

        // 触发故障概要接口请求
        ((FaultListPresenter2) presenter).requestFaultList(deviceId, "");

        // Rows are only added later in the result callback, which works on this same list.
        faultItems = new ArrayList<>();
        faultAdapter = new FaultListAdapter(this, faultItems);
        faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
            @Override
            public void onFaultClick(int position) {
                Intent deviceFaultIntent = new Intent(FaultListActivity.this, DeviceFaultActivity.class);
                // position indexes faultItems directly, and that row's id goes to the detail
                // screen under "faultId".
                deviceFaultIntent.putExtra("faultId", faultItems.get(position).getmId());
                startActivity(deviceFaultIntent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaultRecycler.setItemAnimator(new DefaultItemAnimator());
        mFaultRecycler.setAdapter(faultAdapter);
        mFaultRecycler.setLayoutManager(linearLayoutManager);
        // Each time the list scrolls to its end, the presenter's page number goes up by one before
        // the request, so the next callback carries the following page; the footer shows its
        // loading state meanwhile.
        mFaultRecycler.addOnScrollListener(new EndlessScrollListener(){
            @Override
            public void onReachBottom() {
                // footer显示加载中
                faultAdapter.setFooterState(0);
                ((FaultListPresenter2) presenter).setPageNo(((FaultListPresenter2) presenter).getPageNo() + 1);
                ((FaultListPresenter2) presenter).requestFaultList(deviceId, "");
            }
        });

        // 添加下拉刷新监听
        mFaultSwipeResfreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same page-one reload as the loading layout's, plus putting the footer back into
                // its loading state.
                faultAdapter.setFooterState(0);
                lastListSize = -1;
                ((FaultListPresenter2) presenter).setPageNo(defaultPageNo);
                ((FaultListPresenter2) presenter).requestFaultList(deviceId, "");
            }
        });

    }

    @Override
    protected void initVars() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createFaultListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_list;
    }

    /**
     * Typed as FaultListPresenter2 so the casts on the inherited presenter field elsewhere in this
     * class hold.
     */
    protected FaultListPresenter2 createFaultListPresenter() {
        return new FaultListPresenter2(this);
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(FaultListActivity.this);

        mTopbar.setTitle(getResources().getString(R.string.label_operation_fault_list_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaultListActivity.this.finish();
            }
        });
        mTopbar.addRightImageButton(R.drawable.selector_icon_search, R.id.topbar_right_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到search页面
                Intent intent = new Intent(FaultListActivity.this, SearchActivity.class);
                // Search opens for a result with request code 1 and receives the history type, the
                // list type and the current deviceId.
                intent.putExtra("search_history_type", "fault_list_type");
                intent.putExtra("list_type", "fault_list_type");
                intent.putExtra("deviceId", deviceId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The parameter shadows the field: this.faultItems is the adapter's row list and faultItems
     * the incoming data.
     */
    @Override
    public void onFaultDetailLoaded(List<FaultVO> faultItems) {
        mLoadingLayout.setVisibility(View.GONE);
        mFaultSwipeResfreshlayout.setVisibility(View.VISIBLE);

        if (mFaultSwipeResfreshlayout.isRefreshing()) {
            mFaultSwipeResfreshlayout.setRefreshing(false);
        }

        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }

        // 判断两次list从服务端获取的数量是否相等来判断此次是否有新数据
        if (lastListSize == faultItems.size()) {
            // footer显示没有更多数据
            faultAdapter.setFooterState(2);
        } else {
            // Reached when the size differs from the previous one; equal sizes on two callbacks in
            // a row mean the last request added nothing and give state 2.
            faultAdapter.setFooterState(1);
        }
        lastListSize = faultItems.size();

        // 之后数据处理
        this.faultItems.clear();

        // Times are epoch milliseconds; a value of 0 is shown as "--" instead of being formatted
        // as a date.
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
        String[] faults = getResources().getStringArray(R.array.fault_status);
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
            // getStatus() is used directly as an index into fault_status, so it has to lie between
            // 0 and that array's length minus 1; region and type arrive as ready text.
            status = faults[faultItems.get(i).getStatus()];
            pin = faultItems.get(i).getDeviceUserName();
            region = faultItems.get(i).getRegionCodeDesc();
            type = faultItems.get(i).getFaultTypeDesc();
            faultId = faultItems.get(i).getFaultId();
            FaultListItemDao itemDao = new FaultListItemDao(status, pin, region, type, faultId, formatFaultTime, formatAnalysisTime);
            this.faultItems.add(itemDao);
        }
        // The whole list was rebuilt, so every row is redrawn.
        faultAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the list and shows the failure text on the loading layout, whose pull listener
     * restarts from page one.
     */
    @Override
    public void onFaultDetailEmpty() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mFaultSwipeResfreshlayout.setVisibility(View.GONE);

        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
