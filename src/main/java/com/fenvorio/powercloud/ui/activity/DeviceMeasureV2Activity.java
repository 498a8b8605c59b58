/*
 * Shows one device's live measurements on four tabs: run data, per-unit values, faults and alarms.
 * initData shows the loading view, registers one reload listener on each of the five swipe
 * layouts, binds three lists to their adapters and then asks the presenter to load. The presenter
 * answers through the DeviceMeasureCallback methods. onDeviceMeasureLoaded switches to the content
 * and refills everything, while onDeviceMeasureEmpty returns to the loading view with a failure
 * tip. The three lists are shared with their adapters, so they are cleared and refilled in place,
 * never replaced. A tab click first calls resetTabs and then highlights the chosen tab and shows
 * its content.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultMeasureAdapter;
import com.fenvorio.powercloud.adapter.UnitInfoAdapter;
import com.fenvorio.powercloud.bean.DeviceMeasureResponseV2Dao;
import com.fenvorio.powercloud.bean.InfoInDeviceMeasureDao;
import com.fenvorio.powercloud.bean.UnitInfoInDeviceMeasureDao;
import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.FaultUnitVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceMeasureV2Presenter;
import com.fenvorio.powercloud.ui.view.DeviceMeasureCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class DeviceMeasureV2Activity extends BaseActivity
        implements DeviceMeasureCallback {

    /**
     * Replaced in initData by the "deviceId" intent extra. getStringExtra returns null when that
     * extra is absent, so the field can end up null rather than empty.
     */
    private String deviceId = "";

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.input_line_voltage_uab_textview)
    TextView mInputLineVoltageUabTV;

    @BindView(R.id.input_line_voltage_ubc_textview)
    TextView mInputLineVoltageUbcTV;

    @BindView(R.id.input_line_voltage_uca_textview)
    TextView mInputLineVoltageUcaTV;

    @BindView(R.id.output_line_voltage_uab_textview)
    TextView mOutputLineVoltageUabTV;

    @BindView(R.id.output_line_voltage_ubc_textview)
    TextView mOutputLineVoltageUbcTV;

    @BindView(R.id.output_line_voltage_uca_textview)
    TextView mOutputLineVoltageUcaTV;

    @BindView(R.id.target_frequency_textview)
    TextView mTargetFrequencyTV;

    @BindView(R.id.actual_frequency_textview)
    TextView mActualFrequencyTV;

    @BindView(R.id.input_power_textview)
    TextView mInputPowerTV;

    @BindView(R.id.output_power_textview)
    TextView mOutputPowerTV;

    @BindView(R.id.input_power_factor_textview)
    TextView mInputPowerFactorTV;

    @BindView(R.id.output_power_factor_textview)
    TextView mOutputPowerFactorTV;

    @BindView(R.id.a_phase_input_current_textview)
    TextView mAPhaseInputCurrentTV;

    @BindView(R.id.b_phase_input_current_textview)
    TextView mBPhaseInputCurrentTV;

    @BindView(R.id.c_phase_input_current_textview)
    TextView mCPhaseInputCurrentTV;

    @BindView(R.id.a_phase_output_current_textview)
    TextView mAPhaseOutputCurrentTV;

    @BindView(R.id.b_phase_output_current_textview)
    TextView mBPhaseOutputCurrentTV;

    @BindView(R.id.c_phase_output_current_textview)
    TextView mCPhaseOutputCurrentTV;

    @BindView(R.id.run_data_textview)
    TextView mRunDataTV;

    @BindView(R.id.unit_data_textview)
    TextView mUnitDataTV;

    @BindView(R.id.fault_info_textview)
    TextView mFaultInfoTV;

    @BindView(R.id.alarm_info_textview)
    TextView mAlarmInfoTV;

    @BindView(R.id.run_data_flag_textview)
    TextView mRunDataFlagTV;

    @BindView(R.id.unit_data_flag_textview)
    TextView mUnitDataFlagTV;

    @BindView(R.id.fault_info_flag_textview)
    TextView mFaultInfoFlagTV;

    @BindView(R.id.alarm_info_flag_textview)
    TextView mAlarmInfoFlagTV;

    @BindView(R.id.run_data_refresh_layout)
    SwipeRefreshLayout mRunDataRL;

    @BindView(R.id.unit_data_layout)
    LinearLayout mUnitDataLayout;

    @BindView(R.id.unit_recycler)
    RecyclerView mUnitRecycler;

    @BindView(R.id.fault_info_layout)
    LinearLayout mFaultInfoLayout;

    @BindView(R.id.fault_info_recycler)
    RecyclerView mFaultRecycler;

    @BindView(R.id.alarm_info_layout)
    LinearLayout mAlarmInfoLayout;

    @BindView(R.id.alarm_info_recycler)
    RecyclerView mAlarmRecycler;

    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    @BindView(R.id.units_refresh_layout)
    SwipeRefreshLayout mUnitsRL;

    @BindView(R.id.fault_info_refresh_layout)
    SwipeRefreshLayout mFaultInfoRL;

    @BindView(R.id.alarm_info_refresh_layout)
    SwipeRefreshLayout mAlarmInfoRL;

    /**
     * These lists are the same objects handed to the adapters in initData. The callbacks must
     * mutate them in place and then notify the adapter, because assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<UnitInfoInDeviceMeasureDao> unitInfoList;
    private List<InfoInDeviceMeasureDao> faultInfoList;
    private List<InfoInDeviceMeasureDao> alarmInfoList;

    /**
     * faultAdapter and alarmAdapter are the same adapter type, because faults and alarms are both
     * mapped to InfoInDeviceMeasureDao rows.
     */
    private UnitInfoAdapter unitAdapter;
    private FaultMeasureAdapter faultAdapter;
    private FaultMeasureAdapter alarmAdapter;

    /**
     * Delegates to the protected createDevicePresenter, so a subclass can supply a different
     * DeviceMeasureV2Presenter without overriding this method. initData casts presenter to
     * DeviceMeasureV2Presenter, so anything returned here must be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_measure_v2;
    }

    @Override
    protected void initData() {
        // Starts on the loading view with the content hidden. onDeviceMeasureLoaded reverses this;
        // onDeviceMeasureEmpty restores it.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        // The loading layout, the run-data layout and the three tab layouts all trigger the same
        // full reload. Whichever one the user pulls, every tab is refreshed from one response. The
        // listeners read deviceId when they fire, not when they are registered, so they see the
        // value assigned further down.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
            }
        });

        mRunDataRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
            }
        });

        mUnitsRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
            }
        });

        mFaultInfoRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
            }
        });

        mAlarmInfoRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
            }
        });

        // Read here rather than in initVars, which is empty. It must be set before the first
        // loadMeasureV2 call at the end of this method.
        deviceId = getIntent().getStringExtra("deviceId");
        unitInfoList = new ArrayList<>();
        faultInfoList = new ArrayList<>();
        alarmInfoList = new ArrayList<>();

        // Each recycler gets its own vertical LinearLayoutManager and default animator. A
        // RecyclerView needs a layout manager to lay out its items, and one manager instance
        // cannot be shared between recyclers.
        unitAdapter = new UnitInfoAdapter(this,unitInfoList);
        LinearLayoutManager unitLayoutManager = new LinearLayoutManager(this);
        unitLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mUnitRecycler.setItemAnimator(new DefaultItemAnimator());
        mUnitRecycler.setLayoutManager(unitLayoutManager);
        mUnitRecycler.setAdapter(unitAdapter);

        faultAdapter = new FaultMeasureAdapter(this, faultInfoList);
        LinearLayoutManager faultLayoutManager = new LinearLayoutManager(this);
        faultLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mFaultRecycler.setItemAnimator(new DefaultItemAnimator());
        mFaultRecycler.setLayoutManager(faultLayoutManager);
        mFaultRecycler.setAdapter(faultAdapter);

        alarmAdapter = new FaultMeasureAdapter(this, alarmInfoList);
        LinearLayoutManager alarmLayoutManager = new LinearLayoutManager(this);
        alarmLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Once the alarm recycler is wired, initData ends by requesting the first load. By then
        // all three adapters already hold their lists, ready for the callback to fill.
        mAlarmRecycler.setItemAnimator(new DefaultItemAnimator());
        mAlarmRecycler.setLayoutManager(alarmLayoutManager);
        mAlarmRecycler.setAdapter(alarmAdapter);

        ((DeviceMeasureV2Presenter) presenter).loadMeasureV2(deviceId);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // Colours the top bar and sets its title. The left back button just finishes the activity,
        // so it adds no navigation of its own.
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_device_measure_v2_title_text));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected DeviceMeasureV2Presenter createDevicePresenter() {
        return new DeviceMeasureV2Presenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind assigns every @BindView field and connects the @OnClick handler. None
        // of the view fields may be used before this has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears every tab first and then re-enables only the clicked one. For example, a tap on the
     * fault tab leaves only the fault label blue, only its flag visible and only mFaultInfoLayout
     * shown. An id outside these four matches no case, which would leave all content hidden, but
     * the annotation only routes these four ids here.
     */
    @OnClick({R.id.run_data_textview, R.id.unit_data_textview, R.id.fault_info_textview, R.id.alarm_info_textview})
    public void onViewClicked(View view) {
        resetTabs();

        switch (view.getId()) {
            case R.id.run_data_textview:
                mRunDataTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                mRunDataFlagTV.setVisibility(View.VISIBLE);
                mRunDataRL.setVisibility(View.VISIBLE);
                break;
            case R.id.unit_data_textview:
                mUnitDataTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                mUnitDataFlagTV.setVisibility(View.VISIBLE);
                mUnitDataLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.fault_info_textview:
                mFaultInfoTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                mFaultInfoFlagTV.setVisibility(View.VISIBLE);
                mFaultInfoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.alarm_info_textview:
                mAlarmInfoTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                mAlarmInfoFlagTV.setVisibility(View.VISIBLE);
                mAlarmInfoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts all four labels back to white and hides every flag and every content area. Callers must
     * then show exactly one tab. The run-data tab hides its SwipeRefreshLayout itself, while the
     * other three hide their LinearLayout containers.
     */
    private void resetTabs(){
        mRunDataTV.setTextColor(getResources().getColor(android.R.color.white));
        mUnitDataTV.setTextColor(getResources().getColor(android.R.color.white));
        mFaultInfoTV.setTextColor(getResources().getColor(android.R.color.white));
        mAlarmInfoTV.setTextColor(getResources().getColor(android.R.color.white));

        mRunDataFlagTV.setVisibility(View.GONE);
        mUnitDataFlagTV.setVisibility(View.GONE);
        mFaultInfoFlagTV.setVisibility(View.GONE);
        mAlarmInfoFlagTV.setVisibility(View.GONE);

        mRunDataRL.setVisibility(View.GONE);
        mUnitDataLayout.setVisibility(View.GONE);
        mFaultInfoLayout.setVisibility(View.GONE);
        mAlarmInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDeviceMeasureLoaded(DeviceMeasureResponseV2Dao response) {
        // Any successful load swaps the loading view for the content but does not touch the tab
        // state. A reload therefore keeps whichever tab the user had selected.
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // Only the layout the user pulled is spinning, but it is not known which one. All five are
        // checked, so the spinner stops wherever the refresh started.
        if(mLoadingRL.isRefreshing()) mLoadingRL.setRefreshing(false);
        if(mRunDataRL.isRefreshing()) mRunDataRL.setRefreshing(false);
        if(mUnitsRL.isRefreshing()) mUnitsRL.setRefreshing(false);
        if(mFaultInfoRL.isRefreshing()) mFaultInfoRL.setRefreshing(false);
        if(mAlarmInfoRL.isRefreshing()) mAlarmInfoRL.setRefreshing(false);

        DeviceMeasureResponseV2Dao.DeviceMeasureV2Dao data = response.getData();
        // Each run-data entry is routed to its TextView by the suffix of its pId, and matching is
        // case-sensitive. For example, "x.Pi" fills input power and "x.Po" fills output power. The
        // else-if chain stops at the first matching suffix, and ids with no known suffix are
        // ignored. A view whose id is missing from this response keeps its previous text.
        List<DataUnitVO> runingData = data.getRuningData();

        if(runingData != null) {
            for (int i = 0; i < runingData.size(); i++) {
                String pId = runingData.get(i).getpId();
                if(pId.endsWith(".tgfq")){
                    //目标频率
                    mTargetFrequencyTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".rlfq")){
                    //实际频率
                    mActualFrequencyTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Pi")){
                    //输入功率
                    mInputPowerTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Po")){
                    //输出功率
                    mOutputPowerTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".COSi")){
                    //输入功率因数
                    mInputPowerFactorTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".COSo")){
                    //输出功率因数
                    mOutputPowerFactorTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uiab")){
                    //输入线电压Uab
                    mInputLineVoltageUabTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uibc")){
                    //输入线电压Ubc
                    mInputLineVoltageUbcTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uica")){
                    //输入线电压Uca
                    mInputLineVoltageUcaTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Iia")){
                    //A相输入电流
                    mAPhaseInputCurrentTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Iib")){
                    //B相输入电流
                    mBPhaseInputCurrentTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Iic")){
                    //C相输入电流
                    mCPhaseInputCurrentTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uoab")){
                    //输出线电压Uab
                    mOutputLineVoltageUabTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uobc")){
                    //输出线电压Ubc
                    mOutputLineVoltageUbcTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Uoca")){
                    //输出线电压Uca
                    mOutputLineVoltageUcaTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Ioa")){
                    //A相输出电流
                    mAPhaseOutputCurrentTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Iob")){
                    //B相输出电流
                    mBPhaseOutputCurrentTV.setText(runingData.get(i).getpValue());
                } else if(pId.endsWith(".Ioc")){
                    //C相输出电流
                    mCPhaseOutputCurrentTV.setText(runingData.get(i).getpValue());
                }
            }
        }

        // The unit table is built from four parallel lists. name gives the row count, and index i
        // pairs name[i] with dcvA[i], dcvB[i] and dcvC[i].
        DeviceMeasureResponseV2Dao.DeviceMeasureV2Dao.DataUnitMapDao dataUnitMap = data.getDataUnitMap();
        List<DataUnitVO> dcvA = dataUnitMap.getDcvA();
        List<DataUnitVO> dcvB = dataUnitMap.getDcvB();
        List<DataUnitVO> dcvC = dataUnitMap.getDcvC();

        List<String> name = dataUnitMap.getName();

        unitInfoList.clear();

        // If a value list is shorter than name, get(i) throws, the catch prints the trace, and
        // only that row is dropped. For example, with 3 names but only 2 dcvC entries, units 0 and
        // 1 are shown and unit 2 is skipped.
        for (int i = 0; i < name.size(); i++) {
            try {
                UnitInfoInDeviceMeasureDao unitInfo = new UnitInfoInDeviceMeasureDao(name.get(i), dcvA.get(i).getpValue(), dcvB.get(i).getpValue(), dcvC.get(i).getpValue());
                unitInfoList.add(unitInfo);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // A single notifyDataSetChanged after the whole rebuild redraws the table once, instead of
        // once per row.
        unitAdapter.notifyDataSetChanged();

        // Each fault becomes a row of its value and fDesc. When faultList is null the list stays
        // cleared, so the tab shows empty instead of keeping rows from the previous load.
        List<FaultUnitVO> faultList = data.getFaultList();
        faultInfoList.clear();

        if(faultList != null) {
            for (int i = 0; i < faultList.size(); i++) {
                InfoInDeviceMeasureDao faultInfo = new InfoInDeviceMeasureDao(faultList.get(i).getValue(), faultList.get(i).getfDesc());
                faultInfoList.add(faultInfo);
            }
        }
        faultAdapter.notifyDataSetChanged();

        // Alarms are built exactly like faults, into their own list and adapter. A null alarmList
        // likewise leaves the alarm tab empty.
        List<FaultUnitVO> alarmList = data.getAlarmList();
        alarmInfoList.clear();

        if(alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                InfoInDeviceMeasureDao alarmInfo = new InfoInDeviceMeasureDao(alarmList.get(i).getValue(), alarmList.get(i).getfDesc());
                alarmInfoList.add(alarmInfo);
            }
        }
        alarmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceMeasureEmpty() {
        // Goes back to the loading view, so the user can pull mLoadingRL to retry. Content from
        // any earlier successful load stays in the hidden views and lists until the next success.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if(mLoadingRL.isRefreshing()) mLoadingRL.setRefreshing(false);
        if(mRunDataRL.isRefreshing()) mRunDataRL.setRefreshing(false);
        if(mUnitsRL.isRefreshing()) mUnitsRL.setRefreshing(false);
        if(mFaultInfoRL.isRefreshing()) mFaultInfoRL.setRefreshing(false);
        if(mAlarmInfoRL.isRefreshing()) mAlarmInfoRL.setRefreshing(false);

        // Replaces the loading tip with a failure message. Nothing restores the original tip, so a
        // later retry keeps showing this text until content appears.
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
