/*
 * Collects the fields of a new scheduled operation through a chain of picker activities and
 * submits it through NewOperationPresenter. Each clickable row in onViewClick starts a picker with
 * startActivityForResult and passes it the current choice. onActivityResult stores what comes back
 * with result code 1 in the activity's fields and shows it in that row. The create button checks
 * those fields in order, builds the request and hands it to the presenter, which reports back
 * through the ScheduleOperationCallback methods. Devices can only be picked after a user, because
 * the user picker supplies the device lists.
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
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.NewOperationPresenter;
import com.fenvorio.powercloud.ui.view.ScheduleOperationCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewOperationActivity extends BaseActivity implements ScheduleOperationCallback {

	@BindView(R.id.topbar) QMUITopBar mTopbar;
	@BindView(R.id.operation_type_textview) TextView mOperationTypeTV;
	@BindView(R.id.operation_time_textview) TextView mOperationTimeTV;
	@BindView(R.id.operation_content_textview) TextView mOperationContentTV;
	@BindView(R.id.operation_user_textview) TextView mOperationUserTV;
	@BindView(R.id.operation_device_list_textview) TextView mOperationDeviceListTV;
	@BindView(R.id.create_button) Button mCreateBtn;

	/**
	 * Request codes tie each picker launch in onViewClick to its branch in onActivityResult, so
	 * they must stay distinct.
	 */
	private final int typeRequestCode = 1;
	private final int timeRequestCode = 2;
	private final int contentRequestCode = 3;
	private final int userRequestCode = 4;
	private final int deviceRequestCode = 5;

	/**
	 * Index into the maintain type arrays; -1 means no type has been chosen yet and blocks
	 * creation.
	 */
	private int operationType = -1;
	private String accessToken = "";
	private String selectedDate = "";
	private String selectedTime = "";
	/**
	 * Epoch milliseconds parsed from the picked date and time; stays -1 until a pick parses.
	 */
	private long operationTimeMillis = -1;
	private String content = "";
	private String userName = "";
	private String companyId = "";
	private List<String> selectedDeviceIds;
	private List<String> selectedDeviceNames;
	/**
	 * Devices of the chosen user, filled from the user picker; the device picker is offered these
	 * and returns the selected ones.
	 */
	private List<String> userDeviceIds;
	private List<String> userDeviceNames;

	private SharedPreferenceHelper prefs;

	@Override
	protected BasePresenter createPresenter() {
		return newOperationPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_operation;
	}

	protected NewOperationPresenter newOperationPresenter() {
		return new NewOperationPresenter(this);
	}

	@Override
	protected void initData() {
		userDeviceIds = new ArrayList<>();
		userDeviceNames = new ArrayList<>();
		selectedDeviceIds = new ArrayList<>();
		selectedDeviceNames = new ArrayList<>();

		prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));

		// The token is read once here and sent with the submit request; it is empty if none is
		// stored.
		accessToken = (String)prefs.getValue("access_token", "");
	}

	@Override
	protected void initVars() {

	}

	@Override
	protected void initTopBar() {
		mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
		mTopbar.setTitle(getResources().getString(R.string.label_new_operation_create_text));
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
		// Fills the @BindView fields and hooks up the @OnClick handler; the view fields are null
		// until this runs.
		ButterKnife.bind(this);
	}

	@OnClick({R.id.operation_time_textview, R.id.operation_type_textview, R.id.operation_content_textview,
			R.id.operation_user_textview, R.id.operation_device_list_textview, R.id.create_button})
	protected void onViewClick(View view){
		Intent intent;
		switch (view.getId()){
			case R.id.operation_type_textview:
				intent = new Intent(this, OperationTypeListActivity.class);
				intent.putExtra("type_selected", operationType);
				startActivityForResult(intent, typeRequestCode);
				break;
			case R.id.operation_time_textview:
				// Without a prior pick, the time picker is seeded with the current clock time,
				// e.g. "14:05:09"; otherwise it reopens at the last chosen time.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				Date curDate = new Date(System.currentTimeMillis());//获取当前时间
				String startTime = sdf.format(curDate);
				intent = new Intent(this, OperationTimeActivity.class);
				intent.putExtra("default_time", (selectedTime.length() == 0) ? startTime : selectedTime);
				startActivityForResult(intent, timeRequestCode);
				break;
			case R.id.operation_content_textview:
				intent = new Intent(this, OperationOrFaultContentActivity.class);
				intent.putExtra("default_content", (content.length() == 0) ? "" : content);
				startActivityForResult(intent, contentRequestCode);
				break;
			case R.id.operation_user_textview:
				intent = new Intent(this, UserSelectActivity.class);
				intent.putExtra("selected_user", userName);
				startActivityForResult(intent, userRequestCode);
				break;
			case R.id.operation_device_list_textview:
				// An empty device list means either no user is chosen yet or the chosen user has
				// no devices; userName tells the two cases apart for the message.
				if(userDeviceIds.size() != 0) {
					intent = new Intent(this, DevicesSelectActivity.class);
					intent.putStringArrayListExtra("user_devices", (ArrayList<String>) userDeviceIds);
					intent.putStringArrayListExtra("user_device_names", (ArrayList<String>) userDeviceNames);
					intent.putStringArrayListExtra("selected_dev", (ArrayList<String>) selectedDeviceIds);
					intent.putStringArrayListExtra("selected_dev_name", (ArrayList<String>) selectedDeviceNames);
					startActivityForResult(intent, deviceRequestCode);
				}else{
					if(userName.length() == 0){
						DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_user_before_device_text));
					}else{
						DialogUtils.showInfo(this, getString(R.string.label_new_operation_no_device_for_user_text));
					}
				}
				break;
			case R.id.create_button:
				// Checks run in this order and stop at the first missing field, so one message
				// shows per tap; the user is not checked directly, since a device selection needs
				// one.
				if(operationType == -1){
					DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_type_text));
					break;
				}
				if(operationTimeMillis == -1){
					DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_time_text));
					break;
				}
				if(content.length() == 0){
					DialogUtils.showInfo(this, getString(R.string.label_new_operation_input_content_text));
					break;
				}
				if(selectedDeviceIds.size() == 0){
					DialogUtils.showInfo(this, getString(R.string.label_new_operation_select_device_text));
					break;
				}
				DialogUtils.showLoading(this, getString(R.string.label_submiting_text));
				// device ids are sent as a comma-separated list wrapped in braces
				StringBuffer deviceIdsBuffer = new StringBuffer();
				for(int i = 0; i < selectedDeviceIds.size(); i++){
					if(i == 0){
						deviceIdsBuffer.append(selectedDeviceIds.get(i));
					}else{
						deviceIdsBuffer.append("," + selectedDeviceIds.get(i));
					}
				}
				// For selected ids "7" and "9" the loop yields "7,9" and this line gives "{7,9}".
				String deviceIdsStr = "{" + deviceIdsBuffer.toString() + "}";
				// The same index picks the label from maintain_types_v2 in onActivityResult and
				// the submitted code here, so both arrays must stay in step, and each value must
				// parse as an integer.
				String[] types = getResources().getStringArray(R.array.maintain_types_value_v3);
				((NewOperationPresenter)presenter).submitNewOperation(accessToken, content, deviceIdsStr,
						operationTimeMillis, Integer.valueOf(types[operationType]), companyId);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case typeRequestCode:
				// Pickers signal a confirmed choice with result code 1; any other code, such as
				// backing out, leaves the fields as they were.
				if (resultCode == 1) {
					String[] types = getResources().getStringArray(R.array.maintain_types_v2);
					operationType = data.getIntExtra("type_selected", -1);
					Log.e("wyy", "NewOperationActivity onActivityResult " + operationType);
					mOperationTypeTV.setText(types[operationType]);
					mOperationTypeTV.setTextColor(getResources().getColor(android.R.color.white));
				}
				break;
			case timeRequestCode:
				if(resultCode == 1){
					selectedDate = data.getStringExtra("selected_date");
					selectedTime = data.getStringExtra("selected_time");
					mOperationTimeTV.setText(selectedDate + " " + selectedTime);
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// The strings must match yyyy-MM-dd and HH:mm:ss; if parsing fails the row
						// still shows the text but operationTimeMillis keeps its earlier value,
						// which is -1 on a first pick.
						operationTimeMillis = simpleDateFormat.parse(selectedDate + " " + selectedTime).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mOperationTimeTV.setTextColor(getResources().getColor(android.R.color.white));
				}
				break;
			case contentRequestCode:
				if(resultCode == 1){
					content = data.getStringExtra("operation_content");
					mOperationContentTV.setText(content);
					mOperationContentTV.setTextColor(getResources().getColor(android.R.color.white));
				}
				break;
			case userRequestCode:
				if(resultCode == 1){
					userName = data.getStringExtra("selected_user");
					companyId = data.getStringExtra("selected_company_id");
					// When the chosen name differs from the one shown, earlier device selections
					// belonged to another user and are dropped; picking the same user again keeps
					// them.
					if(!mOperationUserTV.getText().toString().equals(userName)){
						selectedDeviceIds.clear();
						selectedDeviceNames.clear();
						mOperationDeviceListTV.setText("");
					}
					mOperationUserTV.setText(userName);
					mOperationUserTV.setTextColor(getResources().getColor(android.R.color.white));
					userDeviceIds.clear();
					// The lists are replaced by the ones in the result rather than refilled, so
					// the device picker later gets exactly what the user picker returned.
					userDeviceIds = data.getStringArrayListExtra("user_devices");
					userDeviceNames.clear();
					userDeviceNames = data.getStringArrayListExtra("user_device_names");
				}
				break;
			case deviceRequestCode:
				if(resultCode == 1){
					selectedDeviceIds.clear();
					selectedDeviceIds = data.getStringArrayListExtra("selected_dev");
					selectedDeviceNames.clear();
					selectedDeviceNames = data.getStringArrayListExtra("selected_dev_name");
					StringBuffer devicesBuffer = new StringBuffer();
					// Names are read by the index of the ids, so both result lists must have equal
					// length; ids ["7","9"] with names ["A","B"] show "A,B".
					for(int i = 0; i < selectedDeviceIds.size(); i++){
						if(i == 0){
							devicesBuffer.append(selectedDeviceNames.get(i));
						}else{
							devicesBuffer.append("," + selectedDeviceNames.get(i));
						}
					}
					mOperationDeviceListTV.setText(devicesBuffer.toString());
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onScheduleOperationDone(NullResponseDao result) {
		// Status 0 means the request was accepted, and result 1 tells the launching screen a new
		// operation was created; any other status keeps the form open with a failure message.
		if(result.getStatus() == 0){
			NewOperationActivity.this.setResult(1);
			NewOperationActivity.this.finish();
		}else{
			DialogUtils.showFail(NewOperationActivity.this, getString(R.string.label_submit_fail_text));
		}
	}

	@Override
	public void onScheduleOperationFailed() {
		// Called when the request itself fails; the form keeps its fields so the user can submit
		// again.
		DialogUtils.showFail(NewOperationActivity.this, getString(R.string.label_submit_fail_text));
	}
}
