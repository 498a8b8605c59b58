/*
 * Login screen that signs a user in either with a phone number plus an SMS code (mode 0) or with
 * an account name plus password (mode 1). Clicks on the tabs, the login button, the code button
 * and the logo all go through onViewClick. Login and code requests go to the LoginPresenter, which
 * answers through the LoginCallback methods further down. A successful login stores the mode, the
 * typed identifier and the access token in shared preferences, then fetches user info and opens a
 * home screen chosen by role. initData must run before any click, because it creates the
 * preferences helper and the resend timer and restores the mode and identifier that
 * onLoginSucceeded saved.
 */
package com.fenvorio.powercloud.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.LoginPresenter;
import com.fenvorio.powercloud.ui.view.LoginCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * The presenter answers this activity through LoginCallback, and every presenter use casts the
 * base presenter field to LoginPresenter, so createPresenter must keep returning one.
 */
public class LoginActivity extends BaseActivity implements LoginCallback {

    /**
     * These fields are filled by LoginActivity_ViewBinding when the layout is bound and set back
     * to null by its unbind, so they are only valid in between.
     */
    @BindView(R.id.phone_code_textview)
    TextView mPhoneCodeTV;

    @BindView(R.id.password_textview)
    TextView    mPasswordTV;
    @BindView(R.id.login_verification_code_input_layout)
    RelativeLayout mLoginVerificationCodeInputLayout;
    @BindView(R.id.login_password_input_layout)
    RelativeLayout mLoginPasswordInputLayout;
    @BindView(R.id.login_phone_num_edittext)
    EditText    mLoginPhoneNumET;
    @BindView(R.id.login_password_edittext)
    EditText    mLoginPasswordET;
    @BindView(R.id.login_button)
    Button      mLoginBtn;
    @BindView(R.id.show_or_hide_password_imageview)
    ImageView   mShowOrHideIV;
    @BindView(R.id.icon_phone_imageview)
    ImageView   iconPhoneImageview;
    @BindView(R.id.verification_code_textview)
    TextView    mVerificationCodeTV;
    @BindView(R.id.login_verification_code_edittext)
    EditText    mLoginVerificationCodeET;
    @BindView(R.id.left_imageview)
    ImageView   mLeftIV;
    @BindView(R.id.right_imageview)
    ImageView   mRightIV;
    @BindView(R.id.logo_imageview)
    QMUIRadiusImageView mLogoIV;

    private final int passwordLoginMode = 1;
    /**
     * Current mode: 0 for phone and code, 1 for account and password. It starts at 1 - 1 = 0, the
     * two tab clicks switch it, and initData may replace it with the saved mode.
     */
    private       int loginMode         = passwordLoginMode - 1;

    /**
     * Created in initData with a 60 s span and 1 s ticks; the code button starts it and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created in initData; it holds the api_url, loginmode, phone, username, access_token and
     * user_role keys used in this class.
     */
    private SharedPreferenceHelper preferences;

