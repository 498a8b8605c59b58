/*
 * Lets the user build a spare-part replacement request of up to three rows and submit it for one
 * device and work order. Each row pairs a device component with one of its subassemblies. The
 * presenter loads the device's components, and onComponentListLoaded flattens them into three
 * index-aligned lists. Each row's type and name fields open ComponentTypeListActivity, and
 * onActivityResult maps the returned position back into the row's component id and spare id. Apply
 * validates the rows, serializes them to a JSON array and calls addComponent or updateComponent;
 * presenter callbacks then finish with result 1 or show a failure dialog.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.ComponentPresenter;
import com.fenvorio.powercloud.ui.view.DeviceComponentCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备件替换
 */
public class SpareReplaceActivity extends BaseActivity implements DeviceComponentCallback {

    /**
     * Filled in by SpareReplaceActivity_ViewBinding when ButterKnife.bind(this) runs in onCreate.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.two_del_textview)
    TextView mTwoDelTV;
    /**
     * Row two's container; the top-bar add button makes it visible and two_del_textview hides it
     * again, with the same pattern for row three.
     */
    @BindView(R.id.two_component_layout)
    LinearLayout mTwoComponentLayout;
    @BindView(R.id.three_del_textview)
    TextView mThreeDelTV;
    @BindView(R.id.three_component_layout)
    LinearLayout mThreeComponentLayout;
    @BindView(R.id.one_component_type_textview)
    TextView mOneComponentTypeTV;
    /**
     * Set to the get-data-fail text whenever onComponentLoadStarted runs.
     */
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.one_component_name_textview)
    TextView mOneComponentNameTV;
    @BindView(R.id.two_component_type_textview)
    TextView mTwoComponentTypeTV;
    @BindView(R.id.two_component_name_textview)
    TextView mTwoComponentNameTV;
    @BindView(R.id.three_component_type_textview)
    TextView mThreeComponentTypeTV;
    @BindView(R.id.three_component_name_textview)
    TextView mThreeComponentNameTV;
    @BindView(R.id.apply_button)
    Button mApplyBtn;

    /**
     * Read from the "deviceId" extra in initTopBar and passed to every load and submit call;
     * getStringExtra yields null when the extra is absent.
     */
    private String deviceId = "";//设备id
    /**
     * Read from the "workId" extra and sent with each submit.
     */
    private String mWorkListId = "";

    /**
     * Parallel lists rebuilt by onComponentListLoaded: index i of componentIds, componentNames and
     * subassemblyIds all describe the same component, and each row's type position indexes into
     * them.
     */
    private List<String> componentIds;//部件id
    private List<String> componentNames;//部件名称
    private List<List<String>> subassemblyIds;//每个部件的子部件id集合
    /**
     * A type position indexes the three lists above; a name position indexes
     * subassemblyIds.get(typePos). -1 means nothing is chosen, as returned by the picker or set by
     * a row delete; row one has no delete and starts at 0.
     */
    private int oneComponentTypePos = 0;//部件种类位置
    private int oneComponentNamePos = 0;//部件名称位置
    private int twoComponentTypePos = 0;//部件种类位置
    private int twoComponentNamePos = 0;//部件名称位置
    private int threeComponentTypePos = 0;//部件种类位置
    private int threeComponentNamePos = 0;//部件名称位置

    /**
     * Values actually submitted; an empty string means unset, which apply uses to tell complete
     * rows from empty ones.
     */
    private String oneComponentId = "";//部件id
    private String twoComponentId = "";//部件id
    private String threeComponentId = "";//部件id

    /**
     * Spare ids are taken straight from subassemblyIds, so each one is a subassembly id and
     * matches the text shown in the row's name field.
     */
    private String oneSpareId = "";//备件id
    private String twoSpareId = "";//备件id
    private String threeSpareId = "";//备件id

    /**
     * Passed to startActivityForResult so onActivityResult can tell which row and field a pick
     * belongs to; they must stay distinct constants to serve as switch labels.
     */
    private final int oneTypeRequestCode = 1;
    private final int oneNameRequestCode = 2;
    private final int twoTypeRequestCode = 3;
    private final int twoNameRequestCode = 4;
    private final int threeTypeRequestCode = 5;
    private final int threeNameRequestCode = 6;

    /**
     * From the "is_re_spare_replace" extra, default false; true makes apply call updateComponent
     * instead of addComponent.
     */
    private boolean isReSpareReplace = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_replace;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newSpareReplacePresenter();
    }

    /**
     * Protected factory so a subclass can supply its own ComponentPresenter; the casts to
     * ComponentPresenter elsewhere depend on createPresenter returning one.
     */
    protected ComponentPresenter newSpareReplacePresenter(){

        return new ComponentPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    /**
     * Starts in the loading state with content hidden; pull-to-refresh repeats the same load, and
     * its callbacks swap the two layouts. The lists are created before the first load so
     * onComponentListLoaded can clear and refill them.
     */
    @Override
    protected void initData() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ComponentPresenter)presenter).loadComponentTypes(deviceId);
            }
        });
        componentIds = new ArrayList<>();
        componentNames = new ArrayList<>();
        subassemblyIds = new ArrayList<>();
        ((ComponentPresenter)presenter).loadComponentTypes(deviceId);
    }

    /**
     * Besides the top bar, this reads the launch extras that set deviceId, mWorkListId and
     * isReSpareReplace.
     */
    @Override
    protected void initTopBar() {
        deviceId = getIntent().getStringExtra("deviceId");
        mWorkListId = getIntent().getStringExtra("workId");
        isReSpareReplace = getIntent().getBooleanExtra("is_re_spare_replace",false);

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_spare_replace_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button addButton = mTopbar.addRightTextButton(R.string.label_add_v2_text,R.id.topbar_right_submit);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals rows in order: row two first, row three only once row two is visible;
                // with both shown, further taps do nothing.
                if (mTwoComponentLayout.getVisibility() == View.GONE){
                    mTwoComponentLayout.setVisibility(View.VISIBLE);
                }else if (mThreeComponentLayout.getVisibility() == View.GONE){
                    mThreeComponentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The size unit is pixels because getDimensionPixelSize has already converted the
        // dimension.
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        addButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the superclass has set up the
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * One handler for all nine bound clickable views, chosen by view id. Picker cases pass the
     * row's current position along, and delete cases reset the row so apply treats it as empty.
     */
    @OnClick({R.id.one_component_type_textview, R.id.one_component_name_textview, R.id.two_component_type_textview, R.id.two_component_name_textview, R.id.three_component_type_textview, R.id.three_component_name_textview, R.id.two_del_textview, R.id.three_del_textview, R.id.apply_button})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.one_component_type_textview://一级部件种类
                intent = new Intent(this, ComponentTypeListActivity.class);
                // The casts hold because initData creates these lists as ArrayLists.
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) componentIds);
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) componentNames);
                intent.putExtra("component_id_pos",oneComponentTypePos);
                startActivityForResult(intent,oneTypeRequestCode);
                break;
            case R.id.one_component_name_textview://一级部件名称
                intent = new Intent(this, ComponentTypeListActivity.class);
                // The chosen type's subassembly id list is passed under both the id key and the
                // name key.
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) subassemblyIds.get(oneComponentTypePos));
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) subassemblyIds.get(oneComponentTypePos));
                intent.putExtra("component_id_pos",oneComponentNamePos);
                startActivityForResult(intent,oneNameRequestCode);
                break;
            case R.id.two_del_textview://二级部件删除
                mTwoComponentLayout.setVisibility(View.GONE);
                // -1 is the no-selection value, and it is passed to the type picker the next time
                // this row is opened.
                twoComponentTypePos = -1;
                twoComponentNamePos = -1;
                // With both ids empty the row counts as empty at apply time, so it passes
                // validation and is left out of the JSON.
                twoComponentId = "";
                twoSpareId = "";
                mTwoComponentTypeTV.setText("");
                mTwoComponentNameTV.setText("");
                break;
            case R.id.two_component_type_textview://二级部件种类
                intent = new Intent(this, ComponentTypeListActivity.class);
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) componentIds);
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) componentNames);
                intent.putExtra("component_id_pos",twoComponentTypePos);
                startActivityForResult(intent,twoTypeRequestCode);
                break;
            case R.id.two_component_name_textview://二级部件名称
                // With no type chosen there is no subassembly list to offer, so the tap is
                // ignored.
                if (twoComponentTypePos == -1) {
                    break;
                }
                intent = new Intent(this, ComponentTypeListActivity.class);
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) subassemblyIds.get(twoComponentTypePos));
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) subassemblyIds.get(twoComponentTypePos));
                intent.putExtra("component_id_pos",twoComponentNamePos);
                startActivityForResult(intent,twoNameRequestCode);
                break;
            case R.id.three_del_textview://三级部件删除
                mThreeComponentLayout.setVisibility(View.GONE);
                // Same reset as for row two.
                threeComponentTypePos = -1;
                threeComponentNamePos = -1;
                threeComponentId = "";
                threeSpareId = "";
                mThreeComponentTypeTV.setText("");
                mThreeComponentNameTV.setText("");
                break;
            case R.id.three_component_type_textview://三级部件种类
                intent = new Intent(this, ComponentTypeListActivity.class);
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) componentIds);
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) componentNames);
                intent.putExtra("component_id_pos",threeComponentTypePos);
                startActivityForResult(intent,threeTypeRequestCode);
                break;
            case R.id.three_component_name_textview://三级部件名称
                if (threeComponentTypePos == -1) {
                    break;
                }
                intent = new Intent(this, ComponentTypeListActivity.class);
                intent.putStringArrayListExtra("component_id",(ArrayList<String>) subassemblyIds.get(threeComponentTypePos));
                intent.putStringArrayListExtra("component_id_name",(ArrayList<String>) subassemblyIds.get(threeComponentTypePos));
                intent.putExtra("component_id_pos",threeComponentNamePos);
                startActivityForResult(intent,threeNameRequestCode);
                break;
            case R.id.apply_button://提交申请
                // Row one must have both ids; rows two and three must have both or neither.
                // Example: row two with a component id but no spare id fails the first row-two
                // clause and shows the select-component prompt.
                if (oneComponentId.length() != 0 &&
                        oneSpareId.length() != 0 &&
                        (twoComponentId.length() == 0 || twoSpareId.length() != 0) &&
                        (twoComponentId.length() != 0 || twoSpareId.length() == 0) &&
                        (threeComponentId.length() == 0 || threeSpareId.length() != 0) &&
                        (threeComponentId.length() != 0 || threeSpareId.length() == 0)){
                    try {
                        JSONArray componentJsonArray = new JSONArray();
                        JSONObject componentJsonObject1 = new JSONObject();
                        // Adds rows to the array in row order; once validation has passed, a row
                        // is included exactly when its component id is non-empty. Example: rows
                        // one and three complete and row two deleted give a two-element array
                        // holding row one's pair, then row three's.
                        if (oneComponentId.length() > 0 && oneSpareId.length() > 0){
                            componentJsonObject1.put("componentId",oneComponentId);
                            componentJsonObject1.put("spareId",oneSpareId);
                            componentJsonArray.put(componentJsonObject1);
                        }
                        JSONObject componentJsonObject2 = new JSONObject();
                        if (twoComponentId.length() > 0 && twoSpareId.length() > 0){
                            componentJsonObject2.put("componentId",twoComponentId);
                            componentJsonObject2.put("spareId",twoSpareId);
                            componentJsonArray.put(componentJsonObject2);
                        }
                        JSONObject componentJsonObject3 = new JSONObject();
                        if (threeComponentId.length() > 0 && threeSpareId.length() > 0){
                            componentJsonObject3.put("componentId",threeComponentId);
                            componentJsonObject3.put("spareId",threeSpareId);
                            componentJsonArray.put(componentJsonObject3);
                        }
                        Log.e("wyy","SpareReplaceActivity onViewClicked " + deviceId + " , " + mWorkListId + " , " + componentJsonArray.toString());
                        // The same JSON payload goes to either presenter call; only the launch
                        // flag picks which.
                        if (isReSpareReplace){//重新提交备件
                            ((ComponentPresenter)presenter).updateComponent(deviceId,mWorkListId,componentJsonArray.toString());
                        }else {//提交备件申请
                            ((ComponentPresenter)presenter).addComponent(deviceId,mWorkListId,componentJsonArray.toString());
                        }
                        // This loading dialog is dismissed in onComponentSaved or
                        // onComponentDeleted when the status is 0.
                        DialogUtils.showLoading(this,getString(R.string.label_submiting_text));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error shows the same failure dialog the presenter's failure path
                        // uses.
                        onComponentSaveFailed();
                    }
                }else{
                    DialogUtils.showInfo(this,getResources().getString(R.string.label_pls_select_component_text));
                }
                break;
        }
    }

    /**
     * Only resultCode 1 counts as a pick; any other code leaves the row untouched. A missing
     * "component_id_pos" extra reads as -1, which empties the field and its id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String name = "";
        switch (requestCode) {
            case oneTypeRequestCode:
                if (resultCode == 1) {
                    oneComponentTypePos = data.getIntExtra("component_id_pos", -1);
                    name = oneComponentTypePos == -1 ? "" : componentNames.get(oneComponentTypePos);
                    // On a type change the chosen name and spare id are cleared, so a row never
                    // pairs a component with another component's subassembly. Example: if the
                    // shown type differs from componentNames.get(2) and position 2 is picked, the
                    // name text and oneSpareId are emptied, and oneComponentId becomes
                    // componentIds.get(2).
                    if (!name.equals(mOneComponentTypeTV.getText())){//部件种类不一样,清空名称
                        mOneComponentNameTV.setText("");
                        oneSpareId = "";
                    }
                    mOneComponentTypeTV.setText(name);
                    oneComponentId = oneComponentTypePos == -1 ? "" : componentIds.get(oneComponentTypePos);
                }
                break;
            case oneNameRequestCode:
                if (resultCode == 1) {
                    oneComponentNamePos = data.getIntExtra("component_id_pos", -1);
                    // The name position indexes the subassembly list of the row's current type, so
                    // the type must be picked first; the text and the spare id get the same
                    // string.
                    name = oneComponentNamePos == -1 ? "" : subassemblyIds.get(oneComponentTypePos).get(oneComponentNamePos);
                    mOneComponentNameTV.setText(name);
                    oneSpareId = oneComponentNamePos == -1 ? "" : subassemblyIds.get(oneComponentTypePos).get(oneComponentNamePos);
                }
                break;
            // Rows two and three repeat the row-one logic with their own fields.
            case twoTypeRequestCode:
                if (resultCode == 1) {
                    twoComponentTypePos = data.getIntExtra("component_id_pos", -1);
                    name = twoComponentTypePos == -1 ? "" : componentNames.get(twoComponentTypePos);
                    if (!name.equals(mTwoComponentTypeTV.getText())){//部件种类不一样,清空名称
                        mTwoComponentNameTV.setText("");
                        twoSpareId = "";
                    }
                    mTwoComponentTypeTV.setText(name);
                    twoComponentId = twoComponentTypePos == -1 ? "" : componentIds.get(twoComponentTypePos);
                }
                break;
            case twoNameRequestCode:
                if (resultCode == 1) {
                    twoComponentNamePos = data.getIntExtra("component_id_pos", -1);
                    name = twoComponentNamePos == -1 ? "" : subassemblyIds.get(twoComponentTypePos).get(twoComponentNamePos);
                    mTwoComponentNameTV.setText(name);
                    twoSpareId = twoComponentNamePos == -1 ? "" : subassemblyIds.get(twoComponentTypePos).get(twoComponentNamePos);
                }
                break;
            case threeTypeRequestCode:
                if (resultCode == 1) {
                    threeComponentTypePos = data.getIntExtra("component_id_pos", -1);
                    name = threeComponentTypePos == -1 ? "" : componentNames.get(threeComponentTypePos);
                    if (!name.equals(mThreeComponentTypeTV.getText())){//部件种类不一样,清空名称
                        mThreeComponentNameTV.setText("");
                        threeSpareId = "";
                    }
                    mThreeComponentTypeTV.setText(name);
                    threeComponentId = threeComponentTypePos == -1 ? "" : componentIds.get(threeComponentTypePos);
                }
                break;
            case threeNameRequestCode:
                if (resultCode == 1) {
                    threeComponentNamePos = data.getIntExtra("component_id_pos", -1);
                    name = threeComponentNamePos == -1 ? "" : subassemblyIds.get(threeComponentTypePos).get(threeComponentNamePos);
                    mThreeComponentNameTV.setText(name);
                    threeSpareId = threeComponentNamePos == -1 ? "" : subassemblyIds.get(threeComponentTypePos).get(threeComponentNamePos);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the three lists from scratch on each load, so a refresh replaces earlier data while
     * row positions are kept. A component with a null subassembly list still gets an empty inner
     * list, which keeps the indexes aligned. Example: component A with subassemblies s1 and s2,
     * then B with null, gives componentIds [A, B] and subassemblyIds [[s1, s2], []].
     */
    @Override
    public void onComponentListLoaded(List<DeviceComponentVO> deviceComponents) {
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        componentIds.clear();
        componentNames.clear();
        subassemblyIds.clear();
        for (int i = 0; i < deviceComponents.size(); i++) {
            List<String> subassemblyList = new ArrayList<>();
            componentIds.add(deviceComponents.get(i).getComponentId());
            componentNames.add(deviceComponents.get(i).getComponentName());
            List<DeviceSubassemblyVO> subassemblyVOList = deviceComponents.get(i).getDeviceSubassemblyVOList();
            if (subassemblyVOList != null){
                for (int j = 0; j < subassemblyVOList.size(); j++) {
                    subassemblyList.add(subassemblyVOList.get(j).getSubassemblyId());
                }
            }
            subassemblyIds.add(subassemblyList);
        }
    }

    /**
     * Shows the loading layout with content hidden, stops any refresh spinner and sets the tip to
     * the get-data-fail string; pull-to-refresh on that layout reloads.
     */
    @Override
    public void onComponentLoadStarted() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Status 0 dismisses the loading dialog, returns result 1 to the caller and closes; any other
     * status shows the failure dialog.
     */
    @Override
    public void onComponentSaved(NullResponseDao nullResponseDao) {
        if (nullResponseDao.getStatus() == 0){
            DialogUtils.dismissLoading();
            setResult(1);//提交成功
            finish();
        }else{//提交失败
            onComponentSaveFailed();
        }
    }

    /**
     * Shared failure path for JSON errors, nonzero save and delete statuses and delete failures;
     * it shows the submit-fail dialog.
     */
    @Override
    public void onComponentSaveFailed() {
        DialogUtils.showFail(this,getResources().getString(R.string.label_submit_fail_text));
    }

    /**
     * Handled exactly like onComponentSaved.
     */
    @Override
    public void onComponentDeleted(NullResponseDao nullResponseDao) {
        if (nullResponseDao.getStatus() == 0){
            DialogUtils.dismissLoading();
            setResult(1);//提交成功
            finish();
        }else{//提交失败
            onComponentSaveFailed();
        }
    }

    /**
     * Shows the same dialog as a failed save.
     */
    @Override
    public void onComponentDeleteFailed() {
        onComponentSaveFailed();
    }
}
