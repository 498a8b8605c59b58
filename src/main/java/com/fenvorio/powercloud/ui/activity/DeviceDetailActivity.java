/*
 * Shows one device's detail screen: a loading panel first, then production, device, installation,
 * component and contract sections filled from a DeviceDetailResponseDao. initData hides the
 * content, reads the "deviceId" intent extra and asks the DeviceDetailPresenter to load it.
 * Results come back through the DeviceDetailCallback methods. onDeviceDetailLoaded fills every
 * view and stores the report path and device id in fields, and the click handler uses those fields
 * to request a report download or open ComponentInfoActivity. onDetailRefreshed shows a
 * downloading dialog, onDetailError opens a downloaded file by path, and onDetailDeleted shows a
 * download failure.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.ComponentInfoDao;
import com.fenvorio.powercloud.bean.DeviceDetailResponseDao;
import com.fenvorio.powercloud.bean.TestStatusDao;
import com.fenvorio.powercloud.bean.vo.ContractVO;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;
import com.fenvorio.powercloud.bean.vo.DeviceFactoryVO;
import com.fenvorio.powercloud.bean.vo.DeviceIndexVO;
import com.fenvorio.powercloud.bean.vo.DeviceInstallVO;
import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceDetailPresenter;
import com.fenvorio.powercloud.ui.view.DeviceDetailCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 设备详情页面
 */
public class DeviceDetailActivity extends BaseActivity implements DeviceDetailCallback {

    /**
     * 页面内容
     */
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    /**
     * Hidden until a detail arrives; initData and onDetailEmpty show the loading panel instead,
     * and onDeviceDetailLoaded swaps the two.
     */
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    /**
     * Holds one row per production error string; rebuilt on each load and hidden when the error
     * list is null or empty.
     */
    @BindView(R.id.abnormal_layout)
    LinearLayout mAbnormalLayout;  // 异常
    /**
     * 标题栏
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    /**
     * 加载页面
     */
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    /**
     * onDetailEmpty replaces its text with the fetch-failure string.
     */
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV; // 加载中提示

    /**
     * 设备测试
     */
    @BindView(R.id.test_list_view)
    LinearLayout mTestListView;

    /**
     * Left column of production test rows: receives the items at even positions (0, 2, 4 and so
     * on).
     */
    @BindView(R.id.left_layout)
    LinearLayout mLeftLayout;

    /**
     * Right column of production test rows: receives the items at odd positions.
     */
    @BindView(R.id.right_layout)
    LinearLayout mRightLayout;

    /**
     * 设备信息
     */
    @BindView(R.id.device_model_textview)
    TextView mDeviceModelTV;  // 设备型号

    @BindView(R.id.device_num_textview)
    TextView mDeviceNumTV;  // 设备编号

    @BindView(R.id.subordinate_user_textview)
    TextView mSubordinateUserTV;  // 所属用户

    @BindView(R.id.latitude_and_longitude_textview)
    TextView mLatitudeAndLongitudeTV; // 经纬度

    @BindView(R.id.produce_manufacturer_textview)
    TextView mProduceManufacturerTV; // 生产制造商

    @BindView(R.id.produce_phone_textview)
    TextView mProducePhoneTV; // 厂家电话

    @BindView(R.id.operation_ad_textview)
    TextView mOperationAdTV; // 运维负责人

    @BindView(R.id.operation_ad_phone_textview)
    TextView mOperationAdPhoneTV; // 运维联系电话


    /**
     * Child 0 is kept across reloads; onDeviceDetailLoaded removes every later child and appends
     * one component row per item.
     */
    @BindView(R.id.component_info_layout)
    LinearLayout mComponentInfoLayout;

    /**
     * Clicking it opens ComponentInfoActivity with the deviceId field.
     */
    @BindView(R.id.component_more_textview)
    TextView mComponentMoreTV;



    /**
     * 当前选中项
     */
    @BindView(R.id.produce_info_textview)
    TextView mProduceInfoTV;     //  生产信息

