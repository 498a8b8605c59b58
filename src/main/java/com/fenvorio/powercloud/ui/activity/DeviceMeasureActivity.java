/*
 * Shows the measurement data of one device as a vertical list of measurement-type tags beside a
 * two-column grid of results, loaded through DeviceMeasurePresenter. initData reads the access
 * token, then wires the two pull-to-refresh layouts, the tag clicks and the scroll-to-bottom
 * listener. Each of these sets or advances the presenter's page number and calls loadMeasures with
 * the current token, type index and device id. The presenter answers through
 * onDeviceMeasureListLoaded or onDeviceMeasureListEmpty, which switch between the loading layout
 * and the content layout. lastCount is shared across all these paths and decides the footer state
 * of the grid.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceMeasureAdapter;
import com.fenvorio.powercloud.adapter.TagAdapter;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceMeasurePresenter;
import com.fenvorio.powercloud.ui.view.DeviceMeasureListCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备测量数据
 */
public class DeviceMeasureActivity
        extends BaseActivity
        implements DeviceMeasureListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.tap_recycler)
    RecyclerView mTapRecycler;
    @BindView(R.id.data_recycler)
    RecyclerView mDataRecycler;
    @BindView(R.id.data_refresh_layout)
    SwipeRefreshLayout mDataRL;

    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    // 本地持久化数据
    private SharedPreferenceHelper storage;
    /**
     * Filled from shared preferences in initData and sent with every loadMeasures call.
     */
    private String accessToken = "";

    // 设备测量数据
    private TagAdapter typeAdapter;
    private List<String> typeNames;
    private DeviceMeasureAdapter measureAdapter;
    private List<DeviceMeasureVO> measureList;

    /**
     * Position of the selected tag in typeNames, passed as the measurement type; 0 selects the
     * first type for the first load.
     */
    private int typeIndex = 0;
    /**
     * Replaced in initData by the "deviceId" intent extra, which is null when the extra is absent.
     */
    private String deviceId = "";

    // 上次加载的数据条数，与本次相同时表示没有更多数据
    private int lastCount = -1;

    @Override
    protected BasePresenter createPresenter() {
        // The listeners below cast presenter to DeviceMeasurePresenter, so this must keep
        // returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_measure;
    }

    @Override
    protected void initData() {
        storage = new SharedPreferenceHelper(DeviceMeasureActivity.this, AppUtils.getPreferenceName(this));
        accessToken = (String) storage.getValue("access_token", "");

        // 初始化下拉刷新控件
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Pulling the loading layout restarts at page 1 and resets lastCount to -1, so the next
        // result is never taken as "no more data".
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastCount = -1;
                // measureAdapter is assigned further down in initData; this listener reads it only
                // when a refresh fires.
                measureAdapter.setFooterState(0);
                ((DeviceMeasurePresenter) presenter).setPageNo(1);
                ((DeviceMeasurePresenter) presenter).loadMeasures(accessToken, typeIndex, deviceId);
            }
        });

        // Same reset as the loading layout, triggered from the content layout.
        mDataRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastCount = -1;
                ((DeviceMeasurePresenter) presenter).setPageNo(1);
                measureAdapter.setFooterState(0);
                ((DeviceMeasurePresenter) presenter).loadMeasures(accessToken, typeIndex, deviceId);
            }
        });

        // 测量类型标签
        String[] types = getResources().getStringArray(R.array.device_measure_type);
        typeNames = new ArrayList<String>();

        for (int i = 0; i < types.length; i++) {
            typeNames.add(types[i]);
        }

        typeAdapter = new TagAdapter(this, typeNames);
        typeAdapter.setOnTagClickListener(new TagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Choosing a tag resets the page to 1 and lastCount to -1 before loading, because
                // a new type starts a fresh list.
                typeAdapter.setSelectedIndex(position);
                measureAdapter.setFooterState(0);
                ((DeviceMeasurePresenter) presenter).setPageNo(1);

                typeIndex = position;
                lastCount = -1;
                ((DeviceMeasurePresenter) presenter).loadMeasures(accessToken, typeIndex, deviceId);
                // The dialog is shown after the request is sent; both presenter callbacks dismiss
                // it.
                DialogUtils.showLoading(DeviceMeasureActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this);
        typeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTapRecycler.setLayoutManager(typeLayoutManager);
        mTapRecycler.setItemAnimator(new DefaultItemAnimator());
        mTapRecycler.setAdapter(typeAdapter);

        // 设备测量数据
        measureList = new ArrayList<DeviceMeasureVO>();
        measureAdapter = new DeviceMeasureAdapter(this, measureList);
        // Two columns: each measurement takes one span.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 列表末尾的附加项占满整行
                if ((measureAdapter.getItemCount() - measureList.size() == 1) && (position == measureList.size())) {
                    return 2;
                } else if ((measureAdapter.getItemCount() - measureList.size() == 2) && (position == measureList.size() + 1)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mDataRecycler.setLayoutManager(layoutManager);
        mDataRecycler.setItemAnimator(new DefaultItemAnimator());
        mDataRecycler.setAdapter(measureAdapter);

        // Reaching the bottom reads the presenter's page number, adds one and requests that page
        // for the same type and device.
        mDataRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                int pageNo = ((DeviceMeasurePresenter) presenter).getPageNo();
                measureAdapter.setFooterState(0);
                pageNo++;
                ((DeviceMeasurePresenter) presenter).setPageNo(pageNo);
                ((DeviceMeasurePresenter) presenter).loadMeasures(accessToken, typeIndex, deviceId);
            }
        });

        Intent intent = getIntent();
        // Read after the listeners are set but before the first load, so that load uses it.
        deviceId = intent.getStringExtra("deviceId");

        // 加载测量数据列表
        ((DeviceMeasurePresenter) presenter).loadMeasures(accessToken, typeIndex, deviceId);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_device_measure_title_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this);
    }

    protected DeviceMeasurePresenter newPresenter() {
        // The activity is passed as the DeviceMeasureListCallback that receives the results.
        return new DeviceMeasurePresenter(this);
    }

    @Override
    public void onDeviceMeasureListLoaded(List<DeviceMeasureVO> measureVOList) {
        DialogUtils.dismissLoading();

        // 隐藏加载界面
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // 隐藏刷新进度条
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        if (mDataRL.isRefreshing()) {
            mDataRL.setRefreshing(false);
        }

        // Footer state 2 when this result has as many rows as the last one, meaning the request
        // added nothing. Otherwise it is 1. Example: the first load returns 20 and lastCount is
        // -1, so the state is 1. A next page that still returns 20 gives 2.
        if (measureVOList != null && lastCount == measureVOList.size()) {
            measureAdapter.setFooterState(2);
        } else {
            measureAdapter.setFooterState(1);
        }
        // Updated only after the comparison, so the next load compares against this count.
        lastCount = measureVOList.size();

        // 更新测量数据列表
        measureList.clear();
        for (int i = 0; i < measureVOList.size(); i++) {
            measureList.add(measureVOList.get(i));
        }
    }

    @Override
    public void onDeviceMeasureListEmpty() {
        DialogUtils.dismissLoading();

        // 显示加载界面
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        // 隐藏刷新进度条
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
