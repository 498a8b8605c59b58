/*
 * Loads the signed-in user's current work order through the presenter and shows it, either as a
 * content panel or as a loading panel carrying a status or error text. Each load reads the access
 * token from shared preferences and does nothing when no token is stored. A load can start from
 * initViews, either swipe-refresh layout, the two broadcast actions, refreshCurrentWorkList or a
 * successful spare-replacement result. onWorkListDisplayed fills fields such as faultId,
 * maintainId, deviceId, coordinates and contactPhone, which the click handlers and link spans read
 * later. After each work-list result or error, user info is requested and handed to the optional
 * UserInfoListener.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.CurrentWorklistDeviceAdapter;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.UserInfoPresenter3;
import com.fenvorio.powercloud.ui.activity.DeviceFaultActivity;
import com.fenvorio.powercloud.ui.activity.DeviceInfoActivity;
import com.fenvorio.powercloud.ui.activity.FinishWorkListActivity;
import com.fenvorio.powercloud.ui.activity.OperationInfoActivity;
import com.fenvorio.powercloud.ui.activity.SpareReplaceActivity;
import com.fenvorio.powercloud.ui.activity.UserLocationActivity;
import com.fenvorio.powercloud.ui.view.WorkListUserCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 当前工单页面的fragment
 */

public class CurrentWorkListFragment extends BaseFragment implements WorkListUserCallback {
    /**
     * Pull-to-refresh around the loaded content; a swipe re-reads the token and reloads the work
     * list.
     */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;


    Unbinder unbinder2;

    /**
     * Every later cast of presenter to UserInfoPresenter3 depends on this override returning
     * newPresenter().
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;

    @BindView(R.id.worklist_num_textview)
    TextView mWorklistNumTV;
    @BindView(R.id.worklist_type_textview)
    TextView mWorklistTypeTV;
    @BindView(R.id.worklist_start_time_textview)
    TextView mWorklistStartTimeTV;
    @BindView(R.id.worklist_end_time_textview)
    TextView mWorklistEndTimeTV;
    @BindView(R.id.spare_replace_button)
    Button mSpareReplaceBtn;
    @BindView(R.id.re_spare_replace_button)
    Button mReSpareReplaceBtn;
    @BindView(R.id.finish_worklist_button)
    Button mFinishWorklistBtn;
    @BindView(R.id.user_name)
    TextView mUserNameTV;
    @BindView(R.id.user_area)
    TextView mUserAreaTV;
    @BindView(R.id.worklist_status_textview)
    TextView mWorklistStatusTV;
    @BindView(R.id.user_location_textview)
    TextView mUserLocationTV;
    @BindView(R.id.user_contact_textview)
    TextView mUserContactTV;
    @BindView(R.id.devices_recycler)
    RecyclerView mDevicesRecycler;
    @BindView(R.id.notice_textview)
    TextView mNoticeTV;
    @BindView(R.id.device_list_title_textview)
    TextView mDeviceListTitleTV;

    /**
     * Shown in place of mContentLayout when the response has no data, no work id, or fails;
     * mLoadingTipTV carries the reason.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    /**
     * Lets the user retry from the empty or error state, where mContentRL is hidden and cannot be
     * pulled.
     */
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    @BindView(R.id.fault_content)
    QMUISpanTouchFixTextView  mFaultContent;
    @BindView(R.id.fault_layout)
    LinearLayout mFaultLayout;
    @BindView(R.id.fault_num_textview)
    TextView mFaultNumTV;
    @BindView(R.id.fault_time_textview)
    TextView mFaultTimeTV;
    @BindView(R.id.openation_content)
    QMUISpanTouchFixTextView  mOpenationContentTV;
    @BindView(R.id.operation_layout)
    LinearLayout mOperationLayout;
    @BindView(R.id.operation_num_textview)
    TextView mOperationNumTV;
    @BindView(R.id.operation_time_textview)
    TextView mOperationTimeTV;

