/*
 * Shows one work order's details and drives the actions that move it to its next status. initData
 * reads the access token and user role from shared preferences, takes the work id from the
 * launching intent and asks the WorkOrderPresenter to load that order. The presenter answers
 * through the WorkOrderActionCallback methods, chiefly onWorkListResponseLoaded, which fills every
 * section and picks which action buttons to show from the order's status and the stored role.
 * onViewClick either opens a follow-up screen with startActivityForResult or calls the presenter
 * directly. onActivityResult and the success callbacks then reload the order. Reloads always use
 * the id from the intent, while outgoing requests use the id returned by the server, and click
 * handlers read fields that only a completed load fills in.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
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
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.CurrentWorklistDeviceAdapter;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.WorkOrderPresenter;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.ui.view.WorkOrderActionCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shared state between the load callback and the click handlers: every non-view field below is
 * written by initData or onWorkListResponseLoaded and read later by clicks, so button handlers see
 * the values of the most recent successful load.
 */
public class WorkListDetailActivity extends BaseActivity implements WorkOrderActionCallback{
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    /**
     * Two refresh layouts exist: mContentRL wraps the filled-in details and mLoadingRL wraps the
     * loading or error tip; initData gives both the same reload listener, so a pull on either view
     * refetches the order.
     */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.worklist_status_textview)
    TextView mWorklistStatusTV;
    @BindView(R.id.user_name)
    TextView mUserNameTV;
    @BindView(R.id.user_area)
    TextView mUserAreaTV;
    @BindView(R.id.worklist_num_textview)
    TextView mWorklistNumTV;
    @BindView(R.id.worklist_start_time_textview)
    TextView mWorklistStartTimeTV;
    @BindView(R.id.worklist_end_time_textview)
    TextView mWorklistEndTimeTV;
    @BindView(R.id.worklist_type_textview)
    TextView mWorklistTypeTV;
    @BindView(R.id.package_state_textview)
    TextView mPackageStateTV;
    @BindView(R.id.user_location_textview)
    TextView mUserLocationTV;
    @BindView(R.id.user_contact_textview)
    TextView mUserContactTV;
    @BindView(R.id.operation_people_phone_textview)
    TextView mOperationerPhoneTV;
    @BindView(R.id.regional_head_phone_textview)
    TextView mRegionalHeadPhoneTV;
    @BindView(R.id.notice_textview)
    TextView mNoticeTV;
    @BindView(R.id.package_state_information_textview)
    TextView mPackageStateInfoTV;
    @BindView(R.id.package_time_textview)
    TextView mPackageTimeTV;
    @BindView(R.id.part_list_textview)
    TextView mPartListTV;
    @BindView(R.id.fault_layout)
    LinearLayout mFaultLayout;
    @BindView(R.id.fault_num_textview)
    TextView mFaultNumTV;
    @BindView(R.id.fault_content)
    QMUISpanTouchFixTextView mFaultContent;
    @BindView(R.id.fault_time_textview)
    TextView mFaultTimeTV;
    @BindView(R.id.operation_layout)
    LinearLayout mOperationLayout;
    @BindView(R.id.operation_num_textview)
    TextView mOperationNumTV;
    @BindView(R.id.operation_time_textview)
    TextView mOperationTimeTV;
    @BindView(R.id.openation_content)
    QMUISpanTouchFixTextView mOpenationContentTV;
    @BindView(R.id.contract_num_textview)
    TextView mContractNumTV;
    @BindView(R.id.contract_matter_textview)
    TextView mContractMatterTV;
    @BindView(R.id.devices_recycler)
    RecyclerView mDevicesRecycler;
    @BindView(R.id.overhaul_content_textview)
    TextView mOverhaulContentTV;
    @BindView(R.id.overhaul_pic_layout)
    LinearLayout mOverhaulPicLayout;
    @BindView(R.id.overhaul_one_pic)
    SimpleDraweeView mOverhaulOnePic;
    @BindView(R.id.overhaul_two_pic)
    SimpleDraweeView mOverhaulTwoPic;
    @BindView(R.id.overhaul_three_pic)
    SimpleDraweeView mOverhaulThreePic;
    @BindView(R.id.evaluation_content_textview)
    TextView mEvaluationContentTV;
    @BindView(R.id.evaluation_score_textview)
    TextView mEvaluationScoreTV;
    @BindView(R.id.evaluation_layout)
    RelativeLayout mEvaluationLayout;
    @BindView(R.id.overhaul_information_layout)
    LinearLayout mOverhaulInfoLayout;
    @BindView(R.id.logistics_layout)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.check_result_layout)
    RelativeLayout mCheckResultLayout;
    @BindView(R.id.check_result_textview)
    TextView mCheckResultTV;
    @BindView(R.id.check_result_people_textview)
    TextView mCheckResultPeopleTV;
    @BindView(R.id.spare_replace_button)
    Button mSpareReplaceBtn;
    @BindView(R.id.re_spare_replace_button)
    Button mReSpareReplaceBtn;
    @BindView(R.id.finish_worklist_button)
    Button mFinishWorklistBtn;// 完成
    @BindView(R.id.edit_worklist_button)
    Button mEditWorklistBtn;
    @BindView(R.id.evaluation_button)
    Button mEvaluationBtn;// 评价已完成工单
    @BindView(R.id.examine_worklist_button)
    Button mExamineWorklistBtn;// 验收工单
    @BindView(R.id.confirm_button)
    Button mConfirmBtn;// 确认
    @BindView(R.id.confirm_create_worklist_button)
    Button mConfirmWorklistBtn;// 确认新建的工单
    @BindView(R.id.send_order_button)
    Button mSendOrderBtn;// 派工
    @BindView(R.id.begin_work_button)
    Button mBeginWorkBtn;// 开始工作
    @BindView(R.id.logistics_title_textview)
    TextView mLogisticsTitleTV;// 物流标题
    @BindView(R.id.confire_travel_button)
    Button mConfireTravelBtn;// 确认行程
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    /**
     * Read from preferences in initData; only beginWork and confirmTravel receive it, the other
     * presenter calls here pass just the work id.
     */
    private String accessToken="";
    /**
     * deviceUser, deviceId and workDesc are copied from each loaded response and forwarded
     * unchanged to the edit screen; deviceId also goes to both spare-replacement launches.
     */
    private String deviceUser="";
    private String deviceId="";
    private String workDesc="";
    /**
     * Holds the last loaded execution description, possibly null; the confirm click substitutes
     * "--" when it is null or empty.
     */
    private String executionDesc="";
    /**
     * Replaced by a new PopupWindow on every preview, and the tap listener dismisses whatever this
     * field holds at tap time, which is the most recently shown preview.
     */
    private PopupWindow photoPopupWindow;

    /**
     * Only assigned in initData; onWorkListResponseLoaded clears and refills this same list object
     * instead of reassigning it, so it stays the list handed to the adapter's constructor.
     */
    private CurrentWorklistDeviceAdapter deviceAdapter;
    private List<DeviceBasicVO> deviceList;

    /**
     * Filled by splitting the response's comma-separated photo string; it is only reassigned when
     * that string is non-empty, so otherwise it keeps its previous contents, and the three picture
     * clicks read indexes 0, 1 and 2 of it.
     */
    private String[] photoUrls;

    /**
     * Taken from the "workid" intent extra and used for every reload; mWorkListId below is the id
     * the server returns and is the one sent with actions and passed to other screens.
     */
    private String workId;
    // 用户角色
    private String userRole="";
    // 用户联系方式
    private String userPhone = "";
    // 区域主管联系方式
    private String regionalHeadPhone;
    // 运维人员联系方式
    private String operationPhone;
    /**
     * Request codes for startActivityForResult, matched as case labels in onActivityResult; both
     * spare-replacement buttons share spareReplaceRequestCode, so their results are handled
     * identically.
     */
    private final int editRequestCode = 1;
    private final int sendOrderRequestCode = 2;
    private final int finishRequestCode = 3;
    private final int confirmRequestCode = 4;
    private final int evaluationRequestCode = 5;
    private final int spareReplaceRequestCode = 6;
    private final int examineRequestCode = 7;
    /**
     * Passed to FinishWorkListActivity as the "worklist_activity_type" extra.
     */
    private final int workListActivityType = 1;

    /**
     * Kept as the raw strings from the company record and passed unchanged to
     * UserLocationActivity; they stay empty when the response has no company.
     */
    private String userLongitude = "";
    private String userLatitude = "";
    // 接口返回的工单ID
    private String mWorkListId = "";
    // 故障ID
    private String faultId = "";
    // 运维ID
    private String maintainId = "";


    /**
     * Every presenter call in this class casts presenter to WorkOrderPresenter, so the presenter
     * built here must be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createWorkListPresenter();
    }

    /**
     * Adds nothing beyond the base class; views and data are set up in the initVars, initData and
     * initTopBar hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list_detail;
    }

    /**
     * Separate factory so a subclass can supply its own presenter; it must still return a
     * WorkOrderPresenter or subclass, or the casts throw ClassCastException.
     */
    protected WorkOrderPresenter createWorkListPresenter() {
        return new WorkOrderPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    /**
     * Starts in the loading state, reads credentials, fires the first load and wires the refresh
     * gestures and the horizontal device list; the content only appears once
     * onWorkListResponseLoaded receives data.
     */
    @Override
    protected void initData() {
        // Loading view first, content hidden, so nothing half-filled is visible before the first
        // response arrives.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // The token and role are read once here; the role string decides button visibility in
        // every later load, and an empty role matches no case, so no action button shows.
        SharedPreferenceHelper spHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));

        accessToken = (String) spHelper.getValue("access_token", "");
        userRole = (String) spHelper.getValue("user_role", "");

        // getStringExtra yields null when the extra is absent, and that null is then what the
        // initial load and every reload send.
        workId = getIntent().getStringExtra("workid");
        ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
        // A submit flag of 1 means the launching screen just submitted something, so a success
        // dialog is shown on arrival; any other value, including the default 0, shows nothing.
        int submitFlag = getIntent().getIntExtra("submit", 0);
        if (submitFlag==1) {
            DialogUtils.showSuccess(this, getResources().getString(R.string.label_submit_success_text));
        }

        // Pull-to-refresh on the content view reloads the same work id; the spinner is stopped in
        // onWorkListResponseLoaded.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
            }
        });

        // Pull on the loading or error view retries the same load.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
            }
        });

        // Empty until the first response; onWorkListResponseLoaded fills it and notifies the
        // adapter.
        deviceList = new ArrayList<DeviceBasicVO>();
        deviceAdapter = new CurrentWorklistDeviceAdapter(this, deviceList);
        // Tapping a device opens its detail screen with the id the adapter reports.
        deviceAdapter.setDeviceSelectListener(new CurrentWorklistDeviceAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelected(String deviceId) {
                Intent intent = new Intent(WorkListDetailActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        // Devices scroll sideways in one row.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDevicesRecycler.setLayoutManager(llm);

        // SpaceItemDecoration gets 15, used as raw pixels for the gaps between devices, while the
        // outer edges use 20 dp converted to pixels.
        mDevicesRecycler.setItemAnimator(new DefaultItemAnimator());
        // 设置间隔线
        mDevicesRecycler.addItemDecoration(new SpaceItemDecoration(15));

        mDevicesRecycler.setAdapter(deviceAdapter);


    }

    @Override
    protected void initTopBar() {
        // Makes the status bar translucent before the top bar is styled.
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(R.string.label_operation_worklist_detail_title);
        // The back button only finishes this activity; no result is set for the caller.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for all clickable views, dispatching on view id; most actions use mWorkListId,
     * so they rely on a load having completed, and the action buttons are only made visible by a
     * load.
     */
    @OnClick({R.id.finish_worklist_button, R.id.edit_worklist_button, R.id.spare_replace_button,
            R.id.operation_people_phone_textview, R.id.regional_head_phone_textview, R.id.confirm_create_worklist_button,
            R.id.send_order_button, R.id.begin_work_button, R.id.logistics_layout,
            R.id.overhaul_one_pic, R.id.overhaul_two_pic, R.id.overhaul_three_pic,
            R.id.confirm_button, R.id.user_contact_textview, R.id.evaluation_button,
            R.id.examine_worklist_button, R.id.user_location_textview, R.id.re_spare_replace_button,
            R.id.confire_travel_button, R.id.package_state_textview})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.finish_worklist_button:
                // 跳到完成工单界面
                Intent intent = new Intent(this, FinishWorkListActivity.class);
                // Passes the server's work id and the fixed activity type 1; the result comes back
                // under finishRequestCode.
                intent.putExtra("workId", mWorkListId);
                intent.putExtra("worklist_activity_type", workListActivityType);
                startActivityForResult(intent, finishRequestCode);
                break;
            case R.id.edit_worklist_button:
                // 跳到编辑修改工单界面
                Intent editIntent = new Intent(this, EditWorkListActivity.class);
                // The edit screen receives the current owner, device and description so it can
                // prefill them; a result code of 1 triggers a reload.
                editIntent.putExtra("worklist_id", mWorkListId);
                editIntent.putExtra("device_user", deviceUser);
                editIntent.putExtra("device_id", deviceId);
                editIntent.putExtra("work_desc", workDesc);
                startActivityForResult(editIntent, editRequestCode);
                break;
            case R.id.spare_replace_button:
                // 发起备件更换
                Intent spareReplaceIntent = new Intent(this, SpareReplaceActivity.class);
                // First spare replacement, for the device attached to this order.
                spareReplaceIntent.putExtra("deviceId", deviceId);
                spareReplaceIntent.putExtra("workId", mWorkListId);
                startActivityForResult(spareReplaceIntent, spareReplaceRequestCode);
                break;
            case R.id.operation_people_phone_textview:
                // "--" is the placeholder written by onWorkListResponseLoaded when the server has
                // no phone, so both it and an empty string show the no-phone notice instead of
                // dialing.
                if ("".equals(operationPhone) || "--".equals(operationPhone)) {
                    DialogUtils.showInfo(this,
                            getResources().getString(R.string.label_no_phone_text));
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent dailIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:"+ operationPhone);
                    dailIntent.setData(data);
                    startActivity(dailIntent);
                }

                break;
            case R.id.user_contact_textview:
                // Same empty or "--" check as above, for the customer contact number taken from
                // the company record.
                if ("".equals(userPhone) || "--".equals(userPhone)) {
                    DialogUtils.showInfo(this,
                            getResources().getString(R.string.label_no_phone_text));
                } else {
                    Intent dailIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:"+ userPhone);
                    dailIntent.setData(data);
                    startActivity(dailIntent);
                }
                break;
            case R.id.regional_head_phone_textview:
                // Same check for the regional head's number.
                if ("".equals(regionalHeadPhone) || "--".equals(regionalHeadPhone)) {
                    DialogUtils.showInfo(this,
                            getResources().getString(R.string.label_no_phone_text));
                } else {
                    Intent dailIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:"+ regionalHeadPhone);
                    dailIntent.setData(data);
                    startActivity(dailIntent);
                }
                break;
            case R.id.confirm_create_worklist_button:
                // Shows a blocking loading dialog and asks the presenter to accept the newly
                // created order; the outcome arrives through one of the callback methods.
                DialogUtils.showLoading(this, getString(R.string.label_submiting_text));
                ((WorkOrderPresenter) presenter).generateWorkList(mWorkListId);
                break;
            case R.id.send_order_button:
                // 派工
                Intent sendOrderIntent = new Intent(this, SendOrderActivity.class);
                // Opens dispatching; a result code of 1 reloads the order.
                sendOrderIntent.putExtra("work_id", mWorkListId);
                startActivityForResult(sendOrderIntent, sendOrderRequestCode);
                break;
            case R.id.begin_work_button:
                // 开始工作
                DialogUtils.showLoading(this, getString(R.string.label_submiting_text));
                ((WorkOrderPresenter) presenter).beginWork(mWorkListId, accessToken);
                // Broadcast with action "update_current_and_unfinished_worklist" so receivers can
                // refresh their order lists.
                Intent updateWorklistSpareIntent = new Intent();
                updateWorklistSpareIntent.setAction("update_current_and_unfinished_worklist");
                sendBroadcast(updateWorklistSpareIntent);
                break;
            case R.id.overhaul_one_pic:
                // Picture views are only visible for indexes that exist in photoUrls, so each case
                // reads an index that the last load with photos filled.
                showPhotoPreview(photoUrls[0]);
                break;
            case R.id.overhaul_two_pic:
                showPhotoPreview(photoUrls[1]);
                break;
            case R.id.overhaul_three_pic:
                showPhotoPreview(photoUrls[2]);
                break;
            // Both the logistics block and the package-state text open the same logistics screen
            // with the server's work id.
            case R.id.logistics_layout:
                Intent logisticIntent = new Intent(this, LogisticInformationActivity.class);
                logisticIntent.putExtra("workListId", mWorkListId);
                startActivity(logisticIntent);
                break;
            case R.id.package_state_textview:
                // 查看物流详情
                startActivity(new Intent(this, LogisticInformationActivity.class).putExtra("workListId", mWorkListId));
                break;
            case R.id.confirm_button:
                // 跳到确认工单界面
                Intent confirmIntent = new Intent(this, ConfirmationWorkListActivity.class);
                confirmIntent.putExtra("workId", mWorkListId);
                // The confirm screen always gets a non-empty description: null or "" becomes "--".
                String description = "--";
                if (executionDesc != null && executionDesc.length() != 0) {
                    description = executionDesc;
                }
                confirmIntent.putExtra("execution_desc", description);
                startActivityForResult(confirmIntent, confirmRequestCode);
                break;
            case R.id.evaluation_button:
                // 评价
                Intent evaluationIntent = new Intent(this, EvaluationWorkListActivity.class);
                evaluationIntent.putExtra("workId", mWorkListId);
                startActivityForResult(evaluationIntent, evaluationRequestCode);
                break;
            case R.id.re_spare_replace_button:
                // 备件更换
                Intent spareReplaceResIntent = new Intent(this, SpareReplaceActivity.class);
                spareReplaceResIntent.putExtra("deviceId", deviceId);
                spareReplaceResIntent.putExtra("workId", mWorkListId);
                // Same screen and request code as the first replacement, with is_re_spare_replace
                // set to true to mark a repeated request.
                spareReplaceResIntent.putExtra("is_re_spare_replace", true);
                startActivityForResult(spareReplaceResIntent, spareReplaceRequestCode);
                break;
            case R.id.examine_worklist_button:
                // 验收
                Intent examineIntent = new Intent(this, ExamineWorkListActivity.class);
                examineIntent.putExtra("workId", mWorkListId);
                startActivityForResult(examineIntent, examineRequestCode);
                break;
            case R.id.confire_travel_button:
                // Shows the updating-travel dialog; a status of 0 in onWorkOrderSubmitted hides
                // the travel button and shows success.
                DialogUtils.showLoading(this,
                        getResources().getString(R.string.label_updating_travel_info_text));
                ((WorkOrderPresenter) presenter).confirmTravel(mWorkListId, accessToken);
                break;
            case R.id.user_location_textview:
                // Passes the coordinates plus the name and address as currently displayed, so it
                // reflects the texts set by the last load.
                Intent intentLocation = new Intent(this, UserLocationActivity.class);
                intentLocation.putExtra("user_longitude", userLongitude);
                intentLocation.putExtra("user_latitude", userLatitude);
                intentLocation.putExtra("user_name", mUserNameTV.getText().toString());
                intentLocation.putExtra("user_location", mUserLocationTV.getText().toString());
                startActivity(intentLocation);
                break;
        }
    }

    /**
     * Every known request code is handled the same way: only a result code of exactly 1 shows
     * success, starts the content spinner and reloads with workId. Activity.RESULT_OK is -1, so
     * screens returning RESULT_OK cause no reload, and unknown codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case editRequestCode:
                // Setting the spinner before the reload makes the later setRefreshing(false) in
                // onWorkListResponseLoaded close it.
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case sendOrderRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case finishRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case confirmRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case evaluationRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case spareReplaceRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
            case examineRequestCode:
                if (resultCode == 1) {
                    DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
                    mContentRL.setRefreshing(true);
                    ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
                }
                break;
        }
    }

    /**
     * Shows a full-screen zoomable preview of one image URL in a PopupWindow and dims the activity
     * window to half alpha until the popup is dismissed.
     */
    private void showPhotoPreview(String url) {
        // lp is the window's own attributes object; it is captured by the dismiss listener so the
        // same object is restored to alpha 1 later.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        View convertView = LayoutInflater.from(this)
                .inflate(R.layout.recycler_item_browse_pic, null, false);
        final PhotoDraweeView browsePic = (PhotoDraweeView) convertView.findViewById(R.id.browse_pic);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(url);
        // Passing the view's current controller lets Fresco reuse it instead of building from
        // scratch.
        builder.setOldController(browsePic.getController());
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // PhotoDraweeView needs the decoded image size to compute its zoom and scale;
                // without this update the image would not fit or zoom correctly.
                browsePic.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });

        browsePic.setController(builder.build());
        // 点击一下退出图片预览
        browsePic.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A single tap anywhere on the image closes the preview, which in turn runs the
                // dismiss listener that undims the window.
                photoPopupWindow.dismiss();
            }
        });
        // Match-parent in both directions makes the preview cover the whole screen.
        photoPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with outside-touchable lets the back key and outside touches dismiss
        // the popup.
        photoPopupWindow.setFocusable(true);
        photoPopupWindow.setTouchable(true);
        photoPopupWindow.setOutsideTouchable(true);
        photoPopupWindow.setAnimationStyle(R.style.popup_window_center);
        // Restoring alpha 1 here covers every way the popup closes: tap, back key or outside
        // touch.
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupWindow消失时取消背景变暗的效果
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 背景变暗
        lp.alpha = 0.5f;
        // The window is dimmed only after the popup is fully configured, just before it is shown.
        getWindow().setAttributes(lp);
        // Anchored centered on the view with id worklist_layout, which must exist in the inflated
        // layout; the offset is 0,0.
        photoPopupWindow.showAtLocation((View) findViewById(R.id.worklist_layout), Gravity.CENTER, 0, 0);
    }

    /**
     * Central load callback: stops both spinners, then either fills every section from getData()
     * or, when data is null, shows the server's status text on the loading view and leaves the
     * content hidden.
     */
    @Override
    public void onWorkListResponseLoaded(WorkListResponseDao responseDao) {
        // Both spinners are stopped because a load can be started by either refresh layout or by
        // code that set mContentRL refreshing.
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        // A null data block is the failure path; see the else branch at the end, which only
        // changes the tip text.
        if (responseDao.getData() != null) {
            mLoadingRL.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            // Copied into fields because the edit and spare-replacement clicks forward them later.
            deviceUser = responseDao.getData().getDeviceUser();
            deviceId = responseDao.getData().getDeviceId();
            workDesc = responseDao.getData().getWorkDesc();


            // The company block is optional; when it is missing, the name and area keep whatever
            // text they had before.
            if (responseDao.getData().getCompanyVO() != null) {
                mUserNameTV.setText(responseDao.getData().getCompanyVO().getName());
                mUserAreaTV.setText(responseDao.getData().getCompanyVO().getAreaName());
            }

            // faultId is read when the "more" link in the fault text is clicked; mWorkListId
            // becomes the id used by every action button.
            faultId = responseDao.getData().getFaultId();
            mWorkListId = responseDao.getData().getWorkId();
            mWorklistNumTV.setText(mWorkListId);

            // The work type indexes the worklist_type array as type minus 1, so type 1 reads
            // element 0 and type 2 reads element 1; a type outside the array throws
            // ArrayIndexOutOfBoundsException.
            String[] worklistTypes = getResources().getStringArray(R.array.worklist_type);
            // 工单类型 1:故障 2:运维
            mWorklistTypeTV.setText(worklistTypes[responseDao.getData().getWorkType() - 1]);

            // Dates without time for the start and end fields, with hours and minutes for the
            // fault and maintenance times; all times are treated as epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A time of 0 means no value and shows "--"; otherwise, for example, a start time in
            // milliseconds is shown as a year-month-day date in the device's time zone.
            if (responseDao.getData().getTime() != 0) {
                Date date = new Date(responseDao.getData().getTime());
                String startTime = sdf.format(date);
                mWorklistStartTimeTV.setText(startTime);
            } else {
                mWorklistStartTimeTV.setText("--");
            }

            if (responseDao.getData().getFinishTime() != 0) {
                Date date = new Date(responseDao.getData().getFinishTime());
                String startTime = sdf.format(date);
                mWorklistEndTimeTV.setText(startTime);
            } else {
                mWorklistEndTimeTV.setText("--");
            }



            // A non-empty status name from the server wins; otherwise the numeric status picks the
            // label.
            if (responseDao.getData().getStatusName() != null && responseDao.getData().getStatusName().length() != 0) {
                mWorklistStatusTV.setText(responseDao.getData().getStatusName());
            } else {
                String[] worklistStatus = getResources().getStringArray(R.array.worklist_status);
                // The status string is parsed with Integer.valueOf and used minus 1 as the index,
                // so status "3" reads element 2; a non-numeric status throws
                // NumberFormatException.
                mWorklistStatusTV.setText(worklistStatus[Integer.valueOf(responseDao.getData().getStatus()) - 1]);
            }
            
            // Logs the raw status at error level under the tag "debug".
            Log.e("debug", "WorkListDetailActivity updateWorkListDetailView " + responseDao.getData().getStatus());

            // All action buttons are hidden first so a reload after a status change never leaves a
            // button from the previous status visible; the switch below re-shows only those that
            // apply.
            mEditWorklistBtn.setVisibility(View.GONE);
            mConfirmWorklistBtn.setVisibility(View.GONE);
            mSendOrderBtn.setVisibility(View.GONE);
            mBeginWorkBtn.setVisibility(View.GONE);
            mFinishWorklistBtn.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
            mEvaluationBtn.setVisibility(View.GONE);
            mSpareReplaceBtn.setVisibility(View.GONE);
            mReSpareReplaceBtn.setVisibility(View.GONE);
            mExamineWorklistBtn.setVisibility(View.GONE);

            // Parses the status again and shows buttons for the pair of status and role; any
            // status not listed, such as 9, leaves every button hidden. Role strings must match
            // exactly.
            switch (Integer.valueOf(responseDao.getData().getStatus())) {
                case 1:
                    // Status 1: only the area manager role gets the accept button.
                    if ("Role.Operation.Area.Manager".equals(userRole)) {
                        // 如果当前角色是区域主管，则可以看到接单按钮
                        mConfirmWorklistBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 2: staff see both the repeated spare-replacement and the finish button;
                // this is also the only status that shows the check-result block further down.
                case 2:
                    if ("Role.Operation.Staff".equals(userRole)) {
                        // 运维人员完成工单
                        mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                        mFinishWorklistBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 3: only the area manager gets the dispatch button.
                case 3:
                    if ("Role.Operation.Area.Manager".equals(userRole)) {
                        // 如果当前角色是区域主管，则可以看到派单按钮
                        mSendOrderBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 4: only staff get the start-work button.
                case 4:
                    if ("Role.Operation.Staff".equals(userRole)) {
                        // 如果当前角色是运维人员，则可以开始工单
                        mBeginWorkBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 5: staff always see finish; for work type 1 they also get the first
                // replacement button when the spare list is null or empty, and the
                // repeated-replacement button otherwise, so exactly one of the two shows.
                case 5:
                    if ("Role.Operation.Staff".equals(userRole)) {
                        mFinishWorklistBtn.setVisibility(View.VISIBLE);
                        // 如果是故障，并且备件列表size等于0，则可以发起备件更换;
                        // 如果大于0，重新发起备件更换
                        if (responseDao.getData().getWorkType() == 1) {
                            if (responseDao.getData().getSparePartsList() == null || responseDao.getData().getSparePartsList().size() == 0) {
                                mSpareReplaceBtn.setVisibility(View.VISIBLE);
                            } else {
                                mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                // Status 6: the two role checks are independent, so staff see repeated replacement
                // and the area manager sees the examine button.
                case 6:
                    if ("Role.Operation.Staff".equals(userRole)) {
                        // 运维人员可重新发起备件更换
                        mReSpareReplaceBtn.setVisibility(View.VISIBLE);
                    }
                    if ("Role.Operation.Area.Manager".equals(userRole)) {
                        // 区域主管验收
                        mExamineWorklistBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 7: only the area manager gets the confirm button.
                case 7:
                    if ("Role.Operation.Area.Manager".equals(userRole)) {
                        mConfirmBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 8: any of the four corporation or device roles can evaluate; operation
                // roles see no button here.
                case 8:
                    if ("Role.Corporation.Admin".equals(userRole) ||
                            "Role.Corporation.Staff".equals(userRole) ||
                            "Role.Device.Admin".equals(userRole) ||
                            "Role.Device.Staff".equals(userRole)) {
                        // 评价工单
                        mEvaluationBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 10: staff see only the finish button.
                case 10:
                    if ("Role.Operation.Staff".equals(userRole)) {
                        mFinishWorklistBtn.setVisibility(View.VISIBLE);
                    }
                    break;
            }


            // Contact fields are only refreshed when the company block exists; a null phone
            // becomes "--", which is the value the dial click treats as missing.
            if (responseDao.getData().getCompanyVO() != null) {
                // 用户名或地点信息(地址)
                mUserLocationTV.setText(responseDao.getData().getCompanyVO().getAddress());

                userLongitude = responseDao.getData().getCompanyVO().getLongitude();
                userLatitude = responseDao.getData().getCompanyVO().getLatitude();
                // 电话
                userPhone = responseDao.getData().getCompanyVO().getPhone()==null?"--":responseDao.getData().getCompanyVO().getPhone();
                // 联系人名字
                String name = responseDao.getData().getCompanyVO().getContactName()==null?"--":responseDao.getData().getCompanyVO().getContactName();
                // Shown as the contact name and phone joined by one space, for example "Li 123" or
                // "-- --" when both are null.
                mUserContactTV.setText(name + " " +userPhone);
            }



            // 运维人员 电话
            operationPhone = responseDao.getData().getOperationOrdPhone()==null?"--":responseDao.getData().getOperationOrdPhone();
            // Same null to "--" rule for the operation staff's name and phone as for the customer
            // contact.
            String operationName = responseDao.getData().getOperationOrdName()==null?"--":responseDao.getData().getOperationOrdName();
            mOperationerPhoneTV.setText(operationName + " " + operationPhone);


            // 通知内容
            mNoticeTV.setText(responseDao.getData().getWorkDesc());


            // 合同编号 合同事项
            if (responseDao.getData().getDeviceBasicVOS() != null
                    && responseDao.getData().getDeviceBasicVOS().size() != 0) {
                // Contract number and item come from the first device only; with no devices the
                // two texts keep their previous values.
                mContractNumTV.setText(
                        responseDao.getData().getDeviceBasicVOS().get(0).getContractNumber());
                mContractMatterTV.setText(
                        responseDao.getData().getDeviceBasicVOS().get(0).getContractItem());
            }



            // Work type 1 shows the fault section and hides the maintenance one; type 2 does the
            // reverse; any other type leaves both sections as they were.
            if (responseDao.getData().getWorkType() == 1) {
                mFaultLayout.setVisibility(View.VISIBLE);
                mOperationLayout.setVisibility(View.GONE);
                // 故障
                 if (responseDao.getData().getFaultVO() !=null) {
                     // Lets the touchable span set below receive clicks in this text view.
                     mFaultContent.setMovementMethodDefault();
                     // 故障单号
                     mFaultNumTV.setText(responseDao.getData().getFaultVO().getFaultId());
                     // 故障内容
                     String faultText = responseDao.getData().getFaultVO().getReportError()==null?"":responseDao.getData().getFaultVO().getReportError();
                     // The text is the reported error, or "" when null, plus a space and the
                     // "more" label, so the label always ends the text and gets a clickable span.
                     StringBuffer faultStringBuffer = new StringBuffer(faultText);
                     faultStringBuffer.append(" "+getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text));
                     // The work type passed here decides where a click on the label leads: the
                     // fault screen for 1.
                     SpannableString ss = buildFaultSpan(faultStringBuffer.toString(), responseDao.getData().getWorkType());
                     mFaultContent.setText(ss);

                     // 故障时间
                     Date date = new Date(responseDao.getData().getFaultVO().getTime());
                     // A fault time of 0 shows "--"; the Date is built before the check, but only
                     // formatted when the time is non-zero.
                     String datetime = responseDao.getData().getFaultVO().getTime() == 0 ? "--" : dateFormat.format(date);
                     mFaultTimeTV.setText(datetime);
                 }
            } else {
                // 运维
                if (responseDao.getData().getWorkType() == 2) {
                    // Maintenance branch mirrors the fault branch, with maintainId taken from the
                    // maintenance record.
                    mFaultLayout.setVisibility(View.GONE);
                    mOperationLayout.setVisibility(View.VISIBLE);

                    if (responseDao.getData().getMaintainVO() !=null) {
                        mOpenationContentTV.setMovementMethodDefault();
                        // 运维单号
                        mOperationNumTV.setText(responseDao.getData().getMaintainVO().getId());
                        // Stored so the "more" link can open the maintenance screen with this id.
                        maintainId = responseDao.getData().getMaintainVO().getId();
                        // 运维内容
                        String opeationContentText = responseDao.getData().getMaintainVO().getReviseDesc()==null?"":responseDao.getData().getMaintainVO().getReviseDesc();
                        StringBuffer opeationContentStringBuffer = new StringBuffer(opeationContentText);
                        opeationContentStringBuffer.append(" "+getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text));
                        // Work type 2 here makes the link open the maintenance screen.
                        SpannableString operationSpan = buildFaultSpan(opeationContentStringBuffer.toString(), responseDao.getData().getWorkType());
                        mOpenationContentTV.setText(operationSpan);
                        // 创建时间
                        Date date = new Date(responseDao.getData().getMaintainVO().getCreateTime());
                        // A create time of 0 shows "--", otherwise date and minutes.
                        String datetime = responseDao.getData().getMaintainVO().getCreateTime() == 0 ? "--" : dateFormat.format(date);
                        mOperationTimeTV.setText(datetime);
                    }

                }
            }


            // 设备
            deviceList.clear();
            // Refilled in place, then the adapter is told the whole data set changed; a null
            // device list leaves the row empty.
            if (responseDao.getData().getDeviceBasicVOS() != null) {
                for (DeviceBasicVO device : responseDao.getData().getDeviceBasicVOS()) {
                    deviceList.add(device);
                }
            }
            // notifyDataSetChanged also triggers a new layout pass, so SpaceItemDecoration
            // recomputes which item is last.
            deviceAdapter.notifyDataSetChanged();



            // 区域主管联系人名字
            String regionalHeadName = responseDao.getData().getOperationAdName()==null?"--":responseDao.getData().getOperationAdName();
            // 区域主管联系方式
            regionalHeadPhone = responseDao.getData().getOperationAdPhone()==null?"--":responseDao.getData().getOperationAdPhone();
            // Same name-plus-phone format as the other contacts; regionalHeadPhone is kept for the
            // dial click.
            mRegionalHeadPhoneTV.setText(regionalHeadName + " " + regionalHeadPhone);

            // 审核结果
            if ("2".equals(responseDao.getData().getStatus())) {
                // Compares the raw status string to "2", unlike the parsed switch above, so a
                // status of "02" would parse to 2 but still hide this block.
                mCheckResultLayout.setVisibility(View.VISIBLE);
            } else {
                mCheckResultLayout.setVisibility(View.GONE);
            }
            // Examination notes and checker are written whether or not the block is visible.
            mCheckResultTV.setText(responseDao.getData().getExamineNotes());
            mCheckResultPeopleTV.setText(responseDao.getData().getCheckUser());

            // 工单评价
            mEvaluationLayout.setVisibility(View.VISIBLE);
            // 评分 评价
            if (responseDao.getData().getWorklistEvaluateVO() != null) {
                // Score text is the score followed by the score-unit label; with no evaluation,
                // "--" takes the score's place.
                mEvaluationContentTV.setText(responseDao.getData().getWorklistEvaluateVO().getEvaluate());
                String score = responseDao.getData().getWorklistEvaluateVO().getScore() +
                        getResources().getString(R.string.label_operation_worklist_detail_evaluation_score_value_text);
                mEvaluationScoreTV.setText(score);
            } else {
                mEvaluationContentTV.setText("--");
                String score = "--" +
                        getResources().getString(R.string.label_operation_worklist_detail_evaluation_score_value_text);
                mEvaluationScoreTV.setText(score);
            }
            // 执行信息

            String executionDescription = responseDao.getData().getExecutionDesc();
            // Saved for the confirm click, which replaces null or empty with "--".
            executionDesc = executionDescription;
            String photoUrls = responseDao.getData().getPhotoUrl();
            // Joins each spare part's new spare id with " , ", for example ids A and B give "A ,
            // B"; a null list gives "".
            StringBuffer sparePartsBf = new StringBuffer();
            if (responseDao.getData().getSparePartsList() != null) {
                for (int i=0; i<responseDao.getData().getSparePartsList().size(); i++) {
                    if (i == 0) {
                        // Each entry is cast to ReplaceVO, so a list holding any other type throws
                        // ClassCastException here.
                        sparePartsBf.append(((ReplaceVO) responseDao.getData().getSparePartsList().get(i)).getNewSpareId());
                    } else {
                        sparePartsBf.append(" , " + ((ReplaceVO) responseDao.getData().getSparePartsList().get(i)).getNewSpareId());
                    }

                }
            }
            String spareParts = sparePartsBf.toString();
            if (executionDescription == null && (photoUrls == null || photoUrls.length()<=0) && spareParts == null) {
                mOverhaulInfoLayout.setVisibility(View.VISIBLE);
            } else {
                // Null description becomes "--"; the overhaul section is shown and all three
                // pictures start hidden before the photo list decides which to show.
                executionDescription = executionDescription == null? "--" : executionDescription;
                spareParts = spareParts == null ? "--" : spareParts;
                mOverhaulInfoLayout.setVisibility(View.VISIBLE);
                mOverhaulContentTV.setText(executionDescription);
                mOverhaulOnePic.setVisibility(View.GONE);
                mOverhaulTwoPic.setVisibility(View.GONE);
                mOverhaulThreePic.setVisibility(View.GONE);
                // With no photo string the whole picture row is hidden, and photoUrls keeps the
                // array from an earlier load.
                if (photoUrls == null || photoUrls.length()<=0) {
                    mOverhaulPicLayout.setVisibility(View.GONE);
                } else {
                    mOverhaulPicLayout.setVisibility(View.VISIBLE);
                    // String.split on commas; no trimming, so "a, b" gives the second URL a
                    // leading space.
                    this.photoUrls = photoUrls.split(",");
                    // Only the first three URLs are loaded into the three picture views; later
                    // ones are ignored.
                    for (int k=0; k<this.photoUrls.length; k++) {
                        switch (k) {
                            case 0:
                                mOverhaulOnePic.setImageURI(this.photoUrls[k]);
                                break;
                            case 1:
                                mOverhaulTwoPic.setImageURI(this.photoUrls[k]);
                                break;
                            case 2:
                                mOverhaulThreePic.setImageURI(this.photoUrls[k]);
                                break;
                        }

                    }

                    // Shows as many pictures as there are URLs, up to three, for example two URLs
                    // show the first two views.
                    switch (this.photoUrls.length) {
                        case 1:
                            mOverhaulOnePic.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            mOverhaulOnePic.setVisibility(View.VISIBLE);
                            mOverhaulTwoPic.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            mOverhaulOnePic.setVisibility(View.VISIBLE);
                            mOverhaulTwoPic.setVisibility(View.VISIBLE);
                            mOverhaulThreePic.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Four or more URLs show all three views, covering lengths the switch has no
                    // case for.
                    if (this.photoUrls.length > 3) {
                        mOverhaulOnePic.setVisibility(View.VISIBLE);
                        mOverhaulTwoPic.setVisibility(View.VISIBLE);
                        mOverhaulThreePic.setVisibility(View.VISIBLE);
                    }
                }
                // The joined spare-part ids, "" when there are none.
                mPartListTV.setText(spareParts);
            }
            // 物流
            if (responseDao.getData().getCompleteLogisticsVO() != null) {
                // The logistics title and block appear only when a logistics record exists,
                // showing its time and latest logistics text.
                mLogisticsTitleTV.setVisibility(View.VISIBLE);
                mLogisticsLayout.setVisibility(View.VISIBLE);
                mPackageTimeTV.setText(responseDao.getData().getCompleteLogisticsVO().getTime());
                mPackageStateInfoTV.setText(responseDao.getData().getCompleteLogisticsVO().getLogistics());
            } else {
                mLogisticsTitleTV.setVisibility(View.GONE);
                mLogisticsLayout.setVisibility(View.GONE);
            }

            // The travel-confirmation button is considered only from status 8 upward, for example
            // status 10, and is hidden once isOver() is true.
            if (Integer.valueOf(responseDao.getData().getStatus()) >= 8) {
                mConfireTravelBtn.setVisibility(responseDao.getData().isOver() ? View.GONE : View.VISIBLE);
            } else {
                mConfireTravelBtn.setVisibility(View.GONE);
            }
        } else {
            // Load failure with a response: the loading view stays visible and shows the server's
            // status text; the user can pull to retry.
            mLoadingTipTV.setText(responseDao.getStatusText());
        }
    }

    /**
     * Switches back to the loading view with the fetch-failure text and stops its spinner; the
     * content spinner is not touched here.
     */
    @Override
    public void onWorkOrderPending() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * A status of 0 counts as success and hides the travel-confirmation button at once without
     * reloading; any other status shows the submit-failure dialog.
     */
    @Override
    public void onWorkOrderSubmitted(NullResponseDao response) {
        if (response.getStatus() == 0) {
            mConfireTravelBtn.setVisibility(View.GONE);
            DialogUtils.showSuccess(this, getResources().getString(R.string.label_submit_success_text));
        } else {
            DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
        }
    }

    /**
     * Shows the submit-failure dialog; no reload follows.
     */
    @Override
    public void onWorkOrderStarted() {
        DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
    }

    /**
     * No UI reaction.
     */
    @Override
    public void onWorkOrderPaused() {

    }

    /**
     * Shows the submit-failure dialog; onWorkOrderReopened also calls it for a non-zero status.
     */
    @Override
    public void onWorkOrderCompleted() {
        DialogUtils.showFail(this,
                getResources().getString(R.string.label_submit_fail_text));
    }

    /**
     * Status 0 shows success and reloads the order with the content spinner running; anything else
     * falls through to the failure dialog.
     */
    @Override
    public void onWorkOrderReopened(NullResponseDao response) {
        if (response.getStatus() == 0) {
            DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
            mContentRL.setRefreshing(true);
            ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
        } else {
            onWorkOrderCompleted();
        }
    }

    /**
     * Shows the submit-failure dialog; onWorkOrderTransferred reuses it for a non-zero status.
     */
    @Override
    public void onWorkOrderCancelled() {
        DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
    }

    /**
     * Same success-then-reload or failure pattern as onWorkOrderReopened.
     */
    @Override
    public void onWorkOrderTransferred(NullResponseDao response) {
        if (response.getStatus() == 0) {
            DialogUtils.showSuccess(this, getString(R.string.label_submit_success_text));
            mContentRL.setRefreshing(true);
            ((WorkOrderPresenter) presenter).loadWorkOrders(workId);
        } else {
            onWorkOrderCancelled();
        }
    }

    /**
     * No UI reaction.
     */
    @Override
    public void onWorkOrderClosed(NullResponseDao response) {

    }

    /**
     * Wraps every occurrence of the "more" label in text with a touchable span; clicking opens the
     * fault screen for work type 1 or the maintenance screen for type 2, and other types do
     * nothing.
     */
    private SpannableString buildFaultSpan(String text, final int workType) {
        String moreText = getResources().getString(R.string.label_operation_current_worklist_fault_content_more_text);
        SpannableString ss = new SpannableString(text);

        //循环，找出所有的搜索关键字
        for (int start = 0; ; ) {
            start = text.indexOf(moreText, start);

            // Example: with a 4-character label and text "abc " plus the label, indexOf returns 4,
            // so the span covers 4 to 8, the next search starts at 8 and finds nothing; if the
            // reported text itself contains the label, that occurrence is made clickable too.
            if (start > -1) {
                int end = start + moreText.length();

                //设置自定义的span
                ss.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(getResources().getColor(R.color.theme_color_blue),
                                getResources().getColor(R.color.theme_color_blue_light),
                                getResources().getColor(R.color.theme_color_light),
                                getResources().getColor(R.color.theme_color_light)) {
                            @Override
                            public void onSpanClick(View widget) {
                                // faultId and maintainId are read from the fields at click time,
                                // so they reflect the latest load rather than the values when the
                                // span was built.
                                if (workType == 1) {    // 跳到故障详情
                                    Intent faultIntent = new Intent(WorkListDetailActivity.this, DeviceFaultActivity.class);
                                    faultIntent.putExtra("faultId", faultId);
                                    startActivity(faultIntent);
                                } else if (workType == 2) { // 跳到维修详情
                                    Intent operationIntent = new Intent(WorkListDetailActivity.this, OperationInfoActivity.class);
                                    operationIntent.putExtra("maintainId", maintainId);
                                    startActivity(operationIntent);
                                }
                            }
                        },
                        start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Advancing to end is what stops the loop from finding the same match again
                // forever.
                start = end;
            } else {
                break;
            }
        }
        return ss;
    }

    /**
     * Gives each device item a 15 px gap on all sides, except that the first item's left edge and
     * the last item's right edge get 20 dp; a single item gets 20 dp on both sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 is the first item, which gets the wider left margin.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(WorkListDetailActivity.this, 20);
            } else {
                outRect.left = space;
            }
            // The last position is the item count minus 1, so with one item the same item also
            // gets the wide right margin.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(WorkListDetailActivity.this, 20);
            } else {
                outRect.right = space;
            }
            // Top and bottom always use the plain spacing.
            outRect.bottom = space;
            outRect.top = space;

        }


    }
}
