/*
 * Shows one maintenance record with its status, dates, customer, contacts, worklists and contract
 * devices, and lets the user call, map or create a worklist from it. onResume reads the maintainId
 * extra and asks OperationInfoPresenter to load. The presenter answers through onMaintainLoaded or
 * onMaintainEmpty, which switch between the loading layout and the content and rebuild the
 * worklist and contract sections. Values saved during rendering (phones, coordinates, device
 * lists, companyId, faultType) are read later by onViewClick. Pulling either refresh layout, or a
 * successful return from worklist creation, runs the same load again.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.CurrentWorklistDeviceAdapter;
import com.fenvorio.powercloud.bean.MaintainResponseDao;
import com.fenvorio.powercloud.bean.WorkListItemDao;
import com.fenvorio.powercloud.bean.vo.ContractVO;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.bean.vo.WorkListVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.OperationInfoPresenter;
import com.fenvorio.powercloud.ui.view.MaintainRecordCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OperationInfoActivity extends BaseActivity implements MaintainRecordCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.create_worklist_button)
    Button mCreateWorklistBtn;     //创建班组单按钮

    @BindView(R.id.operation_status_textview)
    QMUIRoundButton mOperationStatusTV; //保养状态

    @BindView(R.id.operation_id_textview)
    TextView mOperationIdTV;       //保养id

    @BindView(R.id.operation_time_textview)
    TextView mOperationTimeTV;     //提交时间

    @BindView(R.id.operation_desc_textview)
    TextView mOperationDescTV;     //保养描述

    @BindView(R.id.user_name_textview)
    TextView mUserNameTV;           //用户名称

    @BindView(R.id.user_area_textview)
    TextView mUserAreaTV;           //用户地区

    @BindView(R.id.user_addr_textview)
    TextView mUserAddrTV;           //用户地址

    @BindView(R.id.operation_ad_phone_textview)
    TextView mOperationAdPhoneTV;   //区域负责人电话

    @BindView(R.id.user_phone_textview)
    TextView mUserPhoneTV;          //用户电话

    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;  //内容下滑刷新容器

    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingLayout;   //加载动画布局

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;         //加载动画提示

    @BindView(R.id.content_layout)
    ScrollView mContentLayout;     //内容布局

    @BindView(R.id.device_list_layout)
    LinearLayout mDeviceListLayout;//设备清单布局

    @BindView(R.id.worklist_list_layout)
    LinearLayout mWorkListLayout;     //班组单清单布局

    //回传数据
    private final int requestCode = 1;

    private SharedPreferenceHelper prefsHelper;

    private String accessToken = "";

    /**
     * Empty until onResume copies the "maintainId" extra into it. Every load call passes it.
     */
    private String maintainId = "";

    /**
     * Only the exact string "Role.Operation.Area.Manager" shows the create-worklist button when
     * there are no worklists.
     */
    private String userRole = "";

    /**
     * Copied from the maintain type on each successful load and sent as "fault_type" when creating
     * a worklist. It stays 0 until a successful load.
     */
    private int faultType = 0;

    private String companyId = "";

    /**
     * Both lists are rebuilt together on each successful load, so index i in each describes the
     * same device. They are null until the first successful load.
     */
    private List<String> deviceIds;
    private List<String> deviceNames;

    /**
     * Offsets horizontal device cards by spacing pixels on top and bottom and between neighbours.
     * The spacing value is used directly as pixels, for example 15 from createContractView.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For the item where getChildAdapterPosition gives 0, the left edge uses QMUIDisplayHelper.dp2px(..., 0) instead of spacing. A
            // single-item list gets that value on both left and right.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = QMUIDisplayHelper.dp2px(OperationInfoActivity.this, 0);
            } else {
                outRect.left = spacing;
            }

            // With three items, positions 0 and 1 get spacing on the right and position 2 gets the
            // dp2px value.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = QMUIDisplayHelper.dp2px(OperationInfoActivity.this, 0);
            } else {
                outRect.right = spacing;
            }

            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

    /**
     * Dialled from the user phone view, and set to "--" when the company has no phone.
     */
    private String contactPhone;

    /**
     * Reset to "--" on each successful load unless the first contract has a first device.
     */
    private String areaManagerPhone;

    /**
     * longitude and latitude are kept as strings and passed unchanged to UserLocationActivity.
     */
    private String longitude;

    private String latitude;

    /**
     * The handlers below cast presenter to OperationInfoPresenter, so this must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createOperationPresenter();
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_info;
    }

    protected OperationInfoPresenter createOperationPresenter(){
        return new OperationInfoPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        // The access token and role are read from the preferences named by AppUtils. A missing key
        // gives an empty string, which is then sent with every load.
        prefsHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) prefsHelper.getValue("access_token", "");
        userRole = (String) prefsHelper.getValue("user_role","");

        // The loading layout starts visible and the content hidden. Only a successful
        // onMaintainLoaded swaps them.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        //Content下滑刷新机制
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationInfoPresenter)presenter).loadOperationInfo(maintainId,accessToken);
            }
        });

        //Loading layout下滑刷新机制
        mLoadingLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationInfoPresenter)presenter).loadOperationInfo(maintainId,accessToken);
            }
        });
    }

    @Override
    protected void initTopBar() {
        // With a translucent status bar, the top bar's colour shows behind it.
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_operation_info_text)); //保养故障信息标题
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reloads on every resume, so coming back from worklist, device or map screens refreshes the
     * page. maintainId is re-read from the launching intent each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        maintainId = getIntent().getStringExtra("maintainId");
        ((OperationInfoPresenter)presenter).loadOperationInfo(maintainId,accessToken);
    }

    /**
     * 创建班组单目录元素
     * @param workListItem
     * @param needDivide
     * @return
     */
    private View createWorkListItemView(final WorkListItemDao workListItem, boolean needDivide){
        View itemView = LayoutInflater.from(this).inflate(R.layout.recycler_item_worklist_list, null);
        RelativeLayout layout = itemView.findViewById(R.id.worklist_item_layout);
        TextView idView = itemView.findViewById(R.id.worklist_id_textview);
        TextView nameView = itemView.findViewById(R.id.operation_name_textview);

        QMUIRoundButton redButton = itemView.findViewById(R.id.red_button);
        QMUIRoundButton blueButton = itemView.findViewById(R.id.blue_button);
        QMUIRoundButton greenButton = itemView.findViewById(R.id.green_button);

        // This array is indexed by status minus 1, so status 1 uses element 0.
        String worklistStatus[] = getResources().getStringArray(R.array.worklist_status);

        //设置按钮颜色
        if (workListItem.getmStatus() - 1 == 6
                || workListItem.getmStatus() - 1 == 0
                || workListItem.getmStatus() - 1 == 1
        ){
            redButton.setVisibility(View.VISIBLE);
            blueButton.setVisibility(View.GONE);
            greenButton.setVisibility(View.GONE);
            redButton.setText(worklistStatus[workListItem.getmStatus() - 1]);
        }else if (workListItem.getmStatus() - 1 == 4
                || workListItem.getmStatus() - 1 == 7
                || workListItem.getmStatus() - 1 == 5
        ){
            redButton.setVisibility(View.GONE);
            blueButton.setVisibility(View.VISIBLE);
            greenButton.setVisibility(View.GONE);
            blueButton.setText(worklistStatus[workListItem.getmStatus() - 1]);
        }else if (workListItem.getmStatus() - 1 == 2
                || workListItem.getmStatus() - 1 == 3
                || workListItem.getmStatus() - 1 == 8
                || workListItem.getmStatus() - 1 == 9){
            redButton.setVisibility(View.GONE);
            blueButton.setVisibility(View.GONE);
            greenButton.setVisibility(View.VISIBLE);
            greenButton.setText(worklistStatus[workListItem.getmStatus() - 1]);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OperationInfoActivity.this, WorkListDetailActivity.class);
                intent.putExtra("workid", workListItem.getmWorkListId());
                startActivity(intent);
            }
        });

        idView.setText(workListItem.getmWorkListId());
        nameView.setText(workListItem.getmOperationName());

        return itemView;
    }

    /**
     * 创建合约单目录和元素
     * @param contract
     * @param needDivide
     * @return
     */
    private View createContractView(ContractVO contract,boolean needDivide){
        View itemView = LayoutInflater.from(this).inflate(R.layout.recycler_item_contract_device_list,null,false);
        TextView contractNumView = (TextView)itemView.findViewById(R.id.contract_num_textview);
        TextView contractNameView = (TextView)itemView.findViewById(R.id.contract_name_textview);
        RecyclerView deviceRecycler = (RecyclerView)itemView.findViewById(R.id.device_recycler);
        TextView dividerLine = (TextView)itemView.findViewById(R.id.divider_line_textview);

        contractNumView.setText("xxx");
        contractNameView.setText("xxx");

        contractNumView.setText(contract.getContractId());
        contractNameView.setText(contract.getContractName());

        //创建设备清单
        List<DeviceBasicVO> devices = new ArrayList<>();

        // Only the basic part of each device detail goes to the adapter, which reports the
        // selected device's id back through the listener below.
        for (DeviceDetailVO device : contract.getDetails()){
            devices.add(device.getDeviceBasicVO());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        CurrentWorklistDeviceAdapter deviceAdapter = new CurrentWorklistDeviceAdapter(this,devices);
        deviceAdapter.setDeviceSelectListener(new CurrentWorklistDeviceAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelected(String deviceId) {
                Intent intent = new Intent(OperationInfoActivity.this, DeviceInfoActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });

        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        // Each block gets its own RecyclerView, so each gets a new decoration with 15 px spacing.
        deviceRecycler.addItemDecoration(new SpacingItemDecoration(15));
        deviceRecycler.setAdapter(deviceAdapter);
        deviceRecycler.setLayoutManager(layoutManager);
        // The caller passes true for every contract but the last, so no divider follows the final
        // block.
        dividerLine.setVisibility(needDivide ? View.VISIBLE : View.GONE);

        return itemView;
    }

    @OnClick({R.id.user_addr_textview,R.id.user_phone_textview,
            R.id.operation_ad_phone_textview,R.id.create_worklist_button
    })
    protected void onViewClick(View view){
        Intent intent;

        switch (view.getId()){
            case R.id.create_worklist_button:
                // Passes values captured by the last successful load. The new screen reports back
                // through onActivityResult with request code 1.
                intent  = new Intent(OperationInfoActivity.this,NewWorkListActivity.class);
                intent.putExtra("is_fault_worklist",false);
                intent.putExtra("worklist_type", 2);
                intent.putExtra("fault_type",faultType);
                intent.putExtra("user_name",mUserNameTV.getText().toString());
                // The casts hold because onMaintainLoaded always creates these lists as ArrayList.
                intent.putStringArrayListExtra("device_id", (ArrayList<String>)deviceIds);
                intent.putStringArrayListExtra("device_name",(ArrayList<String>)deviceNames);
                intent.putExtra("company_id",companyId);
                intent.putExtra("maintain_id",maintainId);
                this.startActivityForResult(intent,requestCode);
                break;
            case R.id.operation_ad_phone_textview:
                //打开拨号界面
                intent = new Intent(Intent.ACTION_DIAL);
                Uri adData = Uri.parse("tel:" + areaManagerPhone);
                intent.setData(adData);
                startActivity(intent);
                break;
            case R.id.user_phone_textview:
                //打开拨号界面
                intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + contactPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.user_addr_textview:
                //打开地图界面
                intent = new Intent(OperationInfoActivity.this,UserLocationActivity.class);
                intent.putExtra("user_longitude",longitude);
                intent.putExtra("user_latitude",latitude);
                intent.putExtra("user_name",mUserNameTV.getText().toString());
                intent.putExtra("user_location",mUserAddrTV.getText().toString());
                startActivity(intent);

                break;

        }


    }

    /**
     * Acts only on request code 1 with result code 1. Any other result, such as a cancelled
     * create, changes nothing.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        switch (requestCode){
            case 1:
                if (resultCode == 1){  //创建班组单成功
                    //重新获取班组单列表
                    ((OperationInfoPresenter)presenter).loadOperationInfo(maintainId,accessToken);

                    //弹出成功提示框
                    DialogUtils.showMessage(this,getResources().getString(R.string.label_submit_success_text));
                }
                break;
        }
    }

    /**
     * 业务API
     */
    @Override
    public void onMaintainLoaded(MaintainResponseDao maintainResponseDao) {
        if (mContentRL.isRefreshing()){
            mContentRL.setRefreshing(false);
        }

        if (mLoadingLayout.isRefreshing()){
            mLoadingLayout.setRefreshing(false);
        }

        MaintainVO maintainVO = maintainResponseDao.getData();

        // Null data means the load failed. Only the tip text changes, and the loading layout stays
        // as it was.
        if (maintainVO != null){ //成功获取到保养基本信息
            // New lists on each load keep devices from an earlier response from building up.
            deviceIds = new ArrayList<>();
            deviceNames = new ArrayList<>();
            List<DeviceBasicVO> ls = maintainResponseDao.getData().getDeviceBasicVOList();
            if(ls != null) {
                for(int i = 0; i < ls.size(); i++) {
                    deviceIds.add(ls.get(i).getDeviceId());
                    deviceNames.add(ls.get(i).getDeviceDesc());
                }
            }
            companyId = maintainResponseDao.getData().getCompanyId();
            mLoadingLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);

            //配置日期格式化器
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            //取出faultType
            faultType = maintainResponseDao.getData().getMaintainType();

            //解析保养审核状态
            String statusArr[] = getResources().getStringArray(R.array.maintain_status);
            // examineStatus is 1-based: a value of 2 shows statusArr[1].
            mOperationStatusTV.setText(statusArr[maintainVO.getExamineStatus() - 1]);

            mOperationIdTV.setText(maintainVO.getId()); //保养ID

            //提交时间
            if ( maintainVO.getCreateTime() != 0 ) {
                Date submitDate = new Date(maintainVO.getCreateTime());
                mOperationTimeTV.setText(sdf.format(submitDate));
            }else {
                mOperationTimeTV.setText("--");
            }

            mOperationDescTV.setText(maintainVO.getReviseDesc()); //保养描述

            mUserNameTV.setText(maintainVO.getCompany().getName()); //用户名称
            mUserAreaTV.setText(maintainVO.getCompany().getAreaName()); //用户活动区域

            longitude = maintainVO.getCompany().getLongitude(); //用户经度
            latitude = maintainVO.getCompany().getLatitude();   //用户纬度
            mUserAddrTV.setText(maintainVO.getCompany().getAddress()); //用户活动地址

            contactPhone = maintainVO.getCompany().getPhone() == null ? "--" : maintainVO.getCompany().getPhone();   //联系电话
            String contactName = maintainVO.getCompany().getContactName() == null ? "--" : maintainVO.getCompany().getContactName();   //联系人
            // The view shows "name phone", with "--" standing in for either part when it is null.
            mUserPhoneTV.setText(contactName + " " + contactPhone);  //用户联系电话：姓名+电话

            // The area manager's name and phone are taken only from the first device of the first
            // contract; "--" when there is none.
            areaManagerPhone = "--";
            String areaManagerName = "--";
            if (maintainVO.getContracts() != null && maintainVO.getContracts().size() > 0
                    && maintainVO.getContracts().get(0).getDetails() != null
                    && maintainVO.getContracts().get(0).getDetails().size() > 0) {
                areaManagerPhone = maintainVO.getContracts().get(0).getDetails().get(0).getDeviceBasicVO().getAreaManagerPhone();    //区域负责人电话
                areaManagerName = maintainVO.getContracts().get(0).getDetails().get(0).getDeviceBasicVO().getAreaManagerName();   //区域负责人姓名
            }
            mOperationAdPhoneTV.setText(areaManagerName + " " + areaManagerPhone);    //区域负责人电话

            //渲染班组单信息列表
            if (maintainVO.getWorkLists() == null || maintainVO.getWorkLists().size() == 0) { //当前无班组单清单
                //如果用户角色为运营经理(areaManager)，则显示”创建班组单“按钮
                if ("Role.Operation.Area.Manager".equals(userRole)) {
                    mCreateWorklistBtn.setVisibility(View.VISIBLE);
                } else {
                    mCreateWorklistBtn.setVisibility(View.GONE);
                }
                mWorkListLayout.setVisibility(View.GONE);
            }else { //当前有班组单，则取消渲染”创建班组单“按钮
                mWorkListLayout.setVisibility(View.VISIBLE);
                mCreateWorklistBtn.setVisibility(View.GONE);

                //删除历史班组单布局内容
                int childNum = mWorkListLayout.getChildCount();
                //不删除头部的TextView
                for (int i = 0; i < childNum - 1; i++) {
                    mWorkListLayout.removeViewAt(1);
                }

                //渲染班组单清单
                for (int i = 0; i < maintainVO.getWorkLists().size(); i++) {
                    // A null or empty operation name shows "----". The status arrives as text and
                    // Integer.valueOf throws NumberFormatException if it is not numeric.
                    WorkListItemDao workListItemDao = new WorkListItemDao(
                            maintainVO.getWorkLists().get(i).getWorkId(),
                            (maintainVO.getWorkLists().get(i).getOperationOrdName() != null) && (maintainVO.getWorkLists().get(i).getOperationOrdName().length() != 0) ? maintainVO.getWorkLists().get(i).getOperationOrdName() : "----",
                            Integer.valueOf(maintainVO.getWorkLists().get(i).getStatus())
                    );
                    // needDivide is true for every row except the last, for example rows 0 and 1
                    // of 3.
                    View view = createWorkListItemView(workListItemDao, i < maintainVO.getWorkLists().size() - 1);
                    mWorkListLayout.addView(view);
                }
            }

            // The contract section is cleared and rebuilt the same way, keeping its header at
            // index 0.
            if (maintainVO.getContracts() == null || maintainVO.getContracts().size() == 0) { //当前无合约
                mDeviceListLayout.setVisibility(View.GONE);
            }else { //当前有合约
                mDeviceListLayout.setVisibility(View.VISIBLE);

                //删除历史合约布局内容
                int childNum = mDeviceListLayout.getChildCount();
                //不删除头部的TextView
                for (int i = 0; i < childNum - 1; i++){
                    mDeviceListLayout.removeViewAt(1);
                }

                //渲染合约和设备清单
                for (int i = 0; i < maintainVO.getContracts().size(); i++){
                    View view = createContractView(maintainVO.getContracts().get(i),i < maintainVO.getContracts().size() - 1);
                    mDeviceListLayout.addView(view);
                }
            }
        }else { //没有成功获取到保养信息
            // The server's status text replaces the loading tip, so the user sees why nothing
            // loaded.
            mLoadingTipTV.setText(maintainResponseDao.getStatusText());
        }
    }

    @Override
    public void onMaintainEmpty() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingLayout.isRefreshing()){
            mLoadingLayout.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
