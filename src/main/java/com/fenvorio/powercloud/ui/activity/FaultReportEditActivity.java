/*
 * Edits the four text fields of a fault report and saves them through FaultReportEditPresenter.
 * initTopBar reads the fault id, the four texts and the receive time from the extras that
 * FaultReportActivity puts, fills the edit texts and adds a save button. Saving sends the current
 * edit-text contents together with the unchanged receive time. The presenter answers through
 * ToggleCallback; on status 0 the screen returns result code 1, and FaultReportActivity then
 * reloads the report.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultReportEditPresenter;
import com.fenvorio.powercloud.ui.view.ToggleCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultReportEditActivity extends BaseActivity implements ToggleCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.fault_desc_edittext)
    EditText mFaultDescET;
    @BindView(R.id.fault_result_edittext)
    EditText mFaultResultET;
    @BindView(R.id.fault_analysis_edittext)
    EditText mFaultAnalysisET;
    @BindView(R.id.fault_measures_edittext)
    EditText mFaultMeasuresET;


    private String faultId = "";
    private String faultDesc = "";
    private String faultResult = "";
    private String faultAnalysis = "";
    private String faultMeasures = "";
    /**
     * Epoch milliseconds passed through unchanged so that saving the texts keeps the receive date;
     * it is 0 when the extra is absent.
     */
    private long receiveTime = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_report_edit;
    }

    protected FaultReportEditPresenter createEditPresenter() {
        return new FaultReportEditPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initTopBar() {
        // These keys must match the extras FaultReportActivity writes when it starts this screen.
        faultId = getIntent().getStringExtra("fault_id");
        faultDesc = getIntent().getStringExtra("fault_desc");
        faultResult = getIntent().getStringExtra("fault_result");
        faultAnalysis = getIntent().getStringExtra("fault_analysis");
        faultMeasures = getIntent().getStringExtra("fault_measures");
        receiveTime = getIntent().getLongExtra("fault_receive_time", 0);


        // Each field is preloaded with its whole text selected; the null checks skip selection
        // when an extra is missing.
        mFaultDescET.setText(faultDesc);
        if (faultDesc != null) {
            mFaultDescET.setSelection(0, faultDesc.length());
        }
        mFaultResultET.setText(faultResult);
        if (faultResult != null) {
            mFaultResultET.setSelection(0, faultResult.length());
        }
        mFaultAnalysisET.setText(faultAnalysis);
        if (faultAnalysis != null) {
            mFaultAnalysisET.setSelection(0, faultAnalysis.length());
        }
        mFaultMeasuresET.setText(faultMeasures);
        if (faultMeasures != null) {
            mFaultMeasuresET.setSelection(0, faultMeasures.length());
        }

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_edit_fault_report_text));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button mSubmitBtn = mTopbar.addRightTextButton(R.string.label_save_text, R.id.topbar_right_submit);

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analysis is sent before result, the same order FaultReportActivity uses. The
                // loading dialog stays up until the presenter calls back.
                DialogUtils.showLoading(FaultReportEditActivity.this,
                        getString(R.string.label_submiting_text));
                ((FaultReportEditPresenter) presenter).submitFaultReportEdit(
                        faultId,
                        mFaultDescET.getText().toString(),
                        mFaultAnalysisET.getText().toString(),
                        mFaultResultET.getText().toString(),
                        mFaultMeasuresET.getText().toString(),
                        receiveTime);
            }
        });

        mSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        mSubmitBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onToggleDone(NullResponseDao nullResponseDao) {
        // Only status 0 counts as saved. The result code 1 is set before finish so that the
        // caller's onActivityResult sees it and reloads.
        if (nullResponseDao.getStatus() == 0) {
            DialogUtils.dismissLoading();

            setResult(1);

            FaultReportEditActivity.this.finish();
        } else {
            // Other statuses show a failure message and leave the screen open with the edits
            // intact.
            onToggleFailed();
        }
    }

    @Override
    public void onToggleFailed() {
        DialogUtils.showFail(FaultReportEditActivity.this,
                getString(R.string.label_submit_fail_text));
    }
}