    @Override
    protected BasePresenter createPresenter() {
        // Every later cast of presenter to LoginPresenter depends on this returning a
        // LoginPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.login_button, R.id.show_or_hide_password_imageview, R.id.phone_code_textview, R.id.password_textview, R.id.verification_code_textview, R.id.logo_imageview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                try {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                    // 没有读取手机状态权限时不继续登录
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)!=
                            PackageManager.PERMISSION_GRANTED) {
                        // This break leaves the whole switch, not just the if, so without the
                        // phone-state permission the login button does nothing and shows no
                        // message.
                        break;
                    } else {
                        tm.getDeviceId();
                    }
                } catch (Exception e) {
                    // Any exception from the service lookup or the permission check is only
                    // printed, and login carries on below.
                    e.printStackTrace();
                }
                DialogUtils.prepare(this);

                // Mode 0 checks the phone and code fields, and mode 1 checks the account and
                // password fields. An empty field shows a resource message through onServerError,
                // where codeId is nonzero so the null msg is never used. Otherwise the presenter
                // gets the mode, the identifier, the secret and an empty fourth argument.
                if (loginMode == 0) {
                    // 手机号验证码登录
                    if (mLoginPhoneNumET.getText().toString() == null ||
                            mLoginPhoneNumET.getText().toString().length() == 0  ||
                            mLoginVerificationCodeET.getText().toString() == null ||
                            mLoginVerificationCodeET.getText().toString().length() == 0)
                        onServerError(null, R.string.label_verification_code_phone_and_code_null_text);
                    else
                        ((LoginPresenter) presenter).login(loginMode, mLoginPhoneNumET.getText().toString(), mLoginVerificationCodeET.getText().toString(),"");
                } else {
                    // 账号密码登录
                    if (mLoginPhoneNumET.getText().toString() == null ||
                            mLoginPhoneNumET.getText().toString().length() == 0  ||
                            mLoginPasswordET.getText().toString() == null ||
                            mLoginPasswordET.getText().toString().length() == 0)
                        onServerError(null, R.string.label_phone_admin_and_password_null_text);
                    else
                        ((LoginPresenter) presenter).login(loginMode, mLoginPhoneNumET.getText().toString(), mLoginPasswordET.getText().toString(),"");
                }
                break;
            case R.id.show_or_hide_password_imageview:
                // Toggles between two input-type values. If the field has the first value, it gets
                // the second and the hide icon. Any other value, including the one the layout
                // starts with, leads to the first value and the show icon.
                if (mLoginPasswordET.getInputType() == 0x00000091) {
                    mShowOrHideIV.setImageResource(R.mipmap.icon_hide);

                    mLoginPasswordET.setInputType(0x00000081);
                } else {
                    mShowOrHideIV.setImageResource(R.mipmap.icon_show);

                    mLoginPasswordET.setInputType(0x00000091);
                }
                // Puts the cursor back after the last character once the input type has changed.
                mLoginPasswordET.setSelection(mLoginPasswordET.getText().toString().length());
                break;
            case R.id.phone_code_textview:
                mLeftIV.setVisibility(View.VISIBLE);
                mRightIV.setVisibility(View.INVISIBLE);

                // Mode is set before setText, so the text watcher files the restored phone number
                // under mode 0 again.
                loginMode = 0;
                mLoginVerificationCodeInputLayout.setVisibility(View.VISIBLE);
                mLoginPasswordInputLayout.setVisibility(View.GONE);
                mPhoneCodeTV.setTextColor(getResources().getColor(android.R.color.white));
                mPasswordTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                iconPhoneImageview.setImageResource(R.mipmap.icon_phone);
                mLoginPhoneNumET.setHint(R.string.label_input_phone_number_hint);
                mLoginPhoneNumET.setText(((LoginPresenter) presenter).getPhoneNum());
                break;
            case R.id.password_textview:
                mLeftIV.setVisibility(View.INVISIBLE);
                mRightIV.setVisibility(View.VISIBLE);

                loginMode = 1;
                mLoginVerificationCodeInputLayout.setVisibility(View.GONE);
                mLoginPasswordInputLayout.setVisibility(View.VISIBLE);
                mPhoneCodeTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mPasswordTV.setTextColor(getResources().getColor(android.R.color.white));
                iconPhoneImageview.setImageResource(R.mipmap.icon_admin);
                mLoginPhoneNumET.setHint(R.string.label_input_admin_hint);
                // Both modes share the identifier field. In mode 1 the text watcher stores it
                // through setVerificationCode, so this getter brings back the account name typed
                // earlier in mode 1.
                mLoginPhoneNumET.setText(((LoginPresenter) presenter).getVerificationCode());
                break;
            case R.id.verification_code_textview:
                // An empty identifier shows a validation message. Otherwise a code is requested
                // and the 60 s timer starts at once, without waiting for the presenter's answer.
                // This relies on initData having created the timer.
                if (mLoginPhoneNumET.getText().toString() == null ||
                        mLoginPhoneNumET.getText().toString().length() == 0)
                    onValidationError(null, R.string.label_verification_code_phone_null_text);
                else {
                    ((LoginPresenter) presenter).loadVerificationCode(mLoginPhoneNumET.getText().toString());
                    countDownTimer.start();
                }
                break;
            case R.id.logo_imageview:
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(new Intent(this, ChangeApiUrlActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from that screen shows the update-success message; any other
        // result code shows nothing.
        if (requestCode == 1 && resultCode == 1)
            DialogUtils.showSuccess(this, getResources().getString(R.string.label_update_success_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));

        // A saved API address replaces the server URL before any presenter request. With nothing
        // saved, the current ServerConfig.serverUrl is passed back unchanged.
        ServerConfig.setServerUrl((String)preferences.getValue("api_url", ServerConfig.serverUrl));
        // Shows the input layout and tab colours for the initial mode; the saved mode further down
        // may switch them again.
        if (loginMode == 0) {
            mLoginVerificationCodeInputLayout.setVisibility(View.VISIBLE);
            mLoginPasswordInputLayout.setVisibility(View.GONE);
            mPhoneCodeTV.setTextColor(getResources().getColor(android.R.color.white));
            mPasswordTV.setTextColor(getResources().getColor(R.color.hint_text_color));
        } else {
            mLoginVerificationCodeInputLayout.setVisibility(View.GONE);
            mLoginPasswordInputLayout.setVisibility(View.VISIBLE);
            mPhoneCodeTV.setTextColor(getResources().getColor(R.color.hint_text_color));
            mPasswordTV.setTextColor(getResources().getColor(android.R.color.white));
        }
        mLoginPhoneNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps one copy of the identifier per mode in the presenter, which the tab clicks
                // read back. Mode 0 writes the phone number slot and mode 1 writes the slot behind
                // setVerificationCode.
                if (loginMode == 0) {
                    ((LoginPresenter) presenter).setPhoneNum(s.toString());
                }
                else {
                    ((LoginPresenter) presenter).setVerificationCode(s.toString());
                }
            }
        });

        // Runs sixty 1 s ticks. For example, with 42 000 ms left the label shows 42 and stays
        // unclickable. onFinish makes the label clickable again and restores the prompt text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUnFinished) {
                mVerificationCodeTV.setText(String.format(getResources().getString(R.string.label_sms_verification_num_count_timer), millisUnFinished / 1000));
                mVerificationCodeTV.setClickable(false);
            }

            @Override
            public void onFinish() {
                mVerificationCodeTV.setClickable(true);
                mVerificationCodeTV.setText(R.string.label_get_verification_code_hint);
            }
        };

        // -1 means onLoginSucceeded never saved a mode; in that case the initial mode and an empty
        // field stay.
        int mode = (Integer)preferences.getValue("loginmode", -1);
        if (mode == 0) {
            loginMode = mode;
            // performClick runs the tab branch of onViewClick through the listener the binding
            // set. The saved phone number then overwrites whatever that branch loaded from the
            // presenter.
            mPhoneCodeTV.performClick();
            mLoginPhoneNumET.setText((String)preferences.getValue("phone", ""));
        } else if (mode == 1) {
            loginMode = mode;
            mPasswordTV.performClick();
            mLoginPhoneNumET.setText((String)preferences.getValue("username", ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if initData never ran. Cancelling it stops ticks that would otherwise
        // update the label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // 动态请求权限
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };

        // Above API 23 all eleven permissions are checked. At 23 or below, indexes 1 and 7 are
        // skipped, so SDK 23 takes the second branch. In both branches, a single missing
        // permission requests the whole array with request code 0.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 23) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[3]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[4]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[5]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[6]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[7]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[8]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[9]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[10]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[3]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[4]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[5]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[6]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[8]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[9]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[10]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        }
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    public void onValidationError(String msg, int codeId) {
        // codeId 0 means msg carries the text. Any other value is a string resource id, so
        // onValidationError(null, R.string.x) shows that resource.
        if (codeId == 0) {
            DialogUtils.showInfo(this, msg);
        } else {
            DialogUtils.showInfo(this, getResources().getString(codeId));
        }
    }

    @Override
    public void onCodeSent(String msg, int codeId) {
        // Same rule as onValidationError (0 means use msg, otherwise a resource id), shown as a
        // success dialog.
        if (codeId == 0) {
            DialogUtils.showSuccess(this, msg);
        } else {
            DialogUtils.showSuccess(this, getResources().getString(codeId));
        }
    }

    @Override
    public void onAccountError(String msg, int codeId) {
        // Same 0-or-resource-id rule, shown as a failure dialog.
        if (codeId == 0) {
            DialogUtils.showFail(this, msg);
        } else {
            DialogUtils.showFail(this, getResources().getString(codeId));
        }
    }

    @Override
    public void onServerError(String msg, int codeId) {
        // Same 0-or-resource-id rule, shown as an info dialog like onValidationError.
        if (codeId == 0) {
            DialogUtils.showInfo(this, msg);
        } else {
            DialogUtils.showInfo(this, getResources().getString(codeId));
        }
    }

    @Override
    public void onLoginSucceeded(LoginResponseDao loginResponse) {

        // Saves the identifier under username or phone depending on mode, plus the mode itself.
        // initData reads these back to preselect the tab and refill the field next time.
        if (loginMode == 1) {
            preferences.putValue("username", mLoginPhoneNumET.getText().toString());
        } else if (loginMode == 0) {
            preferences.putValue("phone", mLoginPhoneNumET.getText().toString());
        }
        preferences.putValue("loginmode", loginMode);

        // The token is stored and also passed straight to loadUserInfo. The loading dialog shown
        // here is dismissed in onLoginUserInfoLoaded.
        preferences.putValue("access_token", loginResponse.getAccess_token());

        Log.e("debug", "LoginActivity changeLoginState");

        DialogUtils.showLoading(this, getString(R.string.label_get_user_info_text));
        ((LoginPresenter) presenter).loadUserInfo(loginResponse.getAccess_token());
    }

    @Override
    public void onLoginUserInfoLoaded(UserInfoResponseDao userInfoResponse) {
        // Dismissing first means the loading dialog closes on both the success path and the
        // null-data path.
        DialogUtils.dismissLoading();

        UserInfoVO userInfo = userInfoResponse.getData();
        if (userInfo != null) {
            String roleType = userInfo.getRoleType();
            preferences.putValue("user_role", roleType);
            // Only the exact role string Role.Operation.Staff opens OperationHomeActivity; any
            // other role, including null, opens ZinvertMainActivity. Missing data shows the
            // failure message instead.
            if ("Role.Operation.Staff".equals(roleType))
                startActivity(new Intent(LoginActivity.this, OperationHomeActivity.class));
            else
                startActivity(new Intent(LoginActivity.this, ZinvertMainActivity.class));
        } else
            onLoginFailed();
    }

    @Override
    public void onLoginFailed() {
        DialogUtils.showFail(this, getString(R.string.label_get_user_info_fail_text));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 禁用返回键
            // Back sends the whole task to the background instead of finishing this screen.
            // Returning true consumes the key so the default back handling does not run.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
