/*
 * Shows one fault analysis report and lets a user whose stored role is Role.Business.Admin change
 * its receive date in place or open FaultReportEditActivity to edit the text fields. initTopBar
 * reads the role and fault id, initData asks FaultReportPresenter for the report, and the
 * presenter answers through the FaultReportCallback methods. Those callbacks switch between a
 * loading layout and a content layout, and they cache the report's text fields and receive time.
 * Both editing paths send these cached values back, and every successful save, whether it comes
 * from the edit screen or from the date popup, starts a fresh load of the same fault id.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.FaultReportResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultReportPresenter;
import com.fenvorio.powercloud.ui.view.FaultReportCallback;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FaultReportActivity extends BaseActivity implements FaultReportCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.report_date_textview)
    TextView mReportDateTV;
    @BindView(R.id.report_id_textview)
    TextView mReportIdTV;
    @BindView(R.id.report_name_textview)
    TextView mReportNameTV;
    @BindView(R.id.fault_id_textview)
    TextView mFaultIdTV;
    @BindView(R.id.production_name_textview)
    TextView mProductionNameTV;
    @BindView(R.id.model_textview)
    TextView mModelTV;
    @BindView(R.id.factory_name_textview)
    TextView mFactoryNameTV;
    @BindView(R.id.receive_time_textview)
    TextView mReceiveTimeTV;
    @BindView(R.id.fault_desc_textview)
    TextView mFaultDescTV;
    @BindView(R.id.fault_maintenance_result_textview)
    TextView mFaultMaintenanceResultTV;
    @BindView(R.id.fault_reason_analysis_textview)
    TextView mFaultReasonAnalysisTV;
    @BindView(R.id.correct_and_prevention_measures_textview)
    TextView mMeasuresTV;
    @BindView(R.id.content_edit_imageview)
    ImageView mEditIV;

    /**
     * Set from the launching intent's faultId extra in initTopBar; it is the key for every load
     * and submit.
     */
    private String faultId = "";
    /**
     * Cached from the last loaded report. They can become null after a load because
     * onFaultReportLoaded copies the getters directly, so every outgoing use maps null to an empty
     * string.
     */
    private String faultDesc = "";
    private String faultResult = "";
    private String faultAnalysis = "";
    private String faultMeasures = "";
    /**
     * Receive time in epoch milliseconds, where 0 means the report has none. It is updated by each
     * load and after a date is submitted from the popup.
     */
    private long receiveTime = 0;

    /**
     * onActivityResult acts only on this code.
     */
    private final int editRequestCode = 1;

    private PopupWindow receiveTimePopup;
    private WheelDatePicker mDatePicker;

    private SharedPreferenceHelper userPrefs;
    /**
     * Read from shared preferences in initTopBar; only the exact value Role.Business.Admin enables
     * the two click actions.
     */
    private String userRole = "";

    @Override
    protected BasePresenter createPresenter() {
        return createReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_report;
    }

    protected FaultReportPresenter createReportPresenter() {
        return new FaultReportPresenter(this);
    }

    /**
     * The first load uses whatever faultId holds, so it depends on initTopBar having already read
     * it from the intent.
     */
    @Override
    protected void initData() {
        // The screen starts on the loading layout until the first response arrives; the callbacks
        // then switch between the two layouts.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);

        // Both layouts reload the same fault id on swipe, so a failed load can be retried from the
        // loading screen.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FaultReportPresenter) presenter).loadFaultReport(faultId);
            }
        });

        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FaultReportPresenter) presenter).loadFaultReport(faultId);
            }
        });

        ((FaultReportPresenter) presenter).loadFaultReport(faultId);

        // The popup must exist before receive_time_textview can be clicked, because onViewClicked
        // shows it and presets mDatePicker.
        initReceiveTimePopup();
    }

    @OnClick({R.id.content_edit_imageview, R.id.receive_time_textview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_edit_imageview:

                // Clicks from non-admin users do nothing. Null cached texts become empty strings,
                // so the edit screen gets non-null text extras.
                if ("Role.Business.Admin".equals(userRole)) {
                    Intent intent = new Intent(FaultReportActivity.this, FaultReportEditActivity.class);
                    intent.putExtra("fault_id", faultId);
                    intent.putExtra("fault_desc", faultDesc == null ? "" : faultDesc);
                    intent.putExtra("fault_result", faultResult == null ? "" : faultResult);
                    intent.putExtra("fault_analysis", faultAnalysis == null ? "" : faultAnalysis);
                    intent.putExtra("fault_measures", faultMeasures == null ? "" : faultMeasures);
                    intent.putExtra("fault_receive_time", receiveTime);
                    // FaultReportEditActivity answers with result code 1 on a successful save,
                    // which onActivityResult handles.
                    startActivityForResult(intent, editRequestCode);
                }
                break;
            case R.id.receive_time_textview:
                if ("Role.Business.Admin".equals(userRole)) {
                    // Shows the popup centred over the root layout, then moves the wheels to the
                    // displayed date if there is one.
                    receiveTimePopup.showAtLocation((View) findViewById(R.id.fault_report_layout), Gravity.CENTER, 0, 0);
                    if (mReceiveTimeTV.getText().toString() != null
                            && mReceiveTimeTV.getText().toString().length() != 0) {
                        // The label text is year-month-day as written by the popup's OK handler;
                        // for example, a text ending -3-9 sets month 3 and day 9. The split relies
                        // on that format.
                        String[] dateStr = mReceiveTimeTV.getText().toString().split("-");
                        mDatePicker.setSelectedYear(Integer.valueOf(dateStr[0]));
                        mDatePicker.setSelectedMonth(Integer.valueOf(dateStr[1]));
                        mDatePicker.setSelectedDay(Integer.valueOf(dateStr[2]));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case editRequestCode:
                // 1 is the value FaultReportEditActivity passes to setResult after the server
                // accepts the edit. Backing out of the edit screen yields another code, and
                // nothing happens.
                if (resultCode == 1) {
                    DialogUtils.showSuccess(FaultReportActivity.this,
                            getResources().getString(R.string.label_submit_success_text));

                    // Shows the content spinner so that onFaultReportLoaded or onFaultReportFailed
                    // can stop it when the reload answers.
                    mContentRL.setRefreshing(true);
                    ((FaultReportPresenter) presenter).loadFaultReport(faultId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date popup once; mDatePicker and receiveTimePopup are kept in fields for use in
     * onViewClicked.
     */
    private void initReceiveTimePopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(FaultReportActivity.this)
                .inflate(R.layout.popup_window_receive_time_in_fault_report, null, false);
        mDatePicker = (WheelDatePicker) contentView.findViewById(R.id.receive_date_picker);
        TextView okTextView = (TextView) contentView.findViewById(R.id.ok_textview);
        TextView cancelTextView = (TextView) contentView.findViewById(R.id.cancel_textview);

        /* 设置个性化数据 */
        //设置item个数
        mDatePicker.setVisibleItemCount(3);
        //设置是否具有大气效果
        mDatePicker.setAtmospheric(true);
        //设置item字体颜色
        mDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        //设置是否循环显示
        mDatePicker.setCyclic(true);

        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label gets unpadded numbers, so month 3 and day 9 give a text ending -3-9,
                // which onViewClicked later splits back apart.
                mReceiveTimeTV.setText(
                        mDatePicker.getCurrentYear()
                                + "-"
                                + mDatePicker.getCurrentMonth()
                                + "-"
                                + mDatePicker.getCurrentDay());
                receiveTimePopup.dismiss();

                // Turns the picked day at local midnight into epoch milliseconds; SimpleDateFormat
                // accepts the unpadded month and day for the MM and dd fields.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    long timeStamp = sdf.parse(
                            mDatePicker.getCurrentYear()
                                    + "-"
                                    + mDatePicker.getCurrentMonth()
                                    + "-"
                                    + mDatePicker.getCurrentDay()
                                    + " 00:00:00").getTime();
                    // The date change is saved at once by resending every cached text field with
                    // the new timestamp, so the texts stay as last loaded. The argument order puts
                    // analysis before result.
                    DialogUtils.showLoading(FaultReportActivity.this,
                            getString(R.string.label_submiting_text));
                    ((FaultReportPresenter) presenter).submitFaultReport(
                            faultId,
                            faultDesc == null ? "" : faultDesc,
                            faultAnalysis == null ? "" : faultAnalysis,
                            faultResult == null ? "" : faultResult,
                            faultMeasures == null ? "" : faultMeasures,
                            timeStamp);
                    // receiveTime changes only once the submit has been issued, so a later trip to
                    // the edit screen carries the new date.
                    receiveTime = timeStamp;
                } catch (ParseException e) {
                    // If parsing fails, nothing is submitted and receiveTime keeps its old value.
                    DialogUtils.dismissLoading();
                    e.printStackTrace();
                }
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveTimePopup.dismiss();
            }
        });

        // 设置宽度和高度
        receiveTimePopup = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch enabled and a background drawable set, a tap outside closes the popup
        // without changing the date.
        receiveTimePopup.setFocusable(true);
        receiveTimePopup.setTouchable(true);
        receiveTimePopup.setOutsideTouchable(true);
        receiveTimePopup.setBackgroundDrawable(new BitmapDrawable());
        receiveTimePopup.setAnimationStyle(R.style.popup_window_center);
        receiveTimePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        receiveTimePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // A missing preference yields an empty role, which never matches the admin check.
        userPrefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        userRole = (String) userPrefs.getValue("user_role", "");

        // The edit screen later receives this value under the key fault_id.
        faultId = getIntent().getStringExtra("faultId");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_fault_analysis_report_text));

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
        // Binds the @BindView fields and the click handler through
        // FaultReportActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onFaultReportLoaded(FaultReportResponseDao faultReportResponseDao) {
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);

        // Stops whichever spinner started this load, whether it was a swipe or a refresh after a
        // save.
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        FaultReportResponseDao.FaultReportDao faultReportDao =
                faultReportResponseDao.getData();
        // A response with no data is treated as a failure and shows the loading layout with the
        // error tip.
        if (faultReportDao != null) {
            // gmtCreate is epoch milliseconds; null or 0 shows -- instead of formatting the start
            // of the epoch.
            Date date = new Date(
                    faultReportDao.getGmtCreate()
                            == null ? 0 : faultReportDao.getGmtCreate());
            if (faultReportDao.getGmtCreate() == null
                    || faultReportDao.getGmtCreate() == 0) {
                mReportDateTV.setText("--");
            } else {
                mReportDateTV.setText(sdf.format(date));
            }
            mReportIdTV.setText(faultReportDao.getReportId() == null
                    ? "--" : faultReportDao.getReportId());
            mReportNameTV.setText(faultReportDao.getContractName() == null
                    ? "--" : faultReportDao.getContractName());
            mFaultIdTV.setText(faultReportDao.getFaultId() == null
                    ? "--" : faultReportDao.getFaultId());
            mProductionNameTV.setText(faultReportDao.getName() == null
                    ? "--" : faultReportDao.getName());
            mModelTV.setText(faultReportDao.getNameId() == null
                    ? "--" : faultReportDao.getNameId());
            mFactoryNameTV.setText(faultReportDao.getDeviceId() == null
                    ? "--" : faultReportDao.getDeviceId());

            // A null receive time is stored as 0. In that case the label is left unchanged, so
            // before any date is chosen it stays empty and the picker is not preset.
            receiveTime = faultReportDao.getGmtReceive()
                    == null ? 0 : faultReportDao.getGmtReceive();
            Date date2 = new Date(faultReportDao.getGmtReceive()
                    == null ? 0 : faultReportDao.getGmtReceive());
            if (faultReportDao.getGmtReceive() != null
                    && faultReportDao.getGmtReceive() != 0) {
                mReceiveTimeTV.setText(sdf.format(date2));
            }

            // Stored even when null; the labels show -- for null, while outgoing uses send an
            // empty string.
            faultDesc = faultReportDao.getFaultDesc();
            mFaultDescTV.setText(
                    faultDesc == null ? "--" : faultDesc);

            faultResult = faultReportDao.getFaultResult();
            mFaultMaintenanceResultTV.setText(
                    faultResult == null ? "--" : faultResult);

            faultAnalysis = faultReportDao.getFaultAnalysis();
            mFaultReasonAnalysisTV.setText(
                    faultAnalysis == null ? "--" : faultAnalysis);

            faultMeasures = faultReportDao.getFaultMeasures();
            mMeasuresTV.setText(
                    faultMeasures == null ? "--" : faultMeasures);
        } else {
            onFaultReportFailed();
        }
    }

    @Override
    public void onFaultReportFailed() {
        // Hides the content and shows the error tip; the loading layout keeps its swipe listener
        // for a retry.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    public void onFaultReportSubmitted(NullResponseDao nullResponseDao) {
        // Status 0 means the server accepted the date change, and the report is reloaded to show
        // the saved values.
        if (nullResponseDao.getStatus() == 0) {
            DialogUtils.showSuccess(FaultReportActivity.this,
                    getResources().getString(R.string.label_submit_success_text));

            mContentRL.setRefreshing(true);
            ((FaultReportPresenter) presenter).loadFaultReport(faultId);
        } else {
            // Any other status shows the submit failure message.
            onFaultReportEmpty();
        }
    }

    @Override
    public void onFaultReportEmpty() {
        // In this class it serves as the failure path when a submit returns a non-zero status.
        DialogUtils.showFail(FaultReportActivity.this,
                getString(R.string.label_submit_fail_text));
    }
}
