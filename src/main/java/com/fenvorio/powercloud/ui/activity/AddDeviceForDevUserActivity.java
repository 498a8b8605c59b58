/*
 * Lets the user pick devices and submit them as additions to a work item. Tapping the user id text
 * opens DeviceListForDevUserActivity with the current selection. Its result replaces
 * selectedDevices and shows their descriptions joined by commas. Tapping the add button sends the
 * selected device ids with workId through the presenter. onResult closes the screen with result
 * code 1 when the status is 0.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.presenter.AddDeviceForDevUserPresenter;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.ui.view.AddDeviceForDevUserView;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddDeviceForDevUserActivity extends BaseActivity implements AddDeviceForDevUserView{

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.user_name_textview)
    TextView mUserNameTV;
    @BindView(R.id.user_id_textview)
    TextView mUserIdTV;
    @BindView(R.id.add_button)
    Button mAddBtn;

    /**
     * Start as empty strings but are overwritten in initTopBar by intent extras, which are null
     * when the launching intent lacks them.
     */
    private String userId = "";
    private String userName = "";
    private String workId = "";

    /**
     * Starts empty in initData, and each device list result replaces it whole instead of merging
     * into it.
     */
    private List<DeviceBasicVO> selectedDevices;
    /**
     * Matched in onActivityResult to recognise the device list reply.
     */
    private final int requestCodeSelectDevice = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_for_dev_user;
    }

    /**
     * Builds the presenter that createPresenter returns; onViewClicked casts the stored presenter
     * back to this type to call addDevices.
     */
    protected AddDeviceForDevUserPresenter newDevicePresenter() {
        return new AddDeviceForDevUserPresenter(this);
    }

    @Override
    protected void initData()
    {
        selectedDevices = new ArrayList<>();
        // userName is filled in initTopBar, which runs before initData.
        mUserNameTV.setText(userName);
    }

    @OnClick({R.id.add_button,R.id.user_id_textview})
    protected void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.add_button:

                // With no devices selected, a prompt is shown and no request is sent.
                if(selectedDevices.size() == 0){
                    DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_device_text));
                }else{
                    DialogUtils.showLoading(this, getString(R.string.label_submiting_text));

                    // Only device ids are sent, in selection order.
                    List<String> deviceList = new ArrayList<>();
                    for(int i = 0; i < selectedDevices.size(); i++){
                        deviceList.add(selectedDevices.get(i).getDeviceId());
                    }

                    ((AddDeviceForDevUserPresenter)presenter).addDevices(workId, deviceList);
                }
                break;

            case R.id.user_id_textview:
                Intent intent = new Intent(AddDeviceForDevUserActivity.this, DeviceListForDevUserActivity.class);
                intent.putExtra("user_id",userId);
                // The cast selects the Serializable overload of putExtra, since the declared type
                // List is not itself Serializable.
                intent.putExtra("dev_list",(Serializable)selectedDevices);
                startActivityForResult(intent,requestCodeSelectDevice);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case requestCodeSelectDevice:
                // Only result code 1 is accepted; any other result keeps the previous selection
                // and text.
                if(resultCode == 1){
                    selectedDevices = (List<DeviceBasicVO>)data.getSerializableExtra("dev_list");
                    StringBuffer nameBuffer = new StringBuffer();
                    // Joins descriptions with commas and no trailing separator: A, B and C give
                    // "A,B,C", and an empty list sets empty text.
                    for(int i = 0; i < selectedDevices.size(); i++){
                        if(i == 0){
                            nameBuffer.append(selectedDevices.get(i).getDeviceDesc());
                        }else{
                            nameBuffer.append("," + selectedDevices.get(i).getDeviceDesc());
                        }
                    }

                    mUserIdTV.setText(nameBuffer.toString());
                }
                break;
        }
    }
    @Override
    protected void initVars() {
    }

    @Override
    protected void initTopBar()
    {
        // The keys workId, user_id and user_name must match those the launching screen puts.
        workId = getIntent().getStringExtra("workId");
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_add_device_for_dev_user_text));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @Override
    public void onResult(NullResponseDao result){
        // Status 0 returns result code 1 to the caller and closes the screen; any other status
        // stays here and shows the failure dialog.
        if(result.getStatus() == 0){

            // Result code 1 is the same success value this screen expects back from the device
            // list.
            setResult(1);
            finish();

        }else{
            showSubmitFailure();
        }
    }


    @Override
    public void showSubmitFailure(){
        DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
    }
}
