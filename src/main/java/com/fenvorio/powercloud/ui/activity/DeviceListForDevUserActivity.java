/*
 * Shows the devices of one user in a pull-to-refresh list and returns a selection of them to the
 * calling screen. initTopBar reads the user id and the already-selected devices from the launching
 * intent. initData builds the adapter around that selection and asks the presenter for the
 * devices, using the stored access token. The presenter answers through showDeviceList or
 * showLoadFailed, which switch between a loading layout and a content layout; either refresh
 * layout sends the same request again. The confirm button hands the adapter's selection back as
 * the dev_list extra with result code 1 and closes the screen.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceListAdapter;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceListForDevUserPresenter;
import com.fenvorio.powercloud.ui.view.DeviceListForDevUserView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceListForDevUserActivity extends BaseActivity implements DeviceListForDevUserView {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list_for_dev_user;
    }

    @Override
    protected void initData() {
        // The screen starts on the loading layout, and only a reply from the presenter switches it
        // to the content layout.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        // Both refresh layouts repeat the initial request with the same token and user id, so a
        // pull on either the loading screen or the list reloads the whole list.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListForDevUserPresenter) presenter).loadDevicesForDevUser(accessToken, userId);
            }
        });

        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceListForDevUserPresenter) presenter).loadDevicesForDevUser(accessToken, userId);
            }
        });
        spHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // When no token is stored, the default empty string is read and passed to the presenter
        // unchanged.
        accessToken = (String) spHelper.getValue("access_token", "");

        deviceList = new ArrayList<>();
        // The adapter receives the selection that initTopBar read from the intent, so that value
        // must already be set when initData runs. deviceList is the same instance that
        // showDeviceList later refills.
        deviceAdapter = new DeviceListAdapter(this, deviceList, selectedDevices);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setLayoutManager(manager);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setAdapter(deviceAdapter);
        ((DeviceListForDevUserPresenter) presenter).loadDevicesForDevUser(accessToken, userId);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // getStringExtra returns null when the caller supplied no user_id, and that null replaces
        // the field's empty default.
        userId = getIntent().getStringExtra("user_id");
        selectedDevices = (List<DeviceBasicVO>) getIntent().getSerializableExtra("dev_list");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_operation_device_fault_device_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button submitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check looks at the list received from the intent, while the result sent back
                // is the adapter's current selection.
                if (selectedDevices != null && selectedDevices.size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("dev_list", (Serializable) deviceAdapter.getSelectedDevices());
                    setResult(1, intent);
                    finish();
                }
                else {
                    DialogUtils.showMessage(DeviceListForDevUserActivity.this, getString(R.string.label_new_operation_select_device_text));
                }
            }
        });
        // The dimension is resolved to whole pixels here, so the text size is applied in raw pixel
        // units to match.
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    private SharedPreferenceHelper spHelper;
    private String accessToken = "";
    private String userId = "";
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;
    private List<DeviceBasicVO> selectedDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;

    /**
     * Builds the presenter with this activity as its view, the object that showDeviceList and
     * showLoadFailed are called on.
     */
    protected DeviceListForDevUserPresenter newPresenter() {
        return new DeviceListForDevUserPresenter(this);
    }

    /**
     * Both refresh spinners stop before the empty check. A null or empty result therefore ends
     * refreshing and clears the previous rows from the screen.
     */
    @Override
    public void showDeviceList(List<DeviceBasicVO> deviceList) {
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        // One unpaged reply, so the footer says there is no more.
        deviceAdapter.setLoadState(2);

        // The parameter shadows the field here: deviceList is the reply, while this.deviceList is
        // the list the adapter shows.
        if (deviceList == null || deviceList.size() <= 0) {
            this.deviceList.clear();
            deviceAdapter.notifyDataSetChanged();
            return ;
        }

        if (deviceList != null) {
            // Clearing and refilling in place keeps the same list instance that was handed to the
            // adapter, and a single notifyDataSetChanged then redraws all rows.
            this.deviceList.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                this.deviceList.add(deviceList.get(i));
            }
            deviceAdapter.notifyDataSetChanged();
        }
        else {
            showLoadFailed();
        }
    }

    @Override
    public void showLoadFailed() {
        // The loading layout comes back to show the failure tip, and the spinners stop as on a
        // success, so a pull-to-refresh never stays spinning after a failure.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
