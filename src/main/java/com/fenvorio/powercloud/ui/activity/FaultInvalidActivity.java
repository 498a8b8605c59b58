/*
 * Marks one fault as invalid, with a reason typed by the user. initTopBar reads the fault id from
 * the intent and the access token from shared preferences. The confirm button sends both, together
 * with the non-empty reason, through FaultInvalidPresenter. The result arrives in onActionDone:
 * status 0 closes the screen with result code 1, and anything else reports a submit failure and
 * leaves the user on the form.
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
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultInvalidPresenter;
import com.fenvorio.powercloud.ui.view.GenericActionCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 标记无效
 */
public class FaultInvalidActivity extends BaseActivity implements GenericActionCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.content_edittext)
    EditText mContentET;

    /**
     * Created in initTopBar with the app's preference file name and used only there to read the
     * token.
     */
    private SharedPreferenceHelper spHelper;

    private String faultId = "";
    /**
     * Read once in initTopBar from the "access_token" preference, falling back to the empty
     * default passed to getValue.
     */
    private String accessToken = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_invalid;
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        spHelper = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));

        faultId = getIntent().getStringExtra("faultId");
        accessToken = (String) spHelper.getValue("access_token", "");

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_set_invalid_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button submitView = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty reason only shows an info dialog, and nothing is sent.
                if (mContentET.getText().toString() == null || mContentET.getText().toString().length() == 0) {
                    DialogUtils.showInfo(FaultInvalidActivity.this, getResources().getString(R.string.label_pls_input_content_text));
                } else {
                    // The loading dialog opened here is dismissed in onActionDone when the status
                    // is 0.
                    DialogUtils.showLoading(FaultInvalidActivity.this, getString(R.string.label_submiting_text));
                    ((FaultInvalidPresenter) presenter).submitFaultInvalid(accessToken, faultId, mContentET.getText().toString());
                }

            }
        });
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitView.setTextColor(
                getResources().
                        getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void initData() {


    }

    protected FaultInvalidPresenter newPresenter() {
        return new FaultInvalidPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Status 0 counts as success. Any other status is handled as a failure through onActionFailed.
     */
    @Override
    public void onActionDone(NullResponseDao nullResponseDao) {
        if (nullResponseDao.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onActionFailed();
        }
    }

    /**
     * Shows a fail dialog without finishing, so the entered reason stays in place for another
     * attempt.
     */
    @Override
    public void onActionFailed() {
        DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
    }
}