    /**
     * Registered at the end of initViews and unregistered in onDestroyView; the two calls must
     * stay paired, or unregistering throws for a receiver that was never registered.
     */
    private CurrentWorkListReceiver workListReceiver = new CurrentWorkListReceiver();
    private SharedPreferenceHelper prefsStore;
    private String accessToken;
    private View rootView;
    /**
     * Set from the company phone, or "--" when that phone is null, and used to build the tel: URI
     * on a contact tap.
     */
    private String contactPhone = "";
    /**
     * Id of the first device in the latest list; a later response with no devices leaves the
     * previous value in place.
     */
    private String deviceId = "";
    /**
     * Kept as strings and passed unchanged to the location screen; both stay empty until a
     * response with a company arrives.
     */
    private String longitude = "";
    private String latitude = "";

    private final int defaultTab = 1;

    private CurrentWorklistDeviceAdapter deviceAdapter;

    /**
     * The adapter receives this list once in initViews; onWorkListDisplayed clears and refills the
     * same instance instead of replacing it, then calls notifyDataSetChanged.
     */
    private List<DeviceBasicVO> devices;

    /**
     * Read when a "more" link is tapped, so the link always uses the id from the latest load, not
     * the id present when the span was built.
     */
    private String faultId = "";
    private String maintainId = "";


