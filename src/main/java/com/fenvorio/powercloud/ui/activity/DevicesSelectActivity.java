/*
 * Shows a list of devices to pick from and returns the picked ids and names to the caller. The
 * device and preselected lists come in as Intent extras and are handed to OperationTypeAdapter,
 * which tracks the selection. The adapter is set to single choice when the screen is used to pick
 * a fault device, and to multiple choice otherwise. The top bar's confirm button reads the
 * selection back from the adapter, sets it as result code 1 and finishes.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.OperationTypeAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class DevicesSelectActivity extends AppCompatActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;

    private OperationTypeAdapter adapter;
    private List<String> deviceIds;            //设备id
    private List<String> deviceNames;          //设备名称
    private List<String> selectedDeviceIds;    //被选中的设备id
    private List<String> selectedDeviceNames;  //被选中的设备名称

    /**
     * Defaults to true, meaning several devices may be selected, until initData reads the caller's
     * flag.
     */
    private boolean operationDevice = true;    //是操作设备，否则用于选择故障设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_devices);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initData() {
        deviceIds = new ArrayList<>();
        deviceNames = new ArrayList<>();
        selectedDeviceIds = new ArrayList<>();
        selectedDeviceNames = new ArrayList<>();

        // The empty lists created above are replaced here; getStringArrayListExtra returns null
        // for any key the caller did not supply.
        deviceIds = getIntent().getStringArrayListExtra("user_devices");
        deviceNames = getIntent().getStringArrayListExtra("user_device_names");
        selectedDeviceIds = getIntent().getStringArrayListExtra("selected_dev");
        selectedDeviceNames = getIntent().getStringArrayListExtra("selected_dev_name");

        // A caller that omits this extra gets multi-select behaviour, because the default is true.
        operationDevice = getIntent().getBooleanExtra("is_operation_device", true);
        adapter = new OperationTypeAdapter(this, deviceIds, selectedDeviceIds, deviceNames, selectedDeviceNames);
        // The mode is inverted: picking a fault device (false) switches the adapter to single
        // selection.
        adapter.setSingleSelect(!operationDevice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRecycler.setItemAnimator(new DefaultItemAnimator());
        mDeviceRecycler.setLayoutManager(linearLayoutManager);
        mDeviceRecycler.setAdapter(adapter);
    }

    private void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_device_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm button sends the result; the back button finishes without setting one.
        Button button = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The casts assume the adapter returns ArrayList instances; any other List type
                // throws ClassCastException here.
                intent.putStringArrayListExtra("selected_dev", (ArrayList<String>) adapter.getSelectedIds());
                intent.putStringArrayListExtra("selected_dev_name", (ArrayList<String>) adapter.getSelectedNames());
                // The caller identifies this result by code 1, which is not RESULT_OK.
                setResult(1, intent);
                finish();
            }
        });
        // The size comes from a dimension resource already converted to pixels, so it is applied
        // in px units rather than sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }
}
