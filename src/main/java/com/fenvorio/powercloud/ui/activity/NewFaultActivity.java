/*
 * Gathers the parts of a new fault record on one form and submits them. Each row opens its own
 * picker with startActivityForResult and passes in the current value; onActivityResult stores the
 * answer when the result code is 1 and updates the matching text view. The device picker needs the
 * device list that the user picker returns, so a user must be chosen first. The create button
 * checks time, content and devices, joins the device ids with commas and hands them to the
 * OperationPresenter, which replies through onDeviceOperationDone or onDeviceOperationFailed.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.OperationPresenter;
import com.fenvorio.powercloud.ui.view.DeviceOperationCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 故障新建界面
 */
public class NewFaultActivity extends BaseActivity implements DeviceOperationCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.fault_type_textview)
    TextView mFaultTypeTV;

    @BindView(R.id.fault_time_textview)
    TextView mFaultTimeTV;

    @BindView(R.id.fault_content_textview)
    TextView mFaultContentTV;

    @BindView(R.id.fault_user_textview)
    TextView mFaultUserTV;

    @BindView(R.id.fault_device_list_textview)
    TextView mFaultDeviceListTV;

    @BindView(R.id.create_button)
    Button mCreateBtn;

    /**
     * These codes tell onActivityResult which picker is answering, so they must stay distinct.
     */
    private final int typeRequestCode = 1;
    private final int timeRequestCode = 2;
    private final int contentRequestCode = 3;
    private final int userRequestCode = 4;
    private final int deviceRequestCode = 5;

    /**
     * A value of -1 or an empty string means not chosen yet; a selectedTimestamp of -1 blocks
     * submission until a time is picked.
     */
    private int selectedTypeIndex = -1;
    private String selectedTime = "";
    private long selectedTimestamp = -1;
    private String selectedDate = "";
    private String faultContent = "";
    private String selectedUser = "";

    /**
     * Device ids and display names for the chosen user, side by side as the user picker returns
     * them; selectedDevices and selectedDeviceNames hold the chosen subset, paired the same way.
     */
    private List<String> userDevices;
    private List<String> userDeviceNames;
    private List<String> selectedDevices;
    private List<String> selectedDeviceNames;

    private SharedPreferenceHelper preferences;
    private String accessToken = "";

    private String[] faultTypes;


    @Override
    protected BasePresenter createPresenter() {
        return createNewFaultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fault;
    }

    @Override
    protected void initVars() {

    }

    protected OperationPresenter createNewFaultPresenter() {
        return new OperationPresenter(this);
    }

    @Override
    protected void initTopBar() {

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));

        mTopbar.setTitle(getString(R.string.label_new_fault_create_text));

        //设置返回按钮
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // The lists start empty, so tapping the device row shows a prompt instead of opening the
        // picker until a user result arrives.
        userDevices = new ArrayList<>();
        userDeviceNames = new ArrayList<>();
        selectedDevices = new ArrayList<>();
        selectedDeviceNames = new ArrayList<>();

        // Indexed by the position the type picker returns.
        faultTypes = getResources().getStringArray(R.array.fault_type_v2);
        preferences = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) preferences.getValue("access_token", "");
    }


    @OnClick({R.id.fault_type_textview, R.id.fault_time_textview, R.id.fault_content_textview,
            R.id.fault_user_textview, R.id.fault_device_list_textview, R.id.create_button})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fault_type_textview:
                Intent typeIntent = new Intent(this, FaultTypeListActivity.class);
                typeIntent.putExtra("type_selected", selectedTypeIndex);
                startActivityForResult(typeIntent, typeRequestCode);
                break;
            case R.id.fault_time_textview:

                //获取当前的时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());

                Intent intent = new Intent(this, FaultTimeActivity.class);
                intent.putExtra("default_time", selectedTime.length() == 0 ? simpleDateFormat.format(date) : selectedTime);
                startActivityForResult(intent, timeRequestCode);
                break;
            case R.id.fault_content_textview:
                Intent contentIntent = new Intent(this, OperationOrFaultContentActivity.class);
                contentIntent.putExtra("is_operation_content", false);
                contentIntent.putExtra("default_content", faultContent.length() == 0 ? "" : faultContent);
                startActivityForResult(contentIntent, contentRequestCode);
                break;
            case R.id.fault_user_textview:
                Intent userIntent = new Intent(this, UserSelectActivity.class);
                userIntent.putExtra("selected_user", selectedUser);
                startActivityForResult(userIntent, userRequestCode);
                break;
            case R.id.fault_device_list_textview:
                // With no devices yet, the message depends on the user: if none is picked it asks
                // for a user first, and if the chosen user has no devices it says so.
                if (userDevices.size() != 0) {
                    Intent deviceIntent = new Intent(this, DevicesSelectActivity.class);
                    // These casts need ArrayList instances, which the lists made in initData are,
                    // and getStringArrayListExtra is declared to return ArrayList.
                    deviceIntent.putStringArrayListExtra("user_devices", (ArrayList<String>) userDevices);
                    deviceIntent.putStringArrayListExtra("user_device_names", (ArrayList<String>) userDeviceNames);
                    deviceIntent.putExtra("is_operation_device",false);
                    deviceIntent.putStringArrayListExtra("selected_dev", (ArrayList<String>) selectedDevices);
                    deviceIntent.putStringArrayListExtra("selected_dev_name", (ArrayList<String>) selectedDeviceNames);
                    startActivityForResult(deviceIntent, deviceRequestCode);
                } else {
                    if (selectedUser.length() == 0) {
                        DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_user_before_device_text));
                    } else {
                        DialogUtils.showInfo(this, getString(R.string.label_new_operation_no_device_for_user_text));
                    }
                }
                break;
            case R.id.create_button:
                // Checks run in this order and stop at the first missing item, so one tap shows
                // only one message.
                if (selectedTimestamp == -1) {
                    DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_time_text));
                } else if (faultContent.length() == 0) {
                    DialogUtils.showInfo(this, getString(R.string.label_new_operation_input_content_text));
                } else if (selectedDevices.size() == 0) {
                    DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_device_text));
                } else {

                    DialogUtils.showLoading(this, getString(R.string.label_submiting_text));
                    // Joins ids with commas and no spaces, so ids A, B and C become A,B,C.
                    StringBuffer devStr = new StringBuffer();
                    for (int i = 0; i < selectedDevices.size(); i++) {
                        if (i == 0) {
                            devStr.append(selectedDevices.get(i));
                        } else {
                            devStr.append("," + selectedDevices.get(i));
                        }
                    }
                    String devString = "" + devStr.toString();
                    Log.e("devlog", "NewFaultActivity onViewClick " + devStr.toString());
                    getResources().getStringArray(R.array.maintain_types_value_v3);

                    //提交故障
                    ((OperationPresenter) presenter).submitFaultRecord(accessToken, faultContent,devString , selectedTimestamp);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case typeRequestCode: //故障类型

                if (resultCode == 1) {
                    // Used as an index into faultTypes, so it must be a valid position in that
                    // array.
                    selectedTypeIndex = data.getIntExtra("type_selected", -1);
                    mFaultTypeTV.setText(faultTypes[selectedTypeIndex]);
                    mFaultTypeTV.setTextColor(getResources().getColor(android.R.color.white));
                }
                break;
            case timeRequestCode: //时间

                if (resultCode == 1) {
                    selectedDate = data.getStringExtra("selected_date");
                    selectedTime = data.getStringExtra("selected_time");
                    mFaultTimeTV.setText(selectedDate + " " + selectedTime);
                    mFaultTimeTV.setTextColor(getResources().getColor(android.R.color.white));

                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // Date and time are joined with a space and parsed in the device's default
                        // time zone to epoch milliseconds. If parsing fails, the earlier timestamp
                        // stays, so submission remains blocked when no time was ever set.
                        selectedTimestamp = sf.parse(selectedDate + " " + selectedTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case contentRequestCode: //故障内容
                if (resultCode == 1) {
                    faultContent = data.getStringExtra("fault_content");
                    mFaultContentTV.setText(faultContent);
                    mFaultContentTV.setTextColor(getResources().getColor(android.R.color.white));
                }
                break;
            case userRequestCode: //用户选择结果
                if (resultCode == 1) {
                    selectedUser = data.getStringExtra("selected_user");

                    // The text view still shows the previous user here, so comparing it with the
                    // new one detects a change of user; earlier device choices then belong to the
                    // old user and are dropped.
                    String txt = mFaultUserTV.getText().toString();
                    if(!txt.equals(selectedUser)){
                        selectedDevices.clear();
                        selectedDeviceNames.clear();
                        mFaultDeviceListTV.setText("");
                    }
                    mFaultUserTV.setText(selectedUser);
                    mFaultUserTV.setTextColor(getResources().getColor(android.R.color.white));
                    userDevices.clear();
                    // Replaces the device lists with the ones for the newly chosen user.
                    userDevices = data.getStringArrayListExtra("user_devices");
                    userDeviceNames = data.getStringArrayListExtra("user_device_names");

                }
                break;
            case deviceRequestCode: //设备选择结果

                if (resultCode == 1) {
                    selectedDevices.clear();
                    // The picker returns the whole selection, which replaces the old one instead
                    // of adding to it.
                    selectedDevices = data.getStringArrayListExtra("selected_dev");
                    selectedDeviceNames = data.getStringArrayListExtra("selected_dev_name");
                    StringBuffer devStr = new StringBuffer();
                    for (int i = 0; i < selectedDevices.size(); i++) {
                        if (i == 0) {
                            devStr.append(selectedDevices.get(i));
                        } else {
                            devStr.append("," + selectedDevices.get(i));
                        }
                    }

                    // Shows the chosen ids joined with commas, the same format that is submitted.
                    mFaultDeviceListTV.setText(devStr.toString());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and wires the onViewClick handler through
        // NewFaultActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void onDeviceOperationDone(NullResponseDao responseDao) {
        // Status 0 means success: result code 1 is set for the caller and the form closes. Any
        // other status shows a failure message and leaves the form open for another try.
        if(responseDao.getStatus() == 0){ //成功
            setResult(1);
            finish();
        }else{
            DialogUtils.showFail(this , getString(R.string.label_submit_fail_text));
        }
    }

    @Override
    public void onDeviceOperationFailed() {
        // Shows the same failure message as a non-zero status and leaves the form as it is.
        DialogUtils.showFail(this , getString(R.string.label_submit_fail_text));
    }
}
