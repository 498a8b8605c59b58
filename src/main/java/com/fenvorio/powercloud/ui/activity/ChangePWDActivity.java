/*
 * Change-password screen built on BaseActivity with a UserInfoPresenter2. Tapping the confirm
 * button checks the two entries locally and, only when both are filled and equal, asks the
 * presenter to update the password with the access token taken from the launching intent. The
 * outcome comes back through UserInfoEditCallback: status 0 returns result code 2 and closes,
 * while any other status or an error shows a failure dialog with the given text.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.UserInfoPresenter2;
import com.fenvorio.powercloud.ui.view.UserInfoEditCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Extends the raw BaseActivity, so presenter is typed as BasePresenter and has to be cast before
 * use.
 */
public class ChangePWDActivity extends BaseActivity implements UserInfoEditCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.define_button)
    Button mDefineBtn;
    @BindView(R.id.new_pwd_edittext)
    EditText mNewPwdET;
    @BindView(R.id.renew_pwd_edittext)
    EditText mRenewPwdET;
    private String newPwd = "";
    private String renewPwd = "";
    private String accessToken = "";

    /**
     * BaseActivity calls this during onCreate and attaches the returned presenter to this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createChangePwdPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup happens in BaseActivity.onCreate through the hooks below.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @OnClick({R.id.define_button})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.define_button:
                newPwd = mNewPwdET.getText().toString();
                renewPwd = mRenewPwdET.getText().toString();
                if (newPwd == null || newPwd.length() == 0) {
                    DialogUtils.showInfo(ChangePWDActivity.this,
                            getResources().getString(R.string.label_operation_pls_input_new_pwd_text));
                } else if (renewPwd == null || renewPwd.length() == 0) {
                    DialogUtils.showInfo(ChangePWDActivity.this,
                            getResources().getString(R.string.label_operation_pls_re_input_new_pwd_text));
                } else if (!renewPwd.equals(newPwd)) {
                    DialogUtils.showFail(ChangePWDActivity.this,
                            getResources().getString(R.string.label_operation_pls_re_check_new_pwd_text));
                } else {
                    ((UserInfoPresenter2) presenter).updatePassword(newPwd, accessToken);
                }
                // Only reached when both entries are non-empty and equal; the password goes out as
                // entered, without trimming.
                break;
        }
    }

    protected UserInfoPresenter2 createChangePwdPresenter() {
        return new UserInfoPresenter2(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setTitle(getResources().getString(R.string.label_operation_person_change_password_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // This is null when the launching intent lacks "access_token". It is passed unchanged to
        // updatePassword.
        accessToken = getIntent().getStringExtra("access_token");
    }

    @Override
    public void onUserInfoEdited(UpdateUserInfoResponseDao updateUserInfoResponseDao) {
        // Status 0 means success; result code 2 with an empty intent lets the caller detect the
        // change.
        if (updateUserInfoResponseDao.getStatus() == 0) {
            setResult(2, new Intent());
            finish();
        } else {
            // Any non-zero status keeps the screen open so the user can try again, showing the
            // response's own status text.
            DialogUtils.showFail(ChangePWDActivity.this, updateUserInfoResponseDao.getStatusText());
        }
    }

    @Override
    public void onUserInfoEditError(String error) {
        DialogUtils.showFail(ChangePWDActivity.this, error);
    }
}