    /**
     * The flag views mark the selected tab; resetInfoTabs hides all three before onViewClick shows
     * one.
     */
    @BindView(R.id.produce_info_flag_textview)
    TextView mProduceInfoFlagTV; //  生产信息标记

    @BindView(R.id.base_info_textview)
    TextView mBaseInfoTV;        //  安装信息

    @BindView(R.id.base_info_flag_textview)
    TextView mBaseInfoFlagTV;    //  安装信息标记

    @BindView(R.id.install_info_textview)
    TextView mInstallInfoTV;     //  运维信息

    @BindView(R.id.install_info_flag_textview)
    TextView mInstallInfoFlagTV; //  运维信息标记

    /**
     * Panel for the production tab; after any tab click exactly one of the three tab panels is
     * visible.
     */
    @BindView(R.id.produce_info_layout)
    LinearLayout mProduceInfoLayout;

    @BindView(R.id.base_info_layout)
    LinearLayout mBaseInfoLayout;  // 安装信息

    @BindView(R.id.install_info_layout)
    LinearLayout mInstallInfoLayout; // 运维信息


    // 生产信息
    @BindView(R.id.tester_textview)
    TextView mTesterTV; // 测试人员

    @BindView(R.id.test_time_textview)
    TextView mTestTimeTV; // 测试时间

    /**
     * Shows the report path or "--"; clicking it starts a download only when reportFilePath is
     * non-empty.
     */
    @BindView(R.id.report_file_textview)
    TextView mReportFileTV; // 报表文件

    /**
     * 试运行信息
     */
    // 项目
    @BindView(R.id.project_name_textview)
    TextView mProjectNameTV;  // 项目名称

    @BindView(R.id.detail_num_textview)
    TextView mDetailNumTV;  // 详细编号

    @BindView(R.id.provinces_textview)
    TextView mProvincesTV;  // 省份

    @BindView(R.id.address_textview)
    TextView mAddressTV;  // 地址

    @BindView(R.id.installer_textview)
    TextView mInstallerTV;  // 安装人员

    @BindView(R.id.install_time_textview)
    TextView mInstallTimeTV;  // 安装时间

    @BindView(R.id.delivery_time_textview)
    TextView mDeliveryTimeTV;  // 交付时间

    @BindView(R.id.commissioning_time_textview)
    TextView mCommissioningTimeTV;  // 投运时间

    /**
     * Install test rows are split between this column and the right one by the same even/odd rule
     * as mLeftLayout and mRightLayout.
     */
    @BindView(R.id.install_left_layout)
    LinearLayout mInstallLeftLayout;

    @BindView(R.id.install_right_layout)
    LinearLayout mInstallRightLayout;

    // 装置
    @BindView(R.id.part_type_textview)
    TextView mPartTypeTV;  // 装置型号

    @BindView(R.id.ip_textview)
    TextView mIpTV;  // IP

    @BindView(R.id.dtu_textview)
    TextView mDtuTV;  // DTU

    @BindView(R.id.set_num_textview)
    TextView mSetNumTV;  // 套号

    @BindView(R.id.system_model_textview)
    TextView mSystemModelTV;  // 系统型号

    @BindView(R.id.corresponding_load_textview)
    TextView mCorrespondingLoadTV;  // 对应负载

    @BindView(R.id.mainboard_version_textview)
    TextView mMainboardVersionTV;  // 主板版本

    @BindView(R.id.unit_type_textview)
    TextView mUnitTypeTV;  // 机组型号

    @BindView(R.id.card_source_textview)
    TextView mCardSourceTV;  // 卡号来源

    @BindView(R.id.card_num_textview)
    TextView mCardNumTV;  // 卡号

    @BindView(R.id.card_operator_textview)
    TextView mCardOperatorTV;  // 运营商

    @BindView(R.id.communication_protocol_textview)
    TextView mCommunicationProtocolTV;  // 通信协议

