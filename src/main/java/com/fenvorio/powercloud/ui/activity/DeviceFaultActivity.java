/*
 * Shows one fault record. On every resume it asks FaultPresenter to load the fault whose id came
 * with the launching intent, and the results arrive through the FaultActionCallback methods.
 * onFaultLoaded fills the page and copies ids, phones, coordinates and device descriptions into
 * fields, which onViewClick later puts into intents for dialing, the map, diagnosis, invalidation
 * and work-order screens. The action buttons shown depend on the fault status and on the role
 * string read from preferences in initTopBar. A screen started for a result triggers a reload when
 * it returns result code 1.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.CurrentWorklistDeviceAdapter;
import com.fenvorio.powercloud.bean.ContractListItemDao;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListItemDao;
import com.fenvorio.powercloud.bean.vo.ContractVO;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.bean.vo.WorkListVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultPresenter;
import com.fenvorio.powercloud.ui.view.FaultActionCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceFaultActivity extends BaseActivity implements FaultActionCallback{

    /**
     * Delegates to newDeviceFaultPresenter, which builds a FaultPresenter around this activity.
     * Every later use of presenter in this class casts it to FaultPresenter before calling it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newDeviceFaultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_fault;
    }

    /**
     * Protected, so a subclass can supply its own FaultPresenter instance; createPresenter always
     * goes through this method.
     */
    protected FaultPresenter newDeviceFaultPresenter() {
        return new FaultPresenter(this);
    }

    @BindView(R.id.topbar) QMUITopBar mTopbar;
    /**
     * mLoadingLayout holds the tip shown while loading or after a failure. mContentLayout and its
     * pull-to-refresh wrapper mContentRL hold the loaded fault. onFaultLoaded and onFaultEmpty
     * switch which of the two is visible.
     */
    @BindView(R.id.loading_layout) SwipeRefreshLayout mLoadingLayout;
    @BindView(R.id.content_layout) ScrollView mContentLayout;
    @BindView(R.id.content_refresh_layout) SwipeRefreshLayout mContentRL;
    @BindView(R.id.loading_tip_textview) TextView mLoadingTipTV;
    @BindView(R.id.fault_report_button) Button mFaultReportBtn;
    @BindView(R.id.fault_id_textview) TextView mFaultIdTV;
    @BindView(R.id.fault_status_textview) QMUIRoundButton mFaultStatusTV;
    @BindView(R.id.fault_time_textview) TextView mFaultTimeTV;
    @BindView(R.id.device_diagnose_textview) QMUIRoundButton mDeviceDiagnoseTV;// 设备诊断按钮
    @BindView(R.id.fault_desc_textview) TextView mFaultDescTV;
    @BindView(R.id.user_name_textview) TextView mUserNameTV;
    @BindView(R.id.user_area_textview) TextView mUserAreaTV;
    @BindView(R.id.user_addr_textview) TextView mUserAddrTV;
    @BindView(R.id.user_phone_textview) TextView mUserPhoneTV;
    /**
     * Child 0 of this layout is kept across reloads, and the contract block is added after it.
     */
    @BindView(R.id.device_list_layout) LinearLayout mDeviceListLayout;
    @BindView(R.id.fault_analysis_layout) LinearLayout mFaultAnalysisLayout;
    @BindView(R.id.fault_analysis_status_imageview) ImageView mAnalysisStatusIV;
    @BindView(R.id.fault_analysis_content_textview) TextView mAnalysisContentTV;
    @BindView(R.id.fault_analysis_time_textview) TextView mAnalysisTimeTV;
    @BindView(R.id.operation_ad_phone_textview) TextView mOperationAdPhoneTV;
    @BindView(R.id.set_invalid_button) Button mSetInvalidBtn;
    @BindView(R.id.set_analysis_button) Button mSetAnalysisBtn;
    @BindView(R.id.create_worklist_button) Button mCreateWorklistBtn;
    @BindView(R.id.worklist_list_layout) LinearLayout mWorkListLayout;// 派工单列表

    /**
     * Read from the launching intent in initData and used for every load. It is "" only until
     * initData runs, and it becomes null if the intent has no "faultId" extra.
     */
    private String faultId = "";
    /**
     * Set in onFaultLoaded to workTypeReport (1) when the response's fault type is 0 and to
     * workTypeAnalysis (2) otherwise. It is passed to the work-order screen as "fault_type".
     */
    private int faultType = 0;
    /**
     * deviceId comes from the nested device basic info and goes into the work-order device list.
     * faultDeviceId below comes from the fault record itself and feeds the diagnosis screen.
     */
    private String deviceId = "";
    private String faultDeviceId = "";
    private String deviceDesc = "";
    /**
     * Milliseconds handed to new Date, with 0 meaning the time is unknown. It is forwarded
     * unchanged to the diagnosis screen.
     */
    private long faultTime = 0;
    /**
     * Compared with "Role.Operation.Area.Manager" and "Role.Business.Admin" in onFaultLoaded to
     * decide which action buttons appear.
     */
    private String userRole = "";
    /**
     * These four stay null until the first successful load. After that, userPhone and
     * operationPhone hold "--" when the response has no value for them.
     */
    private String userLongitude;
    private String userLatitude;
    private String userPhone;
    private String operationPhone;
    /**
     * Read from preferences in initTopBar and sent with the analysis request.
     */
    private String accessToken = "";

    /**
     * workTypeCreate and workTypeReport share the value 1. workTypeCreate is sent as the
     * work-order type and workTypeReport is used as a fault type, so the two names feed different
     * extras.
     */
    private final int workTypeCreate = 1;
    private final int workTypeNone = 0;
    private final int workTypeReport = 1;
    private final int workTypeAnalysis = 2;
    private final int workTypeInvalid = 3;

    private SharedPreferenceHelper sharedPrefs;
    private String companyId = "";
    /**
     * Both are set from the loaded fault. companyId goes to the work-order screen as "company_id"
     * and reportFaultId as "maintain_id".
     */
    private String reportFaultId = "";
    /**
     * Receives the same device description as deviceDesc. This copy becomes the single entry of
     * the "device_name" list, while deviceDesc is sent as "device_desc".
     */
    private String deviceDescForWorkList = "";

    @Override
    protected void initVars() {

    }

    /**
     * Besides setting up the top bar, this loads the role and access token. Both default to ""
     * when the preference is absent, and "" matches no role check, so every role-gated button
     * stays hidden.
     */
    @Override
    protected void initTopBar() {
        sharedPrefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        userRole = (String) sharedPrefs.getValue("user_role", "");
        accessToken = (String) sharedPrefs.getValue("access_token", "");

        // Makes the status bar translucent so the top bar colour shows behind it.
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_topbar_title_textview));

        // The back button only closes this screen.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts in the loading state. The content layout is shown only once onFaultLoaded gets a
     * response with status 0. The load itself is started from onResume, not here.
     */
    @Override
    protected void initData() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        // Read only here. onResume, both pull-to-refresh listeners and onActivityResult all reuse
        // this id.
        faultId = getIntent().getStringExtra("faultId");

        // Both layouts get the same listener because only one of them is visible at a time. The
        // user can therefore pull to retry from either the loaded content or the failure tip.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FaultPresenter)presenter).loadFaultDetail(faultId);
            }
        });
        mLoadingLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FaultPresenter)presenter).loadFaultDetail(faultId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads on every resume, including the first one after creation and each return from a started
     * screen, so the page reflects changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((FaultPresenter)presenter).loadFaultDetail(faultId);
    }

    @OnClick({R.id.user_phone_textview,
            R.id.user_addr_textview,
            R.id.fault_report_button,
            R.id.device_diagnose_textview,
            R.id.set_analysis_button,
            R.id.set_invalid_button,
            R.id.create_worklist_button,
            R.id.operation_ad_phone_textview,
            2131231023,
    })
    protected void onViewClick(View view) {
        // Dispatches on the clicked view's id. Any id without a case reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.user_phone_textview:
                // userPhone is "--" when the factory phone was absent, and both "" and "--" count
                // as no number. ACTION_DIAL only opens the dialer with the number filled in, so
                // placing the call is left to the user.
                if (!("".equals(userPhone) || "--".equals(userPhone))) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + userPhone);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    DialogUtils.showInfo(this, getResources().getString(R.string.label_no_phone_text));
                }
                break;
            case R.id.user_addr_textview:
                // Passes the company coordinates along with the name and address exactly as
                // currently displayed in their text views.
                Intent userLL = new Intent(this, UserLocationActivity.class);
                userLL.putExtra("user_longitude", userLongitude);
                userLL.putExtra("user_latitude", userLatitude);
                userLL.putExtra("user_name", mUserNameTV.getText().toString());
                userLL.putExtra("user_location", mUserAddrTV.getText().toString());
                startActivity(userLL);
                break;
            case R.id.fault_report_button:
                // Opens the report screen for this fault. onFaultLoaded makes this button visible
                // only when the fault status is 5.
                Intent reportLL = new Intent(this, FaultReportActivity.class);
                reportLL.putExtra("faultId", faultId);
                startActivity(reportLL);
                break;
            case R.id.device_diagnose_textview:
                // faultDeviceId and faultTime identify the device and the moment to diagnose. The
                // extra keys, including the spelling "resouce_flag", must match what
                // DeviceRunningInfoActivity reads.
                Intent sLL = new Intent(this, DeviceRunningInfoActivity.class);
                sLL.putExtra("deviceId", faultDeviceId);
                sLL.putExtra("time", faultTime);
                sLL.putExtra("resouce_flag", 1);
                startActivity(sLL);
                break;
            case R.id.set_invalid_button:
                // Uses request code 2. When the invalidation screen returns result code 1,
                // onActivityResult reloads the fault and shows a success tip.
                Intent invalidLL = new Intent(this, FaultInvalidActivity.class);
                invalidLL.putExtra("faultId", faultId);
                startActivityForResult(invalidLL, 2);
                break;
            case R.id.set_analysis_button:
                ((FaultPresenter) presenter).setFaultAnalysis(accessToken, faultId);
                break;
            case R.id.create_worklist_button:
                // The work-order screen takes device ids and names as parallel lists. A fault
                // concerns one device here, so each list holds exactly one entry, and index 0 of
                // ids pairs with index 0 of names.
                List<String> ids = new ArrayList<String>();
                List<String> names = new ArrayList<String>();
                ids.add(deviceId);
                names.add(deviceDescForWorkList);
                Intent intent = new Intent(this, NewWorkListActivity.class);
                // The casts below hold because both lists were created as ArrayList. Request code
                // 1 makes a result code of 1 trigger a reload and a success tip.
                intent.putExtra("is_fault_worklist", true);
                intent.putExtra("worklist_type", workTypeCreate);
                intent.putExtra("fault_type", faultType);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putStringArrayListExtra("device_id", (ArrayList<String>)ids);
                intent.putStringArrayListExtra("device_name", (ArrayList<String>)names);
                intent.putExtra("device_desc", deviceDesc);
                intent.putExtra("company_id", companyId);
                intent.putExtra("maintain_id", reportFaultId);
                startActivityForResult(intent, 1);
                break;
            case R.id.operation_ad_phone_textview:
                // The null check is needed because operationPhone is only assigned once a
                // response has arrived; it is "--" when the response carries no user info.
                if (operationPhone != null && !("".equals(operationPhone) || "--".equals(operationPhone))) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + operationPhone);
                    intent1.setData(data);
                    startActivity(intent1);
                } else {
                    DialogUtils.showInfo(this, getResources().getString(R.string.label_no_phone_text));
                }
                break;
            default: break;
        }
    }

    /**
     * Request codes 1 (work order) and 2 (invalidation) come from onViewClick, and code 3 is
     * handled the same way. Any other result code, such as RESULT_CANCELED (0) from a screen
     * closed with back, leaves the page unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    ((FaultPresenter)presenter).loadFaultDetail(faultId);
                    DialogUtils.showSuccess(this, getResources().getString(R.string.label_submit_success_text));
                }
                break;
            case 2:
                if (resultCode == 1) {
                    ((FaultPresenter)presenter).loadFaultDetail(faultId);
                    DialogUtils.showSuccess(this, getResources().getString(R.string.label_submit_success_text));
                }
                break;
            case 3:
                if (resultCode == 1) {
                    ((FaultPresenter)presenter).loadFaultDetail(faultId);
                    DialogUtils.showSuccess(this, getResources().getString(R.string.label_submit_success_text));
                }
                break;
            default: break;
        }
    }

    /**
     * Builds one work-order row. The status picks a coloured badge and its text, and tapping the
     * row opens that work order's detail screen.
     */
    private View createWorkListItemView(final WorkListItemDao workListItem, boolean divideVisible, int position) {
        // Inflated without a parent, so the root's layout_ attributes are not applied, and addView
        // later gives it the LinearLayout's default params.
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_worklist_list, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.worklist_item_layout);
        TextView workIdTV = (TextView)view.findViewById(R.id.worklist_id_textview);
        TextView operationNameTV = (TextView)view.findViewById(R.id.operation_name_textview);
        QMUIRoundButton rbRed = (QMUIRoundButton)view.findViewById(R.id.red_button);
        QMUIRoundButton rbBlue = (QMUIRoundButton)view.findViewById(R.id.blue_button);
        QMUIRoundButton rbGreen = (QMUIRoundButton)view.findViewById(R.id.green_button);

        // Labels are looked up by status - 1. Status 6 shows worklistStatus[5] and status 10 shows
        // the tenth entry, so the array needs at least ten entries.
        String[] worklistStatus = this.getResources().getStringArray(R.array.worklist_status);

        // Statuses 0, 1 and 6 use the red badge. Status 0 gets no label because 0 - 1 would be
        // index -1, so the badge keeps the text from the layout.
        if (workListItem.getmStatus() == 6 || workListItem.getmStatus() == 0 || workListItem.getmStatus() == 1) {
            rbRed.setVisibility(View.VISIBLE);
            rbBlue.setVisibility(View.GONE);
            rbGreen.setVisibility(View.GONE);
            if (workListItem.getmStatus() > 0) {
                rbRed.setText(worklistStatus[workListItem.getmStatus() - 1]);
            }
        } else if (workListItem.getmStatus() == 4 || workListItem.getmStatus() == 7 || workListItem.getmStatus() == 5) {
            rbRed.setVisibility(View.GONE);
            rbBlue.setVisibility(View.VISIBLE);
            rbGreen.setVisibility(View.GONE);
            rbBlue.setText(worklistStatus[workListItem.getmStatus() - 1]);
        } else if (workListItem.getmStatus() == 2 || workListItem.getmStatus() == 3 ||
                workListItem.getmStatus() == 8 || workListItem.getmStatus() == 9 || workListItem.getmStatus() == 10) {
            rbRed.setVisibility(View.GONE);
            rbBlue.setVisibility(View.GONE);
            rbGreen.setVisibility(View.VISIBLE);
            rbGreen.setText(worklistStatus[workListItem.getmStatus() - 1]);
        }

        Log.e("wyy", "DeviceFaultActivity getWorkListItemView " + workListItem.getmStatus());
        // The listener captures workListItem, which is why that parameter is final. The detail
        // screen is keyed by the work-order id under "workid".
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent workDetailLL = new Intent(DeviceFaultActivity.this, WorkListDetailActivity.class);
                workDetailLL.putExtra("workid", workListItem.getmWorkListId());
                startActivity(workDetailLL);
            }
        });

        workIdTV.setText(workListItem.getmWorkListId());
        operationNameTV.setText(workListItem.getmOperationName());

        return view;
    }

    /**
     * Non-static so it can use DeviceFaultActivity.this as the context for dp2px. The spacing is
     * in pixels because it is written straight into outRect.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Items in between get `spacing` on both sides, so neighbours end up 2×spacing apart:
            // 15 + 15 = 30 px for the value used below. The first item's left edge and the last
            // item's right edge use QMUIDisplayHelper.dp2px instead.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = QMUIDisplayHelper.dp2px(DeviceFaultActivity.this, 0);
            } else {
                outRect.left = spacing;
            }
            // With a single item, position 0 is also the last position, so both of its outer edges
            // take the dp2px value and neither takes spacing.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = QMUIDisplayHelper.dp2px(DeviceFaultActivity.this, 0);
            } else {
                outRect.right = spacing;
            }
            // Vertical spacing applies to every item whatever its position.
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

    /**
     * Builds the contract block. The id and name go on top, above a horizontal list of the
     * contract's devices, and tapping a device opens its info screen.
     */
    private View createContractView(ContractVO contract, boolean divideVisible) {
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_contract_device_list, null, false);
        TextView idTV = (TextView) view.findViewById(R.id.contract_num_textview);
        TextView nameTV = (TextView) view.findViewById(R.id.contract_name_textview);
        RecyclerView contractRecyclerView = (RecyclerView) view.findViewById(R.id.device_recycler);
        TextView divideTV = (TextView) view.findViewById(R.id.divider_line_textview);

        idTV.setText(contract.getContractId());
        nameTV.setText(contract.getContractName());

        List<DeviceBasicVO> devices = new ArrayList<DeviceBasicVO>();
        // getDetails is iterated directly, so the contract must carry a non-null detail list. An
        // empty list gives an empty device row.
        for (DeviceDetailVO detail : contract.getDetails()) {
            devices.add(detail.getDeviceBasicVO());
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        CurrentWorklistDeviceAdapter adapter = new CurrentWorklistDeviceAdapter(this, devices);
        adapter.setDeviceSelectListener(new CurrentWorklistDeviceAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelected(String devId) {
                Intent deviceLL = new Intent(DeviceFaultActivity.this, DeviceInfoActivity.class);
                deviceLL.putExtra("deviceId", devId);
                startActivity(deviceLL);
            }
        });

        contractRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each call inflates a new RecyclerView, so the decoration is added once per list, and
        // spacing does not build up across reloads.
        contractRecyclerView.addItemDecoration(new DeviceFaultActivity.SpacingItemDecoration(15));
        contractRecyclerView.setAdapter(adapter);
        contractRecyclerView.setLayoutManager(manager);

        // onFaultLoaded passes false because it shows only one contract, so the divider stays
        // hidden there.
        if (divideVisible) {
            divideTV.setVisibility(View.VISIBLE);
        } else {
            divideTV.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Stops whichever refresh spinner is active. It then either fills the page from a response
     * with status 0 or falls back to the loading layout with a failure tip. The fields set here
     * are what onViewClick reads later.
     */
    @Override
    public void onFaultLoaded(FaultResponseDao result) {
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        // Status 0 marks success. The nested data and its company and device objects are then read
        // without null checks, so the response must include them.
        if (result != null && result.getStatus() == 0) {
            mLoadingLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            // All four action buttons are hidden first, so a reload never leaves a button from an
            // earlier status visible. The checks below turn on only the buttons that apply.
            mCreateWorklistBtn.setVisibility(View.GONE);
            mSetInvalidBtn.setVisibility(View.GONE);
            mSetAnalysisBtn.setVisibility(View.GONE);
            mFaultReportBtn.setVisibility(View.GONE);

            mFaultIdTV.setText(result.getData().getFaultId());
            reportFaultId = result.getData().getFaultId();
            // A fault type of 0 maps to workTypeReport (1); any other value, such as 1 or 2, maps
            // to workTypeAnalysis (2).
            faultType = result.getData().getFaultType() == 0 ? workTypeReport : workTypeAnalysis;

            faultTime = result.getData().getTime();
            // A time of 0 shows "--" rather than the epoch date. This date is shown at day
            // precision, while the analysis time below also shows hours and minutes.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date timeResult = new Date(result.getData().getTime());
            mFaultTimeTV.setText(result.getData().getTime() == 0 ? "--" : format.format(timeResult));

            String[] faultStatusArray = getResources().getStringArray(R.array.fault_status);
            // The status is used directly as an index into fault_status, so status 5 shows the
            // sixth entry. The array must cover every status the server sends.
            mFaultStatusTV.setText(faultStatusArray[result.getData().getStatus()]);
            mFaultDescTV.setText(result.getData().getReportError());

            companyId = result.getData().getCompanyVO().getId();
            mUserNameTV.setText(result.getData().getCompanyVO().getName());
            mUserAreaTV.setText(result.getData().getCompanyVO().getAreaName());
            mUserAddrTV.setText(result.getData().getCompanyVO().getAddress());
            userLongitude = result.getData().getCompanyVO().getLongitude();
            userLatitude = result.getData().getCompanyVO().getLatitude();
            // An absent factory phone or contact becomes "--", which the phone click handler
            // treats as no number. The row reads contact then phone, for example "-- --" when both
            // are absent.
            userPhone = result.getData().getDeviceDetailVO().getDeviceBasicVO().getFactoryPhone() == null ? "--" : result.getData().getDeviceDetailVO().getDeviceBasicVO().getFactoryPhone();
            String userName = result.getData().getDeviceDetailVO().getDeviceBasicVO().getFactoryContact() == null ? "--" : result.getData().getDeviceDetailVO().getDeviceBasicVO().getFactoryContact();
            mUserPhoneTV.setText(userName + " " + userPhone);

            faultDeviceId = result.getData().getDeviceId();
            deviceId = result.getData().getDeviceDetailVO().getDeviceBasicVO().getDeviceId();
            deviceDescForWorkList = result.getData().getDeviceDetailVO().getDeviceBasicVO().getDeviceDesc();
            deviceDesc = result.getData().getDeviceDetailVO().getDeviceBasicVO().getDeviceDesc();
            UserInfoVO userInfo = result.getData().getUserInfoVO();
            // operationPhone is always reassigned here, so a reload cannot keep the operator phone
            // from an earlier response.
            if (userInfo != null) {
                operationPhone = userInfo.getPhone() == null ? "--" : userInfo.getPhone();
                String operationName = userInfo.getName() == null ? "--" : userInfo.getName();
                mOperationAdPhoneTV.setText(operationName + " " + operationPhone);
            } else {
                operationPhone = "--";
                mOperationAdPhoneTV.setText("-- --");
            }
            // 如果未分析，隐藏分析前台
            if (result.getData().getAnalysisDesc() == null) {
                mFaultAnalysisLayout.setVisibility(View.GONE);
            } else {
                mFaultAnalysisLayout.setVisibility(View.VISIBLE);
                mAnalysisContentTV.setText(result.getData().getAnalysisDesc());
                SimpleDateFormat afterFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date afterResult = new Date(result.getData().getAnalysisTime());
                // An analysis time of 0 shows "--", just as the fault time does above.
                mAnalysisTimeTV.setText(result.getData().getAnalysisTime() == 0 ? "--" : afterFormat.format(afterResult));
            }

            // add workListItems
            List<WorkListVO> workListVOs = result.getData().getWorkListVO();
            // With no work orders, the list is hidden and only the area manager role sees the
            // create button. The status switch below may change that button again.
            if (workListVOs == null || workListVOs.size() == 0) {
                mWorkListLayout.setVisibility(View.GONE);
                if ("Role.Operation.Area.Manager".equals(userRole)) {
                    mCreateWorklistBtn.setVisibility(View.VISIBLE);
                } else {
                    mCreateWorklistBtn.setVisibility(View.GONE);
                }
            } else {
                mWorkListLayout.setVisibility(View.VISIBLE);
                // Child 0 is kept and only the rows after it are removed, so reloads do not stack
                // duplicate rows. With 4 children, the view at index 1 is removed 3 times, leaving
                // just child 0.
                int childListCount = mWorkListLayout.getChildCount();
                for (int i = 0; i < childListCount - 1; i++) {
                    mWorkListLayout.removeViewAt(1);
                }

                for (int i = 0; i < workListVOs.size(); i++) {
                    final WorkListVO workListVO = workListVOs.get(i);
                    // The operator name falls back to "--" when getOperationOrd is null.
                    String opName = workListVO.getOperationOrd() == null ? "--" : workListVO.getOperationOrdName();
                    WorkListItemDao workListItem = new WorkListItemDao(workListVO.getWorkId(), opName, Integer.valueOf(workListVO.getStatus()));
                    // The second argument is true for every row except the last. With 3 orders,
                    // rows 0 and 1 get true and row 2 gets false.
                    mWorkListLayout.addView(createWorkListItemView(workListItem, i < workListVOs.size() - 1, i));
                }
            }


            if (result.getData().getContractVO() != null) {
                mDeviceListLayout.setVisibility(View.VISIBLE);
                ContractVO contractVO = result.getData().getContractVO();
                ContractListItemDao item = new ContractListItemDao(result.getData().getContractVO().getContractId(),
                        result.getData().getContractVO().getContractName(),
                        result.getData().getWorkListVO());

                // Same clearing as for the work-order list: child 0 stays, and every later child
                // is removed before the new block is added.
                int childListCount = mDeviceListLayout.getChildCount();
                for (int i = 0; i < childListCount - 1; i++) {
                    mDeviceListLayout.removeViewAt(1);
                }
                mDeviceListLayout.addView(createContractView(contractVO, false));
            } else {
                mDeviceListLayout.setVisibility(View.GONE);
            }


            Log.e("wyy", "DeviceFaultActivity updateFaultView " + result.getData().getStatus());
            // Status 1 shows the analysis button to business admins. Status 2 shows invalidation,
            // plus creation when there are no work orders, to area managers. Status 5 shows the
            // report button, and status 0 hides creation and invalidation. Other statuses keep
            // what the work-order check above left.
            switch (result.getData().getStatus()) {
                case 0:
                    mCreateWorklistBtn.setVisibility(View.GONE);
                    mSetInvalidBtn.setVisibility(View.GONE);
                    break;
                case 1:
                    if ("Role.Business.Admin".equals(userRole)) {
                        mSetAnalysisBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if ("Role.Operation.Area.Manager".equals(userRole)) {
                        mSetInvalidBtn.setVisibility(View.VISIBLE);

                        if (workListVOs != null && workListVOs.size() != 0) {
                            mCreateWorklistBtn.setVisibility(View.GONE);
                        } else {
                            mCreateWorklistBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 5:
                    mFaultReportBtn.setVisibility(View.VISIBLE);
                    break;
                default:break;
            }
        } else if (result == null || result.getStatus() != 0){
            mLoadingLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
        }
    }

    /**
     * Switches back to the loading layout with the same failure tip as a failed load, where
     * pulling down retries.
     */
    @Override
    public void onFaultEmpty() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * On status 0, this dismisses the loading dialog and opens the report screen for this fault.
     * Any other status goes to onFaultActionFailed.
     */
    @Override
    public void onFaultActionDone(NullResponseDao result) {
        if (result.getStatus() == 0) {
            DialogUtils.dismissLoading();
            Intent intent = new Intent(this, FaultReportActivity.class);
            intent.putExtra("faultId", faultId);
            startActivity(intent);
        } else {
            onFaultActionFailed();
        }
    }

    /**
     * Shows the shared submit-failure tip. onFaultActionDone also calls it for a non-zero status.
     */
    @Override
    public void onFaultActionFailed() {
        DialogUtils.showFail(this, getString(R.string.label_submit_fail_text));
    }
}
