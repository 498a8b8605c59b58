/*
 * Builds a form for creating a work list from intent extras and submits it through a
 * RepairSubmitPresenter. initTopBar reads the extras (worklist type, fault type, user name, device
 * lists, company and maintain ids) and sets the title. initData then turns the incoming fault type
 * into selectable type names and codes and fills the form, so it depends on initTopBar having run
 * first. Taps on the category, content and device rows open child screens with request codes 1, 2
 * and 3, and onActivityResult writes their answers back into the fields. The create button sends
 * the collected fields to the presenter, whose outcome comes back through onResetDone or
 * onResetFailed.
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
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.RepairSubmitPresenter;
import com.fenvorio.powercloud.ui.view.ResetOperationCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class NewWorkListActivity extends BaseActivity implements ResetOperationCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.worklist_type_textview)
    TextView mWorklistTypeTV;
    @BindView(R.id.subject_category_textview)
    TextView mSubjectCategoryTV;
    @BindView(R.id.operation_user_textview)
    TextView mOperationUserTV;
    @BindView(R.id.worklist_content_textview)
    TextView mWorklistContentTV;
    @BindView(R.id.device_list_textview)
    TextView mDeviceListTV;
    @BindView(R.id.create_button)
    Button mCreateBtn;

    /**
     * Chooses between two flavors of the form, set from the is_fault_worklist extra. The fault
     * flavor uses the fixed two-entry fault_type_v2 category list and FaultTypeListActivity. The
     * operation flavor uses the custom type list built in initData and OperationTypeListActivity.
     */
    private boolean isFaultWorklist = true;
    /**
     * Stays empty until the content screen returns text, and the create button refuses to submit
     * while it is empty.
     */
    private String worklistContent = "";
    private String pendingTypeName = "";
    /**
     * First holds the fault_type extra, which initData then overwrites with the first code in
     * faultTypeValues. After that it holds the code picked in a type screen, and it is the value
     * submitted.
     */
    private int faultType = 0;

    private SharedPreferenceHelper spCache;
    private String accessToken = "";
    /**
     * customTypeList and faultTypeValues are parallel: name i is shown for code i, and
     * customTypeIndex indexes both lists.
     */
    private List<String> customTypeList;
    private List<Integer> faultTypeValues;

    // index of the selected operation type
    private int customTypeIndex = 0;

    // worklist type
    private int worklistType = -1;

    // operation user name
    private String userName = "--";

    // devices of the user and the selected ones
    private List<String> userDeviceIds;
    private List<String> userDeviceNames;
    /**
     * Parallel to each other. initData preselects the first user device, and a device picker
     * result replaces both lists.
     */
    private List<String> selectedDeviceIds;
    private List<String> selectedDeviceNames;

    // company id
    private String companyId = "";

    // maintain worklist id
    private String maintainId= "";

    /**
     * Codes added to faultTypeValues in initData; typeFourCode is the code paired with the
     * maintain_type_three name.
     */
    private final int typeOneCode = 1;
    private final int typeTwoCode = 2;
    private final int typeThreeCode = 3;
    private final int typeFourCode = 4;


    /**
     * The create button casts this.presenter to RepairSubmitPresenter, and that cast relies on the
     * presenter being the one built by createWorkListPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createWorkListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_work_list;
    }

    protected RepairSubmitPresenter createWorkListPresenter() {
        return new RepairSubmitPresenter(this);
    }

    @Override
    protected void initData() {

        // The token stored under access_token is passed unchanged to submitRecord.
        spCache = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) spCache.getValue("access_token", "");
        customTypeList = new ArrayList<>();
        faultTypeValues = new ArrayList<>();

        String [] worklistTypes = getResources().getStringArray(R.array.worklist_type);
        String [] faultTypes = getResources().getStringArray(R.array.fault_type_v2);
        String [] types = null;
        // Combined incoming values expand into their part codes: 3 gives codes 1 and 2, 6 gives 2
        // and 4, and 7 gives 1, 2 and 4. The values 1, 2, 4, 8, 16 and 32 each give a single code.
        // Names go into types in the same order as their codes go into faultTypeValues.
        switch (faultType) {
            case 1:
                types = new String[]{getResources().getString(R.string.maintain_type_one)};
                faultTypeValues.add(typeOneCode);
                break;
            case 2:
                types = new String[]{getResources().getString(R.string.maintain_type_two)};
                faultTypeValues.add(typeTwoCode);
                break;
            case 4:
                types = new String[]{getResources().getString(R.string.maintain_type_three)};
                faultTypeValues.add(typeFourCode);
                break;
            case 3:
                types = new String[]{getResources().getString(R.string.maintain_type_one),
                        getResources().getString(R.string.maintain_type_two)};
                faultTypeValues.add(typeOneCode);
                faultTypeValues.add(typeTwoCode);
                break;
            case 6:
                types = new String[]{getResources().getString(R.string.maintain_type_two),
                        getResources().getString(R.string.maintain_type_three)};
                faultTypeValues.add(typeTwoCode);
                faultTypeValues.add(typeFourCode);
                break;
            case 7:
                types = new String[]{getResources().getString(R.string.maintain_type_one),
                        getResources().getString(R.string.maintain_type_two),
                        getResources().getString(R.string.maintain_type_three)};
                faultTypeValues.add(typeOneCode);
                faultTypeValues.add(typeTwoCode);
                faultTypeValues.add(typeFourCode);
                break;
            case 8:
                types = new String[]{getResources().getString(R.string.maintain_type_seven)};
                faultTypeValues.add(8);
                break;
            case 16:
                types = new String[]{getResources().getString(R.string.maintain_type_eight)};
                faultTypeValues.add(16);
                break;
            case 32:
                types = new String[]{getResources().getString(R.string.label_other_text)};
                faultTypeValues.add(32);
                break;
            default:
                break;
        }
        // Keeps the first code as the current choice, so an incoming 6 becomes 2 and an incoming 7
        // becomes 1. This keeps faultType in step with customTypeIndex starting at 0.
        faultType = faultTypeValues.get(0);
        for (int i = 0; i < types.length; i++) {
            customTypeList.add(types[i]);
        }

        // The worklist_type extra is one-based, so a value of 1 shows the first entry of the
        // array.
        mWorklistTypeTV.setText(worklistTypes[worklistType - 1]);
        // For fault work lists the category shows entry 0 for code 0 or 1 and entry 1 for any
        // other code. For example, an incoming 3 becomes 1 and shows entry 0, while an incoming 6
        // becomes 2 and shows entry 1. Operation work lists show the first custom name, matching
        // index 0.
        if (this.isFaultWorklist) {
            if (faultType == 0 || faultType == 1) {
                mSubjectCategoryTV.setText(faultTypes[0]);
            } else {
                mSubjectCategoryTV.setText(faultTypes[1]);
            }
        } else {
            mSubjectCategoryTV.setText(types[0]);
        }
        mOperationUserTV.setText(userName);

        // The first user device is selected by default, so the device lists from the intent need
        // at least one entry.
        selectedDeviceIds = new ArrayList<>();
        selectedDeviceNames = new ArrayList<>();
        selectedDeviceIds.add(userDeviceIds.get(0));
        selectedDeviceNames.add(userDeviceNames.get(0));
        mDeviceListTV.setText(userDeviceNames.get(0));
    }

    @Override
    protected void initVars() {

    }

    /**
     * Besides the title bar, reads every intent extra into fields. The empty lists created first
     * are replaced by the lists carried in the intent.
     */
    @Override
    protected void initTopBar() {

        userDeviceIds = new ArrayList<>();
        userDeviceNames = new ArrayList<>();
        isFaultWorklist = getIntent().getBooleanExtra("is_fault_worklist", true);
        worklistType = getIntent().getIntExtra("worklist_type", -1);
        faultType = getIntent().getIntExtra("fault_type", 0);
        userName = getIntent().getStringExtra("user_name");
        userDeviceIds = getIntent().getStringArrayListExtra("device_id");
        userDeviceNames = getIntent().getStringArrayListExtra("device_name");
        companyId = getIntent().getStringExtra("company_id");
        maintainId = getIntent().getStringExtra("maintain_id");

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        if (isFaultWorklist) {
            mTopbar.setTitle(getString(R.string.label_create_fault_worklist_text));
        } else {
            mTopbar.setTitle(getString(R.string.label_create_operation_worklist_text));
        }
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate and goes through NewWorkListActivity_ViewBinding,
        // which also routes the four clickable views to onViewClicked.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.worklist_content_textview, R.id.subject_category_textview, R.id.device_list_textview,
        R.id.create_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.worklist_content_textview:
                Intent contentIntent = new Intent(this, WorkListContentActivity.class);
                // Request code 2; the current text is sent so the content screen can start from
                // it.
                contentIntent.putExtra("default_content", worklistContent.length() == 0 ? "" : worklistContent);
                startActivityForResult(contentIntent, 2);
                break;
            case R.id.device_list_textview:
                Intent intent = new Intent(this, DevicesSelectActivity.class);
                // These casts hold because every list stored in these fields is either created
                // here as an ArrayList or returned by getStringArrayListExtra.
                intent.putStringArrayListExtra("user_devices", (ArrayList<String>) userDeviceIds);
                intent.putStringArrayListExtra("user_device_names", (ArrayList<String>) userDeviceNames);
                // The picker learns whether these are operation devices by inverting the fault
                // flag.
                intent.putExtra("is_operation_device", !isFaultWorklist);
                intent.putStringArrayListExtra("selected_dev", (ArrayList<String>) selectedDeviceIds);
                intent.putStringArrayListExtra("selected_dev_name", (ArrayList<String>) selectedDeviceNames);
                startActivityForResult(intent, 3);
                break;
            case R.id.subject_category_textview:
                if (isFaultWorklist) {
                    Intent typeIntent = new Intent(this, FaultTypeListActivity.class);
                    // The picker row is the code minus one: code 0 or 1 selects row 0 and any
                    // other code selects row 1. onActivityResult adds the one back.
                    if (faultType == 0
                            || faultType == 1) {
                        typeIntent.putExtra("type_selected", 0);
                    } else {
                        typeIntent.putExtra("type_selected", 1);
                    }
                    startActivityForResult(typeIntent, 1);
                } else {
                    Intent pendingTypeIntent = new Intent(this, OperationTypeListActivity.class);
                    pendingTypeIntent.putExtra("is_custom_type", true);
                    // Sends the current index and the custom names so the picker can mark the
                    // earlier choice.
                    pendingTypeIntent.putExtra("type_selected", customTypeIndex);
                    pendingTypeIntent.putStringArrayListExtra("custom_type_list", (ArrayList<String>) customTypeList);
                    startActivityForResult(pendingTypeIntent, 1);
                }
                break;
            case R.id.create_button:
                if (worklistContent.length() == 0) {
                    DialogUtils.showInfo(this, getString(R.string.label_input_worklist_content_text));
                    return;
                }

                // Joins the ids with commas and wraps them in braces. Ids a and b are sent as
                // {a,b}, and an empty selection is sent as {}.
                StringBuffer stringIds = new StringBuffer();
                for (int i = 0; i < selectedDeviceIds.size(); i++) {
                    if (i == 0) {
                        stringIds.append(selectedDeviceIds.get(i));
                    } else {
                        stringIds.append("," + selectedDeviceIds.get(i));
                    }
                }

                // Submits the id string together with the content, the one-based worklist type and
                // the current fault type code.
                DialogUtils.showLoading(this,
                        getString(R.string.label_submiting_text));
                ((RepairSubmitPresenter) this.presenter).submitRecord(accessToken,
                        companyId, "{" + stringIds.toString() + "}",
                        maintainId, worklistContent, worklistType, faultType);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens signal acceptance with result code 1; any other code leaves the form
        // unchanged.
        switch (requestCode) {
            case 2:
                if (resultCode == 1) {
                    worklistContent = data.getStringExtra("worklist_content");
                    mWorklistContentTV.setText(worklistContent);
                }
                break;
            case 1:
                if (resultCode == 1) {
                    if (isFaultWorklist) {
                        // Row 0 becomes code 1 and row 1 becomes code 2, so the fault picker only
                        // ever yields codes 1 and 2.
                        faultType = data.getIntExtra("type_selected", 0) + 1;
                        String [] types = getResources().getStringArray(R.array.fault_type_v2);
                        if (faultType == 0
                                || faultType == 1) {
                            mSubjectCategoryTV.setText(types[0]);
                        } else {
                            mSubjectCategoryTV.setText(types[1]);
                        }
                    } else {
                        // For example, with an incoming fault type of 6, row 1 picks code 4 and
                        // shows the maintain_type_three name.
                        customTypeIndex = data.getIntExtra("type_selected", 0);
                        // map the selected index to its fault type value
                        faultType = faultTypeValues.get(customTypeIndex);
                        mSubjectCategoryTV.setText(customTypeList.get(customTypeIndex));
                    }
                }
                break;
            case 3:
                if (resultCode == 1) {
                    selectedDeviceIds.clear();
                    selectedDeviceNames.clear();

                    // The picker's lists replace the fields outright. Names are then joined with
                    // commas for display, but the loop counts ids, so both lists must have the
                    // same length.
                    selectedDeviceIds = data.getStringArrayListExtra("selected_dev");
                    selectedDeviceNames = data.getStringArrayListExtra("selected_dev_name");
                    StringBuffer deviceNames = new StringBuffer();
                    for (int i = 0; i < selectedDeviceIds.size(); i++) {
                        if (i == 0) {
                            deviceNames.append(selectedDeviceNames.get(i));
                        } else {
                            deviceNames.append("," + selectedDeviceNames.get(i));
                        }
                    }
                    mDeviceListTV.setText(deviceNames.toString());
                }
                break;

                default:
                    break;
        }
    }

    @Override
    public void onResetDone(NullResponseDao data) {
        // Status 0 counts as success: result code 1 goes back to the caller and the form closes.
        // Any other status shows the failure message and keeps the form open for another try.
        if (data.getStatus() == 0) {
            setResult(1);
            finish();
        } else {
            DialogUtils.showFail(this,
                    getResources().getString(R.string.label_submit_fail_text));
        }
    }

    @Override
    public void onResetFailed() {
        DialogUtils.showFail(this,
                getResources().getString(R.string.label_submit_fail_text));
    }
}