    protected UserInfoPresenter3 newPresenter() {
        return new UserInfoPresenter3(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_worklist;
    }

    @Override
    protected void initViews() {
        // Starts in the loading state; only a response with a work id switches to the content
        // panel.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Must exist before any token read: the refresh listeners, the receiver and every reload
        // path use prefsStore.
        prefsStore = new SharedPreferenceHelper(getActivity(), AppUtils.getPreferenceName(getActivity()));
        initMapPopup();

        // With no stored token, nothing is requested and the loading panel keeps its default tip.
        accessToken = (String) prefsStore.getValue("access_token", null);
        if (accessToken != null) {
            ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
        }

        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                accessToken = (String) prefsStore.getValue("access_token", null);
                if (accessToken != null) {
                    ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
                }
            }
        });

        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the tip to the loading message, since it may still show a status or
                // failure text from the previous result.
                mLoadingTipTV.setText(getResources().getString(R.string.label_operation_current_worklist_loading_text));
                accessToken = (String) prefsStore.getValue("access_token", null);
                if (accessToken != null) {
                    ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
                }
            }
        });

        devices = new ArrayList<DeviceBasicVO>();

        deviceAdapter = new CurrentWorklistDeviceAdapter(getActivity(), devices);

        deviceAdapter.setDeviceSelectListener(new CurrentWorklistDeviceAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelected(String deviceId) {
                Intent intent=new Intent(getActivity(), DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Devices scroll as one horizontal strip under the work order details.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDevicesRecycler.setLayoutManager(layoutManager);
        // The value 15 is applied directly as pixels for the gaps between items; the two outer
        // edges get 20 dp instead.
        mDevicesRecycler.addItemDecoration(new CurrentWorkListFragment.SpacingItemDecoration(15));
        mDevicesRecycler.setItemAnimator(new DefaultItemAnimator());
        mDevicesRecycler.setAdapter(deviceAdapter);

        // Both actions trigger the same reload; the receiver checks them again in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_current_worklist_view");
        filter.addAction("update_current_and_unfinished_worklist");
        getActivity().registerReceiver(workListReceiver, filter);
    }

    /**
     * Public entry point for a reload from outside; it does the same as a swipe on mContentRL.
     */
    public void refreshCurrentWorkList() {
        accessToken = (String) prefsStore.getValue("access_token", null);
        if (accessToken != null) {
            ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
        }
    }

    /**
     * 显示当前工单
     *
     * @param response
     */
    @Override
    public void onWorkListDisplayed(WorkListResponseDao response) {
        // Both spinners stop whatever the outcome, since either layout may have started this load.
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if(mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        // No data: the loading panel shows the server's status text instead of the content.
        if (response.getData() == null) {
            mLoadingRL.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mLoadingTipTV.setText(response.getStatusText());
        } else {
            // faultId is stored before the work-id check, so it is updated even when the "no data"
            // panel ends up shown.
            faultId = response.getData().getFaultId();
            // A null work id means there is no current order; the else branch shows the empty-data
            // label.
            if (response.getData().getWorkId() != null) {
                mLoadingRL.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                // When the company is null, name and area keep whatever text the previous load
                // set.
                if (response.getData().getCompanyVO() != null) {
                    mUserNameTV.setText(response.getData().getCompanyVO().getName());
                    mUserAreaTV.setText(response.getData().getCompanyVO().getAreaName());
                }
                mWorklistNumTV.setText(response.getData().getWorkId());
                // workType is 1-based: workType 2 shows worklist_type[1]. A value below 1 leaves
                // the earlier text.
                String[] worklist_type = getResources().getStringArray(R.array.worklist_type);
                if (response.getData().getWorkType() >= 1) {
                    mWorklistTypeTV.setText(worklist_type[response.getData().getWorkType() - 1]);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Times are epoch milliseconds formatted as date only; a value of 0 shows "--"
                // instead of the 1970 date.
                Date date = new Date(Long.valueOf(response.getData().getTime()));
                mWorklistStartTimeTV.setText(response.getData().getTime() == 0L ? "--" : sdf.format(date));

                Date date2 = new Date(Long.valueOf(response.getData().getFinishTime()));
                mWorklistEndTimeTV.setText(response.getData().getFinishTime() == 0L ? "--" : sdf.format(date2));

                // A non-empty statusName wins; otherwise the numeric status string picks the
                // label, so status "3" shows worklist_status[2].
                if(response.getData().getStatusName() != null && response.getData().getStatusName().length() != 0) {
                    mWorklistStatusTV.setText(response.getData().getStatusName());
                } else {
                    String[] worklist_status = getResources().getStringArray(R.array.worklist_status);
                    mWorklistStatusTV.setText(worklist_status[Integer.valueOf(response.getData().getStatus())-1]);
                }


                //处理按钮
                mSpareReplaceBtn.setVisibility(View.GONE);
                mReSpareReplaceBtn.setVisibility(View.GONE);
                // Only repair orders (workType 1) set the finish button. Statuses 2 and 5 show
                // finish, 6 hides it, and 10 shows finish without spare buttons. In 2, 5 and 6 a
                // non-empty spare-parts list shows the re-replace button instead of the
                // first-replacement one. Any other status or type keeps both spare buttons hidden
                // and leaves the finish button as it was.
                if(response.getData().getWorkType() == 1) {//维修工单
                    switch (Integer.valueOf(response.getData().getStatus())) {
                        case 2:
                            if (response.getData().getSparePartsList() != null && response.getData().getSparePartsList().size() != 0) {
                                mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                            } else {
                                mSpareReplaceBtn.setVisibility(View.VISIBLE);
                            }
                            mFinishWorklistBtn.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            if (response.getData().getSparePartsList() != null && response.getData().getSparePartsList().size() != 0) {
                                mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                            } else {
                                mSpareReplaceBtn.setVisibility(View.VISIBLE);
                            }
                            mFinishWorklistBtn.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            if (response.getData().getSparePartsList() != null && response.getData().getSparePartsList().size() != 0) {
                                mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                            } else {
                                mSpareReplaceBtn.setVisibility(View.VISIBLE);
                            }
                            mFinishWorklistBtn.setVisibility(View.GONE);
                            break;
                        case 10:
                            mFinishWorklistBtn.setVisibility(View.VISIBLE);
                            mReSpareReplaceBtn.setVisibility(View.GONE);
                            break;
                    }
                }


                // The contact line reads "name phone", with "--" for either part that is null;
                // e.g. a null name and phone "123" gives "-- 123".
                if (response.getData().getCompanyVO() != null) {
                    mUserLocationTV.setText(response.getData().getCompanyVO().getAddress());
                    longitude = response.getData().getCompanyVO().getLongitude();
                    latitude = response.getData().getCompanyVO().getLatitude();
                    contactPhone = (response.getData().getCompanyVO().getPhone() == null ? "--" : response.getData().getCompanyVO().getPhone());
                    String contactName = (response.getData().getCompanyVO().getContactName() == null ? "--" : response.getData().getCompanyVO().getContactName());
                    mUserContactTV.setText(contactName + " " + contactPhone);
                }

                mNoticeTV.setText(response.getData().getWorkDesc());

                // Type 1 shows the fault panel and type 2 the maintenance panel; any other type
                // leaves both panels as the previous load set them.
                if(response.getData().getWorkType() == 1) {
                    mFaultLayout.setVisibility(View.VISIBLE);
                    mOperationLayout.setVisibility(View.GONE);
                    if (response.getData().getFaultVO() != null) {
                        mFaultNumTV.setText(response.getData().getFaultVO().getFaultId());
                        // Needed for the span built below to receive taps; without a movement
                        // method the "more" link would not be clickable.
                        mFaultContent.setMovementMethodDefault();
                        String reportError = (response.getData().getFaultVO().getReportError() == null ? "" : response.getData().getFaultVO().getReportError());

                        // The label appended here is the text buildFaultLinkSpan searches for;
                        // e.g. reportError "x" becomes "x " plus the label, and only the label
                        // becomes a link.
                        StringBuffer sb = new StringBuffer(reportError).append(" " + getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text));
                        mFaultContent.setText(buildFaultLinkSpan(sb.toString(), response.getData().getWorkType()));

                        Date date3 = new Date(response.getData().getFaultVO().getTime());
                        mFaultTimeTV.setText(response.getData().getFaultVO().getTime() == 0L ? "--" : sdf.format(date3));
                    }
                } else if(response.getData().getWorkType() == 2){
                    mFaultLayout.setVisibility(View.GONE);
                    mOperationLayout.setVisibility(View.VISIBLE);
                    if (response.getData().getMaintainVO() != null) {
                        maintainId = response.getData().getMaintainVO().getId();
                        mOperationNumTV.setText(maintainId);
                        mOpenationContentTV.setMovementMethodDefault();
                        String mReviseDesc = (response.getData().getMaintainVO().getReviseDesc() == null ? "" : response.getData().getMaintainVO().getReviseDesc());

                        StringBuffer sb = new StringBuffer(mReviseDesc).append(" " + getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text));
                        mOpenationContentTV.setText(buildFaultLinkSpan(sb.toString(), response.getData().getWorkType()));

                        Date date3 = new Date(response.getData().getMaintainVO().getCreateTime());
                        mOperationTimeTV.setText(response.getData().getMaintainVO().getCreateTime() == 0L ? "--" : sdf.format(date3));
                    }
                }

                // The list is refilled in place, so the adapter sees the new items after
                // notifyDataSetChanged.
                devices.clear();
                List<DeviceBasicVO> deviceList = response.getData().getDeviceBasicVOS();
                if (deviceList != null && deviceList.size() != 0) {
                    mDeviceListTitleTV.setVisibility(View.VISIBLE);
                    for (int index = 0; index < deviceList.size(); index++) {
                        devices.add(deviceList.get(index));
                    }
                } else {
                    mDeviceListTitleTV.setVisibility(View.GONE);
                }
                // Spare-replacement requests send this first device's id; an order with several
                // devices still sends only the first.
                if (devices.size() > 0) {
                    deviceId = devices.get(0).getDeviceId();
                }
                deviceAdapter.notifyDataSetChanged();
            } else {
                mLoadingRL.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mLoadingTipTV.setText(getResources().getString(R.string.label_null_data_text));
            }
        }
        // User info is requested after each work-list result, including the no-data cases, so the
        // listener is updated either way.
        String accessToken = (String) prefsStore.getValue("access_token", null);
        if (accessToken != null) {
            ((UserInfoPresenter3) presenter).loadUserInfo(accessToken);
        }
    }

    /**
     * Requests only the user info; the work list itself is not reloaded here.
     */
    public void retryWorkListLoad() {
        String accessToken = (String) prefsStore.getValue("access_token", null);
        if (accessToken != null) {
            ((UserInfoPresenter3) presenter).loadUserInfo(accessToken);
        }
    }

    @Override
    public void onUserInfoDisplayed(UserInfoVO response) {
        // A fragment restored without setUserInfoListener has no listener and skips it.
        if (userInfoListener != null) {
            userInfoListener.onUserInfo(response);
        }
    }

    /**
     * Every failure shows the generic fail text and hides the content, even if content from an
     * earlier load was on screen.
     */
    @Override
    public void onErrorMessage(String errorMessage) {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Only the loading layout's spinner is stopped here; user info is then still requested
        // with the stored token.
        if(mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
        String accessToken = (String) prefsStore.getValue("access_token", null);
        if (accessToken != null) {
            ((UserInfoPresenter3) presenter).loadUserInfo(accessToken);
        }
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initTopBar() {

    }

    /**
     * Binds views to the root returned by the base class; the binding handle is needed later for
     * unbinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 布局View的创建
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, rootView);

        return rootView;// 返回获得View
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here keep a late broadcast or result from writing to
        // released views.
        unbinder2.unbind();
        getActivity().unregisterReceiver(workListReceiver);
    }

    /**
     * One handler for all five clickable views; the two spare buttons share a branch and differ
     * only by the extra flag.
     */
    @OnClick({R.id.spare_replace_button, R.id.finish_worklist_button, R.id.re_spare_replace_button, R.id.user_location_textview,R.id.user_contact_textview})
    protected void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.spare_replace_button:
            case R.id.re_spare_replace_button:
                intent = new Intent(getActivity(), SpareReplaceActivity.class);
                // The work id comes from the displayed text, so it is whatever the last successful
                // load wrote, or empty before any load.
                intent.putExtra("workId", mWorklistNumTV.getText().toString());
                intent.putExtra("deviceId", deviceId);
                if(view.getId() == R.id.re_spare_replace_button){
                    intent.putExtra("is_re_spare_replace", true);
                }
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(intent, 1);

                break;
            case R.id.finish_worklist_button:
                intent = new Intent(getActivity(), FinishWorkListActivity.class);
                intent.putExtra("workId", mWorklistNumTV.getText().toString());
                startActivity(intent);
                break;
            case R.id.user_location_textview:
                intent=new Intent(getActivity(), UserLocationActivity.class);
                intent.putExtra("user_longitude", longitude);
                intent.putExtra("user_latitude",latitude);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putExtra("user_location",mUserLocationTV.getText().toString());
                startActivity(intent);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; with no phone known the
            // number is "--".
            case R.id.user_contact_textview:
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contactPhone));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only request 1 with result code 1 counts as success: a message is shown and the work list
     * reloads. Any other result code, including Activity.RESULT_OK (-1), does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    DialogUtils.showMessage(getActivity(), getResources().getString(R.string.label_submit_success_text));
                    accessToken = (String) prefsStore.getValue("access_token", null);
                    if (accessToken != null) {
                        ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
                    }
                }
                break;
        }
    }

    /**
     * Built once in initViews through initMapPopup; the three text fields below are its options.
     */
    private PopupWindow mapAppPopup;

    private TextView baiduTV;

    private TextView gaodeTV;

    private TextView cancelTV;

    private void initMapPopup(){
        // The window attributes are captured here so the dismiss listener can write them back with
        // full opacity.
        final WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_window_map_app_selected, null, false);

        baiduTV = (TextView) contentView.findViewById(R.id.baidu_textview);
        gaodeTV = (TextView) contentView.findViewById(R.id.gaode_textview);
        cancelTV = (TextView) contentView.findViewById(R.id.cancel_textview);

