/*
 * Shows a device's parameters as a two-column grid of name and value items. initData shows the
 * loading layout and hooks pull-to-refresh on both the loading and content layouts to the
 * presenter's loadParams, using the device id from the launching intent. It then starts the first
 * load. The presenter answers through the FunctionListCallback methods. A non-empty list is copied
 * into paramList and shown, an empty list shows the no-data text, and a null list or a failure
 * returns to the loading layout with a failure tip.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceParamsAdapter;
import com.fenvorio.powercloud.bean.FunctionDao;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceParamsPresenter;
import com.fenvorio.powercloud.ui.view.FunctionListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class DeviceParamsActivity extends BaseActivity implements FunctionListCallback {

    @BindView(R.id.topbar) QMUITopBar mTopbar;
    @BindView(R.id.params_recycler) RecyclerView mParamsRecycler;
    @BindView(R.id.loading_tip_textview) TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout) SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_refresh_layout) SwipeRefreshLayout mContentRL;
    @BindView(R.id.no_data_textview) TextView mNoDataTV;

    /**
     * Read from the intent in initData; the refresh listeners read this field when they fire, so
     * they use the value set there.
     */
    private String deviceId = "";
    private DeviceParamsAdapter paramAdapter;
    private List<ParamItem> paramList;

    @Override
    protected BasePresenter createPresenter() {
        // Builds a DeviceParamsPresenter, the type that initData casts presenter to before calling
        // loadParams.
        return createPresenter4();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_params;
    }

    protected DeviceParamsPresenter createPresenter4(){return new DeviceParamsPresenter(this);}

    @Override
    protected void initData() {
        // Starts with only the loading layout visible; onFunctionListLoaded later swaps to the
        // content layout.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceParamsPresenter) presenter).loadParams(deviceId);
            }
        });
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceParamsPresenter) presenter).loadParams(deviceId);
            }
        });
        // getStringExtra gives null when the intent has no deviceId extra, and that null then
        // replaces the empty default.
        deviceId = getIntent().getStringExtra("deviceId");
        paramList = new ArrayList<>();
        // paramList is handed to the adapter here and later refilled in place, followed by
        // notifyDataSetChanged.
        paramAdapter = new DeviceParamsAdapter(this, paramList);
        // Two columns: for example, five parameters fill three rows, the last holding one item.
        GridLayoutManager manager =new GridLayoutManager(this, 2);
        mParamsRecycler.setItemAnimator(new DefaultItemAnimator());
        mParamsRecycler.setLayoutManager(manager);
        mParamsRecycler.setAdapter(paramAdapter);
        ((DeviceParamsPresenter) presenter).loadParams(deviceId);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_device_params_text));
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
        ButterKnife.bind(this);
    }

    @Override
    public void onFunctionListLoaded(List<FunctionDao> list) {
        // Any non-null answer, even an empty list, switches to the content layout and stops
        // whichever refresh spinner was running.
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);
        if(mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if(mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if(list!=null) {
            if(list.size()>0) {
                mNoDataTV.setVisibility(View.GONE);
                mParamsRecycler.setVisibility(View.VISIBLE);
                // Old items are cleared first so a reload replaces them rather than appending. For
                // a list of three FunctionDao entries, paramList ends with three ParamItems in the
                // same order.
                paramList.clear();
                for(int i=0; i<list.size(); i++) {
                    ParamItem paramItem = new ParamItem(list.get(i).getFunctionName(), list.get(i).getValue());
                    paramList.add(paramItem);
                }
                paramAdapter.notifyDataSetChanged();
            } else {
                // An empty list leaves paramList unchanged but hides the grid behind the no-data
                // text.
                mNoDataTV.setVisibility(View.VISIBLE);
                mParamsRecycler.setVisibility(View.GONE);
            }
        } else {
            // A null list is handled the same way as a failed load.
            onFunctionListEmpty();
        }
    }

    @Override
    public void onFunctionListEmpty() {
        // Returns to the loading layout, so the next pull to refresh goes through mLoadingRL's
        // listener.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        if(mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if(mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Non-static inner class holding one grid cell's title and float value; neither can change
     * after construction.
     */
    public class ParamItem {

        private String title;
        private float value;

        public ParamItem(String title, float value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return this.title;
        }

        public float getValue() {
            return this.value;
        }

    }

}