    @BindView(R.id.contact_num_textview)
    TextView mContactNumTV;  // 合同号

    @BindView(R.id.environment_textview)
    TextView mEnvironmentTV;  // 环境

    /**
     * Rows for installation errors; cleared on every load, unlike the test columns.
     */
    @BindView(R.id.install_abnormal_layout)
    LinearLayout mInstallAbnormalLayout; // 安装异常

    // 维护信息
    @BindView(R.id.contract_info_num_textview)
    TextView mContactInfoNumTV;  // 合同编号

    @BindView(R.id.start_time_textview)
    TextView mStartTimeTV;  // 开始时间

    @BindView(R.id.end_time_textview)
    TextView mEndTimeTV;  // 结束时间

    @BindView(R.id.contract_matter_textview)
    TextView mMatterTV;  // 注意事项


    // 常量
    private final String xlsxMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * Both document MIME types are used by onDetailError when the file extension is exactly docx
     * or xlsx.
     */
    private final String docxMimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";


    /**
     * Starts empty and is only set from the device basic info on each load, so a component click
     * before the first load passes an empty string.
     */
    private String deviceId = "";
    /**
     * Copied from the factory info on each load and may be null; onViewClick treats null and empty
     * alike as no report.
     */
    private String reportFilePath = "";  // 报表文件地址

    /**
     * Rebuilt from the subassembly list on each load before component rows are created.
     */
    private List<ComponentInfoDao> componentInfoDaos;
    private List<String> abnormalList;  // 异常列表
    private List<String> installAbnormalList;  // 安装异常列表
    private List<TestStatusDao> deviceTestStatusList;  // 设备测试状态列表
    private List<TestStatusDao> installTestStatusList; // 安装测试状态列表



    /**
     * Goes through the protected factory method below, so a subclass that overrides
     * createDeviceDetailPresenter changes the presenter used here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDeviceDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected void initVars() {

    }

    protected DeviceDetailPresenter createDeviceDetailPresenter() {
        return new DeviceDetailPresenter(this);
    }

    /**
     * Runs the first load: the loading panel is shown, the content is hidden, then the id from the
     * intent goes to the presenter.
     */
    @Override
    protected void initData() {

        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        componentInfoDaos = new ArrayList<>();

        abnormalList = new ArrayList<>();
        installAbnormalList = new ArrayList<>();
        deviceTestStatusList = new ArrayList<>();
        installTestStatusList = new ArrayList<>();


        // A pull on the content only stops the spinner after 2000 ms; it does not call loadDetail
        // again.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContentRL.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // This local variable shadows the field of the same name; the field is filled later from
        // the loaded data.
        String deviceId = getIntent().getStringExtra("deviceId");
        ((DeviceDetailPresenter) presenter).loadDetail(deviceId);
    }

    /**
     * Clears the chosen pair of columns, then inflates one row per status and deals the rows
     * alternately left and right. Example: five statuses put positions 0, 2 and 4 in the left
     * column and 1 and 3 in the right, so the left column never holds fewer rows than the right
     * and at most one more.
     */
    private void addTestStatusViews(List<TestStatusDao> testStatusList, boolean isDeviceTest) {

        if (isDeviceTest) {
            mLeftLayout.removeAllViews();
            mRightLayout.removeAllViews();

        } else {
            mInstallLeftLayout.removeAllViews();
            mInstallRightLayout.removeAllViews();
        }
        for (int i = 0; i < testStatusList.size(); i++) {

            TestStatusDao status = testStatusList.get(i);
            // Inflated with no parent; the row is attached only by the addView calls below.
            View view = LayoutInflater.from(this).inflate(R.layout.include_item_test_status,
                    null, false);

            TextView titleTV = (TextView) view.findViewById(R.id.title_textview);
            ImageView statusIV = (ImageView) view.findViewById(R.id.status_imageview);

            titleTV.setText(status.getTitle());
            // Status 1 shows the green icon; any other value, including 0 or a negative number,
            // shows red.
            statusIV.setImageResource(status.getStatus() == 1 ? R.mipmap.icon_normal_green : R.mipmap.icon_abnormal_red);


            if (isDeviceTest) {

                if (i % 2 == 0) {
                    mLeftLayout.addView(view);
                } else {
                    mRightLayout.addView(view);
                }
            } else {

                if (i % 2 == 0) {
                    mInstallLeftLayout.addView(view);
                } else {
                    mInstallRightLayout.addView(view);
                }
            }


        }


    }