//创建PopupWindow对象
        mapAppPopup = new PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );


        //点击其他地方消失,点back键消失
        mapAppPopup.setFocusable(true);
        mapAppPopup.setTouchable(true);
        mapAppPopup.setOutsideTouchable(true);
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // platform versions.
        mapAppPopup.setBackgroundDrawable(new BitmapDrawable());
        mapAppPopup.setAnimationStyle(R.style.popup_window_bottom);

        mapAppPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

//popupwindow关闭时恢复背景透明度
        mapAppPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1.0f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapAppPopup.dismiss();
            }
        });

        baiduTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent starts only when the package check passes; otherwise a message is
                // shown. In both cases the popup is dismissed afterwards.
                if(isAppInstalled(getActivity(), "com.baidu.BaiduMap")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/direction?origin=杭州紫金广场&destination=杭州火车东站&mode=transit&sy=3&index=10&target=1&src=andr.baidu.openAPIdemo"));
                    startActivity(intent);
                } else{
                    DialogUtils.showMessage(getActivity(), R.string.label_operation_current_worklist_no_baidu_map_text);
                }
                mapAppPopup.dismiss();
            }
        });


        gaodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAppInstalled(getActivity(), "com.autonavi.minimap")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("androidamap://route?sourceApplication=DemoProject&sname=杭州紫金广场&dname=杭州火车东站&dev=0&m=0&t=2"));
                    startActivity(intent);
                } else{
                    DialogUtils.showMessage(getActivity(), R.string.label_operation_current_worklist_no_gaode_map_text);
                }
                mapAppPopup.dismiss();
            }
        });


    }

    /**
     * Scans every installed package and returns true at the first one whose toString() contains
     * the given name; returns false when the list is null or nothing matches.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                packageInfo = pinfo.get(i);
                if (packageInfo != null && packageInfo.toString() != null && packageInfo.toString().contains(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inner gaps use spacing, while the outer edges of the strip use QMUIDisplayHelper.dp2px(getActivity(), 20). A
     * single item gets both edge values.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Left edge value when parent.getChildAdapterPosition(view) is 0, otherwise spacing.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = QMUIDisplayHelper.dp2px(getActivity(), 20);
            } else {
                outRect.left = spacing;
            }
            // Right edge value when parent.getChildAdapterPosition(view) equals the last adapter index, otherwise
            // spacing.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = QMUIDisplayHelper.dp2px(getActivity(), 20);
            } else {
                outRect.right = spacing;
            }
            // Top and bottom always get spacing. Example with three items and spacing 15: item 0
            // gets left 20 dp and right 15, item 1 gets 15 on both sides, and item 2 gets left 15
            // and right 20 dp.
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

    /**
     * Inner class, so it reloads with the fragment's prefsStore and presenter; it must not receive
     * after onDestroyView unregisters it.
     */
    public class CurrentWorkListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_current_worklist_view".equals(intent.getAction()) ||
                    "update_current_and_unfinished_worklist".equals(intent.getAction())) {
                accessToken = (String) prefsStore.getValue("access_token", null);
                if (accessToken != null) {
                    ((UserInfoPresenter3) presenter).loadWorkList(accessToken);
                }
            }
        }
    }

    /**
     * Null until setUserInfoListener is called; onUserInfoDisplayed checks for that.
     */
    private CurrentWorkListFragment.UserInfoListener userInfoListener;

    public void setUserInfoListener(CurrentWorkListFragment.UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    public interface UserInfoListener {
        void onUserInfo(UserInfoVO response);
    }


    /**
     * Marks every occurrence of the "more" label in content as a touchable link. After each match
     * the search continues just past it: for "ab more" with label "more", the first span covers 3
     * to 7, the next search starts at 7, finds nothing, and ends the loop.
     */
    private SpannableString buildFaultLinkSpan(String content, final int workType) {
        String clickText = getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text);
        SpannableString spannableString = new SpannableString(content);
        // 找到特殊标记的位置
        int startIndex = 0;
        while (true) {
            final int index = content.indexOf(clickText, startIndex);
            if (index > -1) {
                startIndex = index + clickText.length();
                spannableString.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(getResources().getColor(R.color.theme_color_blue),
                                getResources().getColor(R.color.theme_color_blue_light),
                                getResources().getColor(R.color.theme_color_light),
                                getResources().getColor(R.color.theme_color_light)) {
                            @Override
                            public void onSpanClick(View widget) {
                                Intent intent;
                                // workType is fixed when the span is built, but faultId and
                                // maintainId are read at tap time. Type 1 opens the fault screen
                                // and type 2 the maintenance screen; other types ignore the tap.
                                if (workType == 1) {
                                    intent = new Intent(getActivity(), DeviceFaultActivity.class);
                                    intent.putExtra("faultId", faultId);
                                    startActivity(intent);
                                } else if(workType == 2) {
                                    intent = new Intent(getActivity(), OperationInfoActivity.class);
                                    intent.putExtra("maintainId", maintainId);
                                    startActivity(intent);
                                }
                            }
                        }
                        , index, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        return spannableString;
    }
}
