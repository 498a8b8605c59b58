/*
 * Shows one developer customer's profile screen. The presenter first loads the customer record
 * using userId, which initTopBar reads from the intent; initData then sends that request. When the
 * record arrives, showUserInfo fills the header and counters, then asks the presenter for the
 * customer's recent work orders, latest fault and recent operation orders, keyed by customer name
 * and the stored access token. Each of those three sections starts with a loading placeholder, and
 * its own callbacks replace it with items, a no-data view or a failure view. Pulling to refresh on
 * either the loading or the content layout repeats the whole sequence.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.DevUserResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DevUserPresenter;
import com.fenvorio.powercloud.ui.view.DevUserView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DevUserActivity extends BaseActivity implements DevUserView{


    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    /**
     * mContentRL and mLoadingRL are swapped as a pair: showUserInfo shows only the content layout,
     * and initData and showLoadError show only the loading layout.
     */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.user_name_textview)
    TextView mUserNameTV;
    @BindView(R.id.user_tag_textview)
    TextView mUserTagTV;
    @BindView(R.id.user_location_textview)
    TextView mUserLocationTV;
    /**
     * Bound to an ImageView despite the TV suffix; onViewClicked uses its click to dial userPhone.
     */
    @BindView(R.id.user_phone_textview)
    ImageView mUserPhoneTV;
    @BindView(R.id.device_amount_textview)
    TextView mDeviceAmountTV;
    @BindView(R.id.normal_run_textview)
    TextView mNormalRunTV;
    @BindView(R.id.normal_stop_textview)
    TextView mNormalStopTV;
    @BindView(R.id.fault_run_textview)
    TextView mFaultRunTV;
    @BindView(R.id.fault_stop_textview)
    TextView mFaultStopTV;
    @BindView(R.id.more_worklist_textview)
    TextView mMoreWorklistTV;
    @BindView(R.id.latest_worklist_layout)
    LinearLayout mLatestWorklistLayout;
    @BindView(R.id.more_fault_textview)
    TextView mMoreFaultTV;
    @BindView(R.id.latest_fault_layout)
    LinearLayout mLatestFaultLayout;
    @BindView(R.id.device_amount_layout)
    LinearLayout mDeviceAmountLayout;
    @BindView(R.id.more_operation_textview)
    TextView mMoreOperationTV;
    @BindView(R.id.latest_operation_layout)
    LinearLayout mLatestOperationLayout;
    /**
     * The operation section has two fixed rows inside mOperationContentLayout, while
     * mLatestOperationLayout holds the inflated placeholders; only one of the two containers is
     * visible at a time.
     */
    @BindView(R.id.one_operation_layout)
    LinearLayout mOneOperationLayout;
    @BindView(R.id.one_operation_id_textview)
    TextView mOneOperationIdTV;
    @BindView(R.id.one_operation_status_textview)
    TextView mOneOperationStatusTV;
    @BindView(R.id.one_operation_person_textview)
    TextView mOneOperationPersonTV;
    @BindView(R.id.one_operation_time_textview)
    TextView mOneOperationTimeTV;
    @BindView(R.id.two_operation_layout)
    LinearLayout mTwoOperationLayout;
    @BindView(R.id.two_operation_id_textview)
    TextView mTwoOperationIdTV;
    @BindView(R.id.two_operation_status_textview)
    TextView mTwoOperationStatusTV;
    @BindView(R.id.two_operation_person_textview)
    TextView mTwoOperationPersonTV;
    @BindView(R.id.two_operation_time_textview)
    TextView mTwoOperationTimeTV;
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;
    @BindView(R.id.operation_content_layout)
    LinearLayout mOperationContentLayout;

    /**
     * Indexed by the work order's area code minus one, so area 1 maps to areaNames[0].
     */
    private String[] areaNames; //设备区域
    /**
     * Indexed by the parsed work order status minus one, so status "2" maps to
     * worklistStatusNames[1].
     */
    private String[] worklistStatusNames;

    /**
     * Stays "" until initTopBar replaces it with the "user_id" extra; getStringExtra returns null
     * when that extra is absent.
     */
    private String userId = "";
    /**
     * Both coordinates are kept as strings from CompanyVO and passed unchanged to
     * UserLocationActivity; they stay null until a record has loaded.
     */
    private String userLongitude;   //经纬度
    private String userLatitude;
    private SharedPreferenceHelper prefs;
    /**
     * Read from preferences in initTopBar with "" as the default, and then passed to every section
     * load.
     */
    private String accessToken = "";
    /**
     * Overwritten with the loaded customer's phone on each successful load; it may become null,
     * which the dial click checks for.
     */
    private String userPhone = "";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, so a subclass can supply a different DevUserPresenter; the
        // presenter field is cast to DevUserPresenter everywhere in this class.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_user;
    }

    protected DevUserPresenter newPresenter() {
        return new DevUserPresenter(this);
    }

    @Override
    protected void initData() {
        ((DevUserPresenter) presenter).loadDevUser(userId);    //加载开发商客户信息

        // Both arrays must be filled before createWorklistItem runs, because it indexes into them.
        areaNames = getResources().getStringArray(R.array.area_value);
        worklistStatusNames = getResources().getStringArray(R.array.worklist_status);

        // Starts in the loading state; the content layout stays hidden until a customer record is
        // shown.
        mLoadingRL.setVisibility(View.VISIBLE); //加载中显示
        mContentRL.setVisibility(View.GONE);

        // Both listeners refetch the whole customer record, which in turn triggers the three
        // section loads again.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DevUserPresenter) presenter).loadDevUser(userId);    //加载开发商客户信息
            }
        });

        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DevUserPresenter) presenter).loadDevUser(userId);    //加载开发商客户信息
            }
        });

        //添加工单模块加载中的View
        mLatestWorklistLayout.removeAllViews();
        // Inflating with a null parent and attachToRoot false means the placeholder's root XML
        // layout params are not applied; it gets the container's default params when added.
        View loading_worklist = LayoutInflater.from(this).inflate(R.layout.include_loading_in_user,
                null, false);
        mLatestWorklistLayout.addView(loading_worklist);

        //添加故障模块加载中的View
        mLatestFaultLayout.removeAllViews();
        View loading_fault = LayoutInflater.from(this).inflate(R.layout.include_loading_in_user,
                null, false);
        mLatestFaultLayout.addView(loading_fault);

        //添加运维工单模块加载中的View
        mLatestOperationLayout.removeAllViews();
        View loading_operation = LayoutInflater.from(this).inflate(R.layout.include_loading_in_user,
                null, false);
        mLatestOperationLayout.addView(loading_operation);
        // Shows the placeholder container and hides the two fixed operation rows until
        // showLatestOperation swaps them.
        mLatestOperationLayout.setVisibility(View.VISIBLE);
        mOperationContentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // userId has to be read here, because initData sends it to loadDevUser.
        userId = getIntent().getStringExtra("user_id");

        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // The stored value is cast to String, and "" is used when no token is saved.
        accessToken = (String) prefs.getValue("access_token","");

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_new_operation_user_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * The work order, fault and device screens receive the displayed customer name and userId as
     * "company_id"; the operation screen receives only the name.
     */
    @OnClick({R.id.more_worklist_textview, R.id.more_fault_textview, R.id.user_phone_textview,
            R.id.device_amount_layout, R.id.user_location_textview, R.id.more_operation_textview})
    protected void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.more_worklist_textview:
                intent = new Intent(this, WorkListForDevUserActivity.class);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putExtra("company_id", userId);
                startActivity(intent);
                break;

            case R.id.more_fault_textview:
                intent = new Intent(this, FaultListAllForDevUserActivity.class);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putExtra("company_id", userId);
                startActivity(intent);
                break;

            case R.id.device_amount_layout:
                intent = new Intent(this, DeviceListAllForDevUserActivity.class);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putExtra("company_id", userId);
                startActivity(intent);
                break;

            case R.id.more_operation_textview:
                intent = new Intent(this, OperationListAllForDevUserActivity.class);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                startActivity(intent);
                break;

            case R.id.user_phone_textview:
                // A null or empty number shows a message instead. Otherwise ACTION_DIAL opens the
                // dialer with "tel:" plus the number filled in, and the user still has to place
                // the call.
                if (userPhone == null || userPhone.length() == 0) {
                    DialogUtils.showMessage(this, getString(R.string.label_no_phone_text));
                } else {
                    Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + userPhone);
                    phone_intent.setData(data);
                    startActivity(phone_intent);
                }
                break;

            case R.id.user_location_textview:
                intent = new Intent(this, UserLocationActivity.class);
                // Before any record has loaded, both coordinates are still null and are sent as
                // null extras.
                intent.putExtra("user_longitude", userLongitude);
                intent.putExtra("user_latitude", userLatitude);
                intent.putExtra("user_name", mUserNameTV.getText().toString());
                intent.putExtra("user_location", mUserLocationTV.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showUserInfo(DevUserResponseDao data) {
        // Stops the spinner on whichever layout started the refresh, so neither keeps spinning
        // after the swap.
        mLoadingRL.setVisibility(View.GONE); //加载完成隐藏
        mContentRL.setVisibility(View.VISIBLE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        // A response with no CompanyVO falls through to the error view. Otherwise the header and
        // counters are filled, and then the three section loads are sent with the customer name
        // rather than userId.
        CompanyVO user_info = data.getData();
        if (user_info != null) {

            mUserNameTV.setText(user_info.getName());
            // Builds the tag line from area, industry and installed capacity, e.g. "#A #B
            // #<capacity label> 50kW".
            mUserTagTV.setText("#" + user_info.getAreaName() + " #" + user_info.getIndustryDesc()
                    + " #" + getString(R.string.label_area_manager_install_num_text) + " "
                    + user_info.getInstalledCapacity() + "kW");

            userPhone = user_info.getPhone();
            mUserLocationTV.setText(user_info.getAddress());

            userLongitude = user_info.getLongitude();
            userLatitude = user_info.getLatitude();

            mDeviceAmountTV.setText(user_info.getDeviceCount());
            // The four run/stop counters are turned into text with String.valueOf before display.
            mNormalRunTV.setText(String.valueOf(user_info.getNormalRunCount()));
            mNormalStopTV.setText(String.valueOf(user_info.getNormalStopCount()));
            mFaultRunTV.setText(String.valueOf(user_info.getFaultRunCount()));
            mFaultStopTV.setText(String.valueOf(user_info.getFaultStopCount()));

            //加载客户的最新工单列表
            ((DevUserPresenter) presenter).loadUnfinishedWorks(accessToken, user_info.getName());

            //加载客户的最新故障列表
            ((DevUserPresenter) presenter).loadFaultList(accessToken, user_info.getName());

            //加载客户的最新运维工单列表
            ((DevUserPresenter) presenter).loadOperations(accessToken, user_info.getName());
        } else {
            // Reuses the load-failure state, so the user can pull the loading layout to try again.
            showLoadError();
        }
    }

    @Override
    public void showLoadError() {
        // On failure the loading layout returns with the failure tip; its refresh listener still
        // lets the user pull to reload.
        mLoadingRL.setVisibility(View.VISIBLE); //加载失败显示
        mContentRL.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text)); //加载失败提示
    }

    @Override
    public void showLatestWorklist(List<WorkListResponseDao.CurrentWorkListDao> data) {
        // Shows at most two work orders: 5 entries show 2, 1 shows 1, and 0 clears the section and
        // leaves it blank.
        int count = data.size() >= 2 ? 2 : data.size();
        mLatestWorklistLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = createWorklistItem(data.get(i));
            mLatestWorklistLayout.addView(item);
        }
    }

    /**
     * 创建最新工单列表中的item
     */
    private View createWorklistItem(final WorkListResponseDao.CurrentWorkListDao workList) {
        // Each call inflates a new row, binds its click to open that work order's detail, and
        // fills its fields from the DAO.
        View item = LayoutInflater.from(this).inflate(R.layout.include_worklist_item_in_user, null, false);
        TextView worklistidTV = (TextView) item.findViewById(R.id.worklist_id_textview);
        TextView nameTV = (TextView) item.findViewById(R.id.name_textview);
        TextView timeTV = (TextView) item.findViewById(R.id.time_textview);
        TextView areaTV = (TextView) item.findViewById(R.id.area_textview);
        TextView statusTV = (TextView) item.findViewById(R.id.status_textview);
        TextView worklistDescTV = (TextView) item.findViewById(R.id.worklist_desc_textview);

        RelativeLayout item_layout = (RelativeLayout) item.findViewById(R.id.worklist_item_layout);
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevUserActivity.this, WorkListDetailActivity.class);
                intent.putExtra("workid", workList.getWorkId());
                startActivity(intent);
            }
        });

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getTime is treated as epoch milliseconds; a value of 0 is shown as "--" instead of a
        // 1970 date.
        Date worklist_date = new Date(workList.getTime());

        worklistidTV.setText(workList.getWorkId());
        nameTV.setText(workList.getDeviceUserName());

        timeTV.setText(workList.getTime()==0 ? "--" : simpleDateFormat.format(worklist_date));

        // Area codes start at 1 here; for example, area 3 reads areaNames[2].
        areaTV.setText(areaNames[workList.getArea() - 1]);

        // The status string is parsed to an int before indexing; for example, "1" reads
        // worklistStatusNames[0].
        statusTV.setText(worklistStatusNames[Integer.valueOf(workList.getStatus()) - 1]);

        worklistDescTV.setText(workList.getWorkDesc());
        return item;
    }

    /**
     * 创建最新故障列表中的item
     */
    private View createFaultItem(final FaultVO fault) {
        // Builds one fault row that opens DeviceFaultActivity for its faultId when tapped.
        View item = LayoutInflater.from(this).inflate(R.layout.include_fault_item_in_user, null, false);
        TextView faultDescTV = (TextView) item.findViewById(R.id.fault_desc_textview);
        TextView personTV = (TextView) item.findViewById(R.id.operation_person_textview);
        TextView timeTV = (TextView) item.findViewById(R.id.operation_time_textview);

        LinearLayout item_layout = (LinearLayout) item.findViewById(R.id.fault_item_layout);
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevUserActivity.this, DeviceFaultActivity.class);
                intent.putExtra("faultId", fault.getFaultId());
                startActivity(intent);
            }
        });

        faultDescTV.setText(fault.getReportError());
        // A missing analysis executor is shown as "--".
        personTV.setText(fault.getAnalysisExecutorName() == null ? "--" : fault.getAnalysisExecutorName());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date operation_date = new Date(fault.getTime());
        // A zero timestamp is shown as "--"; any other value is formatted as yyyy-MM-dd HH:mm.
        timeTV.setText(fault.getTime()==0 ? "--" : simpleDateFormat.format(operation_date));
        return item;
    }

    @Override
    public void showWorklistLoadError() {
        //添加加载失败的显示
        mLatestWorklistLayout.removeAllViews();
        // Replaces whatever the work order section held (placeholder or items) with the failure
        // view.
        View v = LayoutInflater.from(this).inflate(R.layout.include_get_data_fail_in_user,
                null, false);
        mLatestWorklistLayout.addView(v);
    }

    @Override
    public void showNoWorklist() {
        //添加没有数据的显示
        mLatestWorklistLayout.removeAllViews();
        // Replaces the work order section's contents with the no-data view.
        View v = LayoutInflater.from(this).inflate(R.layout.include_no_worklist_in_user,
                null, false);
        mLatestWorklistLayout.addView(v);
    }

    @Override
    public void showLatestFault(List<FaultVO> data) {
        mLatestFaultLayout.removeAllViews();

        // Only the first fault is shown, so the list given here must hold at least one entry.
        View item = createFaultItem(data.get(0));
        mLatestFaultLayout.addView(item);
    }

    @Override
    public void showFaultLoadError() {
        //添加加载失败的显示
        mLatestFaultLayout.removeAllViews();
        // Replaces the fault section's contents with the failure view.
        View v = LayoutInflater.from(this).inflate(R.layout.include_get_data_fail_in_user,
                null, false);
        mLatestFaultLayout.addView(v);
    }

    @Override
    public void showNoFault() {
        //添加没有数据的显示
        mLatestFaultLayout.removeAllViews();
        // Replaces the fault section's contents with the no-fault view.
        View v = LayoutInflater.from(this).inflate(R.layout.include_no_fault_in_user,
                null, false);
        mLatestFaultLayout.addView(v);
    }

    @Override
    public void showLatestOperation(List<MaintainVO> data) {
        mLatestOperationLayout.removeAllViews();

        // Capped at two, the same as the work order list, because only two fixed rows exist.
        int count = data.size() >= 2 ? 2 : data.size();

        // Hides the placeholder container and shows the fixed rows; both rows and the divider are
        // made visible first, so a previous one-item result cannot leave row two hidden.
        mLatestOperationLayout.setVisibility(View.GONE);
        mOperationContentLayout.setVisibility(View.VISIBLE);
        mOneOperationLayout.setVisibility(View.VISIBLE);
        mTwoOperationLayout.setVisibility(View.VISIBLE);
        mDecorationTV.setVisibility(View.VISIBLE);

        // With one entry, row two and the divider between the rows are hidden; with zero entries
        // the fixed rows stay visible but unfilled.
        if ( count < 2){
            mTwoOperationLayout.setVisibility(View.GONE);
            mDecorationTV.setVisibility(View.GONE);
        }

        // i == 0 fills row one and i == 1 fills row two; count never exceeds 2, so no other index
        // occurs.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                mOneOperationIdTV.setText(data.get(i).getId());
                mOneOperationStatusTV.setText(data.get(i).getExamineStatusDesc());
                mOneOperationPersonTV.setText(data.get(i).getOperationOrdName() == null ? "--"
                        : data.get(i).getOperationOrdName());

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date na = new Date(data.get(i).getCreateTime());
                // A zero create time is shown as "--", the same as in the work order and fault
                // rows.
                mOneOperationTimeTV.setText(data.get(i).getCreateTime()==0 ? "--"
                        : simpleDateFormat.format(na));

                // Setting a new listener on each call replaces the previous one, so repeated
                // refreshes do not stack handlers.
                mOneOperationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DevUserActivity.this, OperationInfoActivity.class);
                        // The maintain id is read back from the row's TextView at click time, so
                        // the click opens whatever id the row shows at that moment.
                        intent.putExtra("maintainId", mOneOperationIdTV.getText().toString());
                        startActivity(intent);
                    }
                });

            } else if (i== 1){
                mTwoOperationIdTV.setText(data.get(i).getId());
                mTwoOperationStatusTV.setText(data.get(i).getExamineStatusDesc());
                mTwoOperationPersonTV.setText(data.get(i).getOperationOrdName() == null ? "--"
                        : data.get(i).getOperationOrdName());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date na = new Date(data.get(i).getCreateTime());
                mTwoOperationTimeTV.setText(data.get(i).getCreateTime()==0 ? "--"
                        : simpleDateFormat.format(na));

                mTwoOperationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DevUserActivity.this, OperationInfoActivity.class);
                        // Reads row two's displayed id at click time, as row one does.
                        intent.putExtra("maintainId", mTwoOperationIdTV.getText().toString());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void showOperationLoadError() {
        // A failure restores the placeholder container and hides the fixed rows before showing the
        // failure view.
        mLatestOperationLayout.setVisibility(View.VISIBLE);
        mOperationContentLayout.setVisibility(View.GONE);
        //添加加载失败的显示
        mLatestOperationLayout.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.include_get_data_fail_in_user,
                null, false);
        mLatestOperationLayout.addView(v);
    }

    @Override
    public void showNoOperation() {
        // With no operations, the placeholder container returns and the fixed rows are hidden,
        // then the no-operation view is added.
        mLatestOperationLayout.setVisibility(View.VISIBLE);
        mOperationContentLayout.setVisibility(View.GONE);
        //添加没有数据的显示
        mLatestOperationLayout.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.include_no_operation_in_user,
                null, false);
        mLatestOperationLayout.addView(v);
    }

}