    // 生产信息组件view
    private View createComponentInfoView(ComponentInfoDao info) {

        // Copies five display strings from the item into a fresh row; the caller has already
        // formatted the time string or set it to "--".
        View view = LayoutInflater.from(this).inflate(R.layout.include_item_component_info, null, false);

        TextView produceTimeTV = (TextView) view.findViewById(R.id.produce_time_textview);
        TextView produceManufacturerTV = (TextView) view.findViewById(R.id.produce_manufacturer_textview);
        TextView componentTypeTV = (TextView) view.findViewById(R.id.component_type_textview);
        TextView componentNumTV = (TextView) view.findViewById(R.id.component_num_textview);
        TextView componentBatchTV = (TextView) view.findViewById(R.id.component_batch_textview);

        produceTimeTV.setText(info.getTime());
        produceManufacturerTV.setText(info.getManufacturer());
        componentTypeTV.setText(info.getType());
        componentNumTV.setText(info.getNum());
        componentBatchTV.setText(info.getBatch());

        return view;
    }

    /**
     * Handles the three tab headers plus the report and component entries; each tab case resets
     * all tabs first, so only the chosen one stays highlighted.
     */
    @OnClick({R.id.produce_info_textview, R.id.base_info_textview, R.id.install_info_textview,
            R.id.report_file_textview, R.id.component_more_textview})
    protected void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.produce_info_textview:

                resetInfoTabs();

                mProduceInfoLayout.setVisibility(View.VISIBLE);
                mProduceInfoFlagTV.setVisibility(View.VISIBLE);
                mProduceInfoTV.setTextColor(getResources().getColor(R.color.theme_color_blue));

                break;

            case R.id.base_info_textview:

                resetInfoTabs();

                mBaseInfoLayout.setVisibility(View.VISIBLE);
                mBaseInfoFlagTV.setVisibility(View.VISIBLE);
                mBaseInfoTV.setTextColor(getResources().getColor(R.color.theme_color_blue));

                break;

            case R.id.install_info_textview:

                resetInfoTabs();

                mInstallInfoLayout.setVisibility(View.VISIBLE);
                mInstallInfoFlagTV.setVisibility(View.VISIBLE);
                mInstallInfoTV.setTextColor(getResources().getColor(R.color.theme_color_blue));

                break;

            case R.id.report_file_textview:

                // 请求报表文件并下载
                if (reportFilePath == null || reportFilePath.length() == 0) {
                    // A null or empty path, for example before any load or when the factory info
                    // had no report file, shows an info dialog instead of downloading.
                    DialogUtils.showInfo(DeviceDetailActivity.this, getResources().getString(R.string.label_no_report_file));
                } else {
                    ((DeviceDetailPresenter) presenter).downloadReport(reportFilePath);
                }

                break;

