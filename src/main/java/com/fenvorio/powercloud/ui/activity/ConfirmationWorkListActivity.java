/*
 * Lets the user confirm a piece of work. It shows the description passed in the intent and records
 * agree or disagree from a radio group. The top bar's confirm button sends the typed opinion, that
 * choice and the work id through DeviceOperationPresenter. onDeviceActionDone treats status 0 as
 * success and closes with result code 1. Any other status, like a failed request, shows a failure
 * dialog and keeps the screen open for another try.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceOperationPresenter;
import com.fenvorio.powercloud.ui.view.DeviceActionCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ConfirmationWorkListActivity extends BaseActivity implements DeviceActionCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.overhaul_content_textview)
    TextView mOverhaulContentTV;
    @BindView(R.id.opinion_radiogroup)
    RadioGroup mOpinionRG;
    @BindView(R.id.audit_opinion_edittext)
    EditText mAuditOpinionET;

    private String executionDesc = "";
    private String workId = "";
    // 1 = agree, 0 = disagree
    private int auditResult = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createConfirmationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmation_work_list;
    }

    protected DeviceOperationPresenter createConfirmationPresenter() {
        return new DeviceOperationPresenter(this);
    }

    @Override
    protected void initData() {
        // Both extras come from the caller, and a missing key leaves the field null.
        executionDesc = getIntent().getStringExtra("execution_desc");
        workId = getIntent().getStringExtra("workId");
        mOverhaulContentTV.setText(executionDesc);
        // The listener fires only on a change, so if the user never taps the group, auditResult
        // keeps its default of 1; any id other than the two buttons leaves it unchanged.
        mOpinionRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.agree_button:
                        auditResult = 1;
                        break;
                    case R.id.disagree_button:
                        auditResult = 0;
                        break;
                }
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_confirmation_text));
        // Back closes without setting a result, so the caller sees no confirmation.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button mView = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        // Every tap sends a new request, and the opinion goes as typed, empty text included.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceOperationPresenter) presenter).submitRequest(
                        mAuditOpinionET.getText().toString(),
                        auditResult, workId);
            }
        });
        mView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                R.dimen.topbar_right_text_size));
        mView.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the four @BindView fields that the top bar and form setup read.
        ButterKnife.bind(this);
    }

    @Override
    public void onDeviceActionDone(NullResponseDao responseDao) {
        // On success the loading dialog is dismissed, then result code 1 tells the caller the
        // confirmation went through.
        if (responseDao.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onDeviceActionFailed();
        }
    }

    @Override
    public void onDeviceActionFailed() {
        DialogUtils.showFail(this,
                getResources().getString(R.string.label_submit_fail_text));
    }
}
