/*
 * Lists operation users from OperationUserPresenter and returns the chosen one to the calling
 * screen. initData reads the access token from shared preferences and requests the list. The
 * presenter answers through onOperationUsersLoaded, which refills the adapter's list and switches
 * to the content layout, or onOperationUsersEmpty, which keeps the loading layout with a failure
 * message. Swiping either layout repeats the request. The top bar's confirm button packs the
 * selected company name and id and that user's device ids and names into the result intent and
 * finishes.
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
import com.fenvorio.powercloud.adapter.OperationUserAdapter;
import com.fenvorio.powercloud.bean.OperationUserResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.OperationUserPresenter;
import com.fenvorio.powercloud.ui.view.OperationUserCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class UserSelectActivity extends BaseActivity implements OperationUserCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.user_recycler)
    RecyclerView mUserRecycler;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;

    /**
     * getSelectedPosition() returning -1 means no row is chosen, as the confirm handler checks.
     */
    private OperationUserAdapter userAdapter;
    /**
     * The same list instance is handed to the adapter, so loads refill it in place instead of
     * replacing it.
     */
    private List<OperationUserResponseDao.OperationUserDao> userList;
    private boolean firstLoad = true;
    private String accessToken = "";
    private SharedPreferenceHelper sharedPrefs;
    /**
     * Company name passed in by the caller; it is handed back to the adapter after every load.
     */
    private String selectedUser = "";
    private List<String> selectedDeviceIds;
    private List<String> selectedDeviceNames;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and presenter is cast to OperationUserPresenter wherever it
     * is used, so an override must return that type.
     */
    protected OperationUserPresenter newPresenter() {
        return new OperationUserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_user;
    }

    @Override
    protected void initData() {
        // The loading layout stays up until one of the two presenter callbacks arrives.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);

        selectedUser = getIntent().getStringExtra("selected_user");

        // Both layouts issue the same load, so a retry works whichever one is visible.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationUserPresenter) presenter).loadOperationUsers(accessToken);
            }
        });
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationUserPresenter) presenter).loadOperationUsers(accessToken);
            }
        });

        selectedDeviceIds = new ArrayList<>();
        selectedDeviceNames = new ArrayList<>();
        sharedPrefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // Falls back to an empty token when none is stored; the request is still sent with it.
        accessToken = (String) sharedPrefs.getValue("access_token", "");
        userList = new ArrayList<>();
        userAdapter = new OperationUserAdapter(this, userList, -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserRecycler.setItemAnimator(new DefaultItemAnimator());
        mUserRecycler.setLayoutManager(linearLayoutManager);
        mUserRecycler.setAdapter(userAdapter);
        ((OperationUserPresenter) presenter).loadOperationUsers(accessToken);
    }


    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_new_operation_user_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button button = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so the lists hold only the current selection.
                selectedDeviceIds.clear();
                selectedDeviceNames.clear();
                // Stays null when nothing is selected; the result then carries a null company id
                // and two empty lists.
                String companyId = null;
                if (userAdapter.getSelectedPosition() != -1) {
                    List<DeviceBasicVO> deviceBasicVORes = userList.get(userAdapter.getSelectedPosition()).getDeviceBasicVOS();
                    companyId = userList.get(userAdapter.getSelectedPosition()).getCompanyId();

                    // A null or empty device list leaves both lists empty; otherwise index i of
                    // each list comes from the same device, keeping ids and names parallel.
                    if (deviceBasicVORes != null && deviceBasicVORes.size() > 0) {
                        for (int i = 0; i < deviceBasicVORes.size(); i++) {
                            selectedDeviceIds.add(deviceBasicVORes.get(i).getDeviceId());
                            selectedDeviceNames.add(deviceBasicVORes.get(i).getDeviceDesc());
                        }
                    }
                }

                Intent intentBack = new Intent();
                // The name comes from the adapter's current selection, not from the selectedUser
                // passed in.
                intentBack.putExtra("selected_user", userAdapter.getSelectedCompanyName());
                intentBack.putExtra("selected_company_id", companyId);
                // The casts hold because initData creates both lists as ArrayList.
                intentBack.putStringArrayListExtra("user_devices", (ArrayList<String>) selectedDeviceIds);
                intentBack.putStringArrayListExtra("user_device_names", (ArrayList<String>) selectedDeviceNames);
                // Result code is 1, not RESULT_OK, so the caller must check for 1.
                setResult(1, intentBack);
                finish();
            }
        });

        // The dimension is already in pixels, hence COMPLEX_UNIT_PX.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onOperationUsersLoaded(List<OperationUserResponseDao.OperationUserDao> operationUserDaos) {
        // Swaps to the content layout and ends whichever refresh spinner is running.
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        // A null argument leaves userList empty.
        userList.clear();
        if (operationUserDaos != null) {
            for (int j = 0; j < operationUserDaos.size(); j++) {
                userList.add(operationUserDaos.get(j));
            }
        }
        // Reapplies the caller's selection after each load, since the list has just been refilled.
        userAdapter.setSelectedCompanyName(selectedUser);
    }

    @Override
    public void onOperationUsersEmpty() {
        // Returns to the loading layout, whose swipe gesture retries, and shows the failure text
        // there.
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
