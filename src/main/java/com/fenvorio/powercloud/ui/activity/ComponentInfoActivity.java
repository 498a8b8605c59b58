/*
 * Shows a paged list of a device's subassemblies, loaded through DeviceSubassemblyPresenter for
 * the intent's "deviceId". Two SwipeRefreshLayouts take turns: the loading layout shows until a
 * result arrives and again with a failure text when the list is empty, while the info layout holds
 * the RecyclerView. Pull-to-refresh resets the presenter to page 1, and reaching the bottom moves
 * it to the next page before reloading. Each loaded result is turned into display objects with the
 * production time formatted as a date, and SpacingDecoration adds the gaps around the cards.
 */
package com.fenvorio.powercloud.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.ComponentInfoAdapter;
import com.fenvorio.powercloud.bean.ComponentInfoDao;
import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceSubassemblyPresenter;
import com.fenvorio.powercloud.ui.view.SubassemblyCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComponentInfoActivity extends BaseActivity implements SubassemblyCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.info_recycler)
    RecyclerView mInfoRecycler;
    @BindView(R.id.info_refresh_layout)
    SwipeRefreshLayout mInfoRL;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    /**
     * The same list object is handed to the adapter, so it is filled in place instead of being
     * replaced.
     */
    private List<ComponentInfoDao> dataList;
    private ComponentInfoAdapter adapter;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    /**
     * Replaced in initData by the intent's "deviceId", which is null when that extra is absent.
     */
    private String deviceId = "";

    @Override
    protected BasePresenter createPresenter() {
        return createComponentInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_component_info;
    }

    protected DeviceSubassemblyPresenter createComponentInfoPresenter() {
        return new DeviceSubassemblyPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has already bound the views; this binds them a second time.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Starts in the loading state; onSubassemblyListLoaded switches to the list once data
        // arrives.
        mLoadingRL.setVisibility(View.VISIBLE);
        mInfoRL.setVisibility(View.GONE);
        deviceId = getIntent().getStringExtra("deviceId");
        mInfoRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceSubassemblyPresenter) presenter).setPageNo(1);
                adapter.setLoadState(0);
                ((DeviceSubassemblyPresenter) presenter).loadSubassemblies(deviceId);
            }
        });
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceSubassemblyPresenter) presenter).setPageNo(1);
                ((DeviceSubassemblyPresenter) presenter).loadSubassemblies(deviceId);
            }
        });
        // The adapter is created before the first load at the end of this method, so callbacks
        // always find it.
        dataList = new ArrayList<>();
        adapter = new ComponentInfoAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInfoRecycler.setLayoutManager(layoutManager);
        mInfoRecycler.setItemAnimator(new DefaultItemAnimator());
        mInfoRecycler.addItemDecoration(new SpacingDecoration(10));
        mInfoRecycler.setAdapter(adapter);
        mInfoRecycler.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadState(0);
                // Moves to the next page before reloading, e.g. from page 1 the request asks for
                // page 2.
                int currentPNo = ((DeviceSubassemblyPresenter) presenter).getPageNo();
                ((DeviceSubassemblyPresenter) presenter).setPageNo(++currentPNo);
                ((DeviceSubassemblyPresenter) presenter).loadSubassemblies(deviceId);
            }
        });
        ((DeviceSubassemblyPresenter) presenter).loadSubassemblies(deviceId);
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_component_info_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSubassemblyListLoaded(List<DeviceSubassemblyVO> subassemblyList) {
        mLoadingRL.setVisibility(View.GONE);
        mInfoRL.setVisibility(View.VISIBLE);
        // Stops the spinner only if the user started a pull on the list.
        if (mInfoRL.isRefreshing()) {
            mInfoRL.setRefreshing(false);
        }
        // Load state 1 follows a completed load; refresh and the bottom trigger set it back to 0.
        adapter.setLoadState(1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date;
        ComponentInfoDao componentInfoDao;
        // The list is emptied before filling, so every result, later pages included, replaces what
        // was shown.
        dataList.clear();
        for (int i = 0; i < subassemblyList.size(); i++) {
            // Production time is taken as milliseconds since the epoch; 0 is shown as "--" rather
            // than formatted.
            date = new Date(subassemblyList.get(i).getProduceTime());
            componentInfoDao = new ComponentInfoDao(
                    (subassemblyList.get(i).getProduceTime() == 0) ? "--" : dateFormat.format(date),
                    subassemblyList.get(i).getSupplierName(),
                    subassemblyList.get(i).getSubassemblyName(),
                    subassemblyList.get(i).getSubassemblyId(),
                    subassemblyList.get(i).getBatch());
            dataList.add(componentInfoDao);
        }
    }

    @Override
    public void onSubassemblyEmpty() {
        // Switches back to the loading layout and shows the failure text there, so a pull on it
        // retries from page 1.
        mLoadingRL.setVisibility(View.VISIBLE);
        mInfoRL.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Gives every item 15 via QMUIDisplayHelper.dp2px on the top, left and right. Only the last item also gets that
     * bottom inset, so the list ends with the same gap.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if ((parent.getChildAdapterPosition(view) == 0)) {
                outRect.top = QMUIDisplayHelper.dp2px(ComponentInfoActivity.this, 15);
            } else {
                outRect.top = QMUIDisplayHelper.dp2px(ComponentInfoActivity.this, 15);
            }
            // Only the last position gets a bottom inset: with 5 items, position 4 (5 - 1).
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = QMUIDisplayHelper.dp2px(ComponentInfoActivity.this, 15);
            } else {
                // Other items have no bottom inset, so the gap between two cards comes only from
                // the lower card's top inset.
                outRect.bottom = 0;
            }
            outRect.left = QMUIDisplayHelper.dp2px(ComponentInfoActivity.this, 15);
            outRect.right = QMUIDisplayHelper.dp2px(ComponentInfoActivity.this, 15);
        }
    }
}