            case R.id.component_more_textview:
                // 查看组件更多信息
                Intent intent = new Intent(DeviceDetailActivity.this, ComponentInfoActivity.class);
                // Uses the id from the last loaded detail, not the intent extra.
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);

                break;

            default:
                break;
        }

    }

    // 重置选项卡布局和状态
    private void resetInfoTabs() {

        // Hides every panel and flag and whitens every header, so the caller can show exactly one.
        mProduceInfoLayout.setVisibility(View.GONE);
        mBaseInfoLayout.setVisibility(View.GONE);
        mInstallInfoLayout.setVisibility(View.GONE);

        mProduceInfoFlagTV.setVisibility(View.GONE);
        mBaseInfoFlagTV.setVisibility(View.GONE);
        mInstallInfoFlagTV.setVisibility(View.GONE);

        mProduceInfoTV.setTextColor(getResources().getColor(android.R.color.white));
        mBaseInfoTV.setTextColor(getResources().getColor(android.R.color.white));
        mInstallInfoTV.setTextColor(getResources().getColor(android.R.color.white));

    }

    /**
     * Builds one error row; shared by the production and installation error lists.
     */
    private View createAbnormalView(String content) {

        View view = LayoutInflater.from(this).inflate(R.layout.include_item_abnormal, null, false);
        TextView noticeTV = (TextView) view.findViewById(R.id.notice_textview);
        noticeTV.setText(content);

        return view;
    }


    @Override
    protected void initTopBar() {

        // Makes the status bar translucent before the top bar is styled.
        QMUIStatusBarHelper.translucent(this);

        // 设置标题栏相关
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));

        mTopbar.setTitle(getResources().getString(R.string.label_device_detail_info_text));

        // The back button only finishes this activity.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills all five sections from one response. Requires detail.getData() and its factory, basic
     * and install parts to be non-null; only the contract part has a null branch. Timestamps are
     * epoch milliseconds, and 0 means unset and is shown as "--".
     */
    @Override
    public void onDeviceDetailLoaded(DeviceDetailResponseDao detail) {

        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // Stops a pull spinner that may still be running from the refresh listener.
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        // One formatter serves every date on the page; SimpleDateFormat uses the device's default
        // time zone, so the same timestamp can show a different day in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        DeviceDetailVO data = detail.getData();


        // 1.生产信息
        DeviceFactoryVO deviceFactoryVO = data.getDeviceFactoryVO();
        // 测试员
        String tester = deviceFactoryVO.getTester();
        // A null or empty tester shows "--"; most text fields below follow the same rule.
        mTesterTV.setText(tester == null || tester.length() == 0 ? "--" : tester);
        // 测试时间
        long testTime = deviceFactoryVO.getTestTime();
        // 0 is the unset marker; any other value, even a negative one, is formatted as a date.
        if (testTime == 0) {
            mTestTimeTV.setText("--");
        } else {
            Date testDate = new Date(testTime);
            mTestTimeTV.setText(sdf.format(testDate));
        }
        // 报表文件路径
        String reportFile = deviceFactoryVO.getReportFile();
        // Stored even when null, so the report click sees this load's value and not a previous
        // one.
        reportFilePath = reportFile;
        if (reportFile == null || reportFile.length() == 0) {
            mReportFileTV.setText("--");
        } else {
            mReportFileTV.setText(reportFile);
        }

        // 生产信息异常列表
        abnormalList.clear();

        // Views are removed in both branches, so errors from a previous load never stay on screen.
        if (deviceFactoryVO.getErrorList() != null && deviceFactoryVO.getErrorList().size() > 0) {

            mAbnormalLayout.setVisibility(View.VISIBLE);
            mAbnormalLayout.removeAllViews();

            for (String abnormal : deviceFactoryVO.getErrorList()) {
                mAbnormalLayout.addView(createAbnormalView(abnormal));
            }
        } else {
            mAbnormalLayout.setVisibility(View.GONE);
            mAbnormalLayout.removeAllViews();
        }

        // 生产测试情况列表
        List<DeviceIndexVO> deviceIndexVOS = deviceFactoryVO.getDeviceIndexVOS();

        // When the list is null or empty nothing is called, so the columns keep rows from an
        // earlier load.
        if (deviceIndexVOS != null && deviceIndexVOS.size() > 0){

            List<TestStatusDao> testStatusDaos = new ArrayList<>();
            for (DeviceIndexVO vo : deviceIndexVOS){

                TestStatusDao dao = new TestStatusDao(vo.getIndexName(), vo.getMatter());
                testStatusDaos.add(dao);
            }

            addTestStatusViews(testStatusDaos, true);
        }


        // 2.设备信息
        DeviceBasicVO deviceBasicVO = data.getDeviceBasicVO();
        // Basic fields are set as received, with no "--" substitution, so a null or empty value
        // leaves the text blank.
        mDeviceModelTV.setText(deviceBasicVO.getModel()); // 设备型号
        // Saved so that the component click can pass this device's id.
        deviceId = deviceBasicVO.getDeviceId();
        mDeviceNumTV.setText(deviceId); // 设备编号
        mSubordinateUserTV.setText(deviceBasicVO.getBelongToName()); // 所属用户
        mLatitudeAndLongitudeTV.setText(deviceBasicVO.getLongitudeAndLatitude()); // 经纬度
        mProduceManufacturerTV.setText(deviceBasicVO.getFactoryLocation()); // 生产制造商
        mProducePhoneTV.setText(deviceBasicVO.getFactoryPhone()); // 厂家电话
        mOperationAdTV.setText(deviceBasicVO.getAreaManagerName()); // 运维负责人
        mOperationAdPhoneTV.setText(deviceBasicVO.getAreaManagerPhone()); // 运维联系电话


        // 3.安装信息
        DeviceInstallVO deviceInstallVO = data.getDeviceInstallVO();

        // Each install text field uses the null-or-empty rule: for example, a null or "" project
        // name shows "--".
        mProjectNameTV.setText(deviceInstallVO.getProjectName() == null ||
                deviceInstallVO.getProjectName().length() == 0 ? "--" : deviceInstallVO.getProjectName());
        mDetailNumTV.setText(deviceInstallVO.getDeviceId() == null ||
                deviceInstallVO.getDeviceId().length() == 0 ? "--" : deviceInstallVO.getDeviceId());
        mProvincesTV.setText(deviceInstallVO.getProvinceName() == null ||
                deviceInstallVO.getProvinceName().length() == 0 ? "--" : deviceInstallVO.getProvinceName());
        mAddressTV.setText(deviceInstallVO.getAddress() == null ||
                deviceInstallVO.getAddress().length() == 0 ? "--" : deviceInstallVO.getAddress());
        mInstallerTV.setText(deviceInstallVO.getInstaller() == null ||
                deviceInstallVO.getInstaller().length() == 0 ? "--" : deviceInstallVO.getInstaller());

        // The Date is built before the zero check but is formatted only when the time is non-zero.
        Date installDate = new Date(deviceInstallVO.getInstallTime());
        mInstallTimeTV.setText(deviceInstallVO.getInstallTime() == 0 ? "--" : sdf.format(installDate));

        Date deliveryDate = new Date(deviceInstallVO.getDeliveryTime());
        mDeliveryTimeTV.setText(deviceInstallVO.getDeliveryTime() == 0 ? "--" : sdf.format(deliveryDate));

        Date transportDate = new Date(deviceInstallVO.getTransportTime());
        mCommissioningTimeTV.setText(deviceInstallVO.getTransportTime() == 0 ? "--" : sdf.format(transportDate));

        mPartTypeTV.setText(deviceInstallVO.getModel() == null ||
                deviceInstallVO.getModel().length() == 0 ? "--" : deviceInstallVO.getModel());
        mIpTV.setText(deviceInstallVO.getIp() == null ||
                deviceInstallVO.getIp().length() == 0 ? "--" : deviceInstallVO.getIp());
        mDtuTV.setText(deviceInstallVO.getDtuPort() == null ||
                deviceInstallVO.getDtuPort().length() == 0 ? "--" : deviceInstallVO.getDtuPort());
        mSetNumTV.setText(deviceInstallVO.getSerialNumber() == null ||
                deviceInstallVO.getSerialNumber().length() == 0 ? "--" : deviceInstallVO.getSerialNumber());
        mSystemModelTV.setText(deviceInstallVO.getSystemModel() == null ||
                deviceInstallVO.getSystemModel().length() == 0 ? "--" : deviceInstallVO.getSystemModel());
        mCorrespondingLoadTV.setText(deviceInstallVO.getCorrespondingLoad() == null ||
                deviceInstallVO.getCorrespondingLoad().length() == 0 ? "--" : deviceInstallVO.getCorrespondingLoad());
        mMainboardVersionTV.setText(deviceInstallVO.getMainboardVersion() == null ||
                deviceInstallVO.getMainboardVersion().length() == 0 ? "--" : deviceInstallVO.getMainboardVersion());
        mUnitTypeTV.setText(deviceInstallVO.getUnitModel() == null ||
                deviceInstallVO.getUnitModel().length() == 0 ? "--" : deviceInstallVO.getUnitModel());
        mCardSourceTV.setText(deviceInstallVO.getCardSource() == null ||
                deviceInstallVO.getCardSource().length() == 0 ? "--" : deviceInstallVO.getCardSource());
        mCardNumTV.setText(deviceInstallVO.getCardNumber() == null ||
                deviceInstallVO.getCardNumber().length() == 0 ? "--" : deviceInstallVO.getCardNumber());
        mCardOperatorTV.setText(deviceInstallVO.getOperator() == null ||
                deviceInstallVO.getOperator().length() == 0 ? "--" : deviceInstallVO.getOperator());
        mCommunicationProtocolTV.setText(deviceInstallVO.getCommunicationProtocol() == null ||
                deviceInstallVO.getCommunicationProtocol().length() == 0 ? "--" : deviceInstallVO.getCommunicationProtocol());
        mContactNumTV.setText(deviceInstallVO.getContractNumber() == null ||
                deviceInstallVO.getContractNumber().length() == 0 ? "--" : deviceInstallVO.getContractNumber());
        mEnvironmentTV.setText(deviceInstallVO.getEnvironment() == null ||
                deviceInstallVO.getEnvironment().length() == 0 ? "--" : deviceInstallVO.getEnvironment());

        // Cleared up front, so both branches start with no rows.
        mInstallAbnormalLayout.removeAllViews();

        if (deviceInstallVO.getErrorList() != null && deviceInstallVO.getErrorList().size() > 0){
            mInstallAbnormalLayout.setVisibility(View.VISIBLE);

            for (String abnormal : deviceInstallVO.getErrorList()) {
                mInstallAbnormalLayout.addView(createAbnormalView(abnormal));
            }
        } else {
            mInstallAbnormalLayout.setVisibility(View.GONE);
        }

        // 安装测试情况列表
        List<DeviceIndexVO> installIndexVOS = deviceInstallVO.getDeviceIndexVOS();

        // Same rule as the production list: with nothing to show, the install columns are left as
        // they were.
        if (installIndexVOS != null && installIndexVOS.size() > 0){

            List<TestStatusDao> testStatusDaos = new ArrayList<>();
            for (DeviceIndexVO vo : installIndexVOS){

                TestStatusDao dao = new TestStatusDao(vo.getIndexName(), vo.getMatter());
                testStatusDaos.add(dao);
            }

            addTestStatusViews(testStatusDaos, false);
        }


        // 4.设备组件信息
        List<DeviceSubassemblyVO> deviceSubassemblyVOList = data.getDeviceSubassemblyVOList();
        componentInfoDaos.clear();

        // When there are no components the whole section is hidden and its old rows stay inside
        // it.
        if (deviceSubassemblyVOList != null && deviceSubassemblyVOList.size() > 0) {

            mComponentInfoLayout.setVisibility(View.VISIBLE);

            for (DeviceSubassemblyVO vo : deviceSubassemblyVOList) {

                Date produceDate = new Date(vo.getProduceTime());
                // A produce time of 0 becomes "--"; the other four values are passed through
                // unchanged.
                ComponentInfoDao dao = new ComponentInfoDao(vo.getProduceTime() == 0 ?
                        "--" : sdf.format(produceDate),
                        vo.getSupplierName(), vo.getSubassemblyType(), vo.getSubassemblyId(),
                        vo.getBatch());

                componentInfoDaos.add(dao);
            }

            // 保留第一个子view，移除之前添加的组件view
            int childCount = mComponentInfoLayout.getChildCount();
            // Removes index 1 repeatedly so that child 0 survives. Example: with 4 children the
            // loop runs 3 times and leaves 1; with 0 or 1 children, childCount-1 is at most 0 and
            // nothing is removed.
            for (int i=0; i<childCount-1; i++){
                mComponentInfoLayout.removeViewAt(1);
            }

            for (ComponentInfoDao info : componentInfoDaos) {
                mComponentInfoLayout.addView(createComponentInfoView(info));
            }
        } else {
            mComponentInfoLayout.setVisibility(View.GONE);
        }


        // 5.合同信息
        ContractVO contractVO = detail.getData().getContractVO();
        // Contract info is optional: a null contract fills all four fields with "--".
        if (contractVO != null){

            // Only null maps to "--" here; an empty id is shown as an empty string.
            String contractId = contractVO.getContractId() == null ? "--" : contractVO.getContractId();
            mContactInfoNumTV.setText(contractId);

            Date createDate = new Date(contractVO.getCreateTime());
            mStartTimeTV.setText(contractVO.getCreateTime() == 0 ? "--" : sdf.format(createDate));

            Date deliveryDate1 = new Date(contractVO.getDeliveryDate());
            mEndTimeTV.setText(contractVO.getDeliveryDate() == 0 ? "--" : sdf.format(deliveryDate1));

            mMatterTV.setText(contractVO.getAttention() == null ||
                    contractVO.getAttention().length() == 0 ? "--" : contractVO.getAttention());
        } else {
            mContactInfoNumTV.setText("--");
            mStartTimeTV.setText("--");
            mEndTimeTV.setText("--");
            mMatterTV.setText("--");
        }


    }

    /**
     * Returns to the loading panel and replaces its tip with the fetch-failure text; the content
     * panel is hidden even if an earlier load had filled it.
     */
    @Override
    public void onDetailEmpty() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Shows the downloading-report loading dialog; of the callbacks here, only onDetailError calls
     * dismissLoading.
     */
    @Override
    public void onDetailRefreshed() {

        DialogUtils.showLoading(DeviceDetailActivity.this, getResources().getString(R.string.label_downloading_report_file));

    }

    /**
     * Treats its argument as the local path of a downloaded report. It dismisses the loading
     * dialog, wraps the file in a FileProvider content uri and asks another app to view it.
     * getUriForFile throws IllegalArgumentException if the path lies outside the provider's
     * configured roots.
     */
    @Override
    public void onDetailError(String filePath) {

        DialogUtils.dismissLoading();

        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri apkUri = FileProvider.getUriForFile(this, "org.unreal.update", file);

        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole path
        // becomes the extension and the generic type is used.
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
        // Each known extension gets its own MIME type. Any other extension gets a generic type.
        if ("doc".equals(ext)) {
            intent.setDataAndType(apkUri, "application/msword");
        } else if ("docx".equals(ext)) {
            intent.setDataAndType(apkUri, docxMimeType);
        } else if ("xls".equals(ext)) {
            intent.setDataAndType(apkUri, "application/vnd.ms-excel");
        } else if ("xlsx".equals(ext)) {
            intent.setDataAndType(apkUri, xlsxMimeType);
        } else if ("jpg".equals(ext)) {
            intent.setDataAndType(apkUri, "image/jpeg");
        } else {
            intent.setDataAndType(apkUri, "*/*");
        }

        // 可读写
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // startActivity throws ActivityNotFoundException when no installed app accepts this
        // intent.
        startActivity(intent);
    }

    /**
     * Shows the report-download failure dialog; it does not call dismissLoading itself.
     */
    @Override
    public void onDetailDeleted() {

        DialogUtils.showFail(DeviceDetailActivity.this, getResources().getString(R.string.label_download_fail_report_file));
    }
}
