/*
 * Runs the screen where the user enters a six-character verification code before changing the
 * password. The phone label is filled from the "user_phone" extra, and both presenter calls read
 * their phone number back from that label. A hidden EditText holds the typed code, and a watcher
 * copies it into six display boxes; tapping any box focuses that EditText. Resend starts a
 * 60-second countdown on the resend label and asks the presenter for a new code, while confirm
 * asks it to log in. The presenter reports back through the LoginRetryCallback methods, and a
 * successful login opens ChangePWDActivity for a result. initData creates the timer and the
 * preference store, so the click and login paths depend on it having run first.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.VerificationCodePresenter;
import com.fenvorio.powercloud.ui.view.LoginRetryCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The LoginRetryCallback methods below are the channel through which the presenter built in
 * newPresenter sends results back to this screen.
 */
public class VerCodeForChangePWDActivity extends BaseActivity implements LoginRetryCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.ver_code_edittext)
    EditText mVerCodeET;
    @BindView(R.id.one_char_textview)
    TextView mOneTV;
    @BindView(R.id.two_char_textview)
    TextView mTwoTV;
    @BindView(R.id.three_char_textview)
    TextView  mThreeTV;
    @BindView(R.id.four_char_textview)
    TextView mFourTV;
    @BindView(R.id.five_char_textview)
    TextView mFiveTV;
    @BindView(R.id.six_char_textview)
    TextView mSixTV;
    @BindView(R.id.resend_ver_textview)
    TextView mResendVerTV;
    @BindView(R.id.define_button)
    Button mDefineBtn;
    @BindView(R.id.phone_name_textview)
    TextView mPhoneNameTV;
    @BindView(R.id.ver_code_tip_textview)
    TextView mVerCodeTipTV;

    /**
     * This tags the ChangePWDActivity launch. onActivityResult matches the literal 1 rather than
     * this field, so both must change together.
     */
    private final int requestCode = 1;
    /**
     * The timer is created in initData. Its callbacks lock and unlock the resend label, and
     * onDestroy cancels it.
     */
    private CountDownTimer resendTimer;

    /**
     * The access token from a successful login is written here.
     */
    private SharedPreferenceHelper preferenceStore;

    /**
     * The casts in onViewClick depend on the presenter having this type, and createPresenter takes
     * it from this factory.
     */
    protected VerificationCodePresenter newPresenter() {
        return new VerificationCodePresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only once initData has run, so the null check covers a destroy that
        // happens before that.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ver_code_for_change_pwd;
    }

    /**
     * The binding class connects every listed view to this method through a debounced listener, so
     * a rapid second tap is dropped.
     */
    @OnClick({R.id.one_char_textview, R.id.two_char_textview, R.id.three_char_textview, R.id.four_char_textview, R.id.five_char_textview, R.id.six_char_textview, R.id.resend_ver_textview, R.id.define_button})
    protected void onViewClick(View view) {
        switch (view.getId())
        {
            case R.id.one_char_textview:
            case R.id.two_char_textview:
            case R.id.three_char_textview:
            case R.id.four_char_textview:
            case R.id.five_char_textview:
            case R.id.six_char_textview:
                //打开键盘并获取焦点
                mVerCodeET.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager)this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so tapping a box while the keyboard is
                // already open hides it.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.resend_ver_textview:
                // The countdown starts before the request is sent, so its ticks keep the label
                // unclickable while the request is in flight.
                resendTimer.start();
                ((VerificationCodePresenter) presenter).sendVerificationCode(mPhoneNameTV.getText().toString());
                break;
            case R.id.define_button:
                ((VerificationCodePresenter) presenter).login(mPhoneNameTV.getText().toString(), mVerCodeET.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        preferenceStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        //监听验证码输入，逐位显示到各个格子
        mVerCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each case fills the first n boxes from the text and clears the rest. For "123",
                // boxes one to three show 1, 2 and 3, and boxes four to six are empty. A length
                // above six matches no case, so the boxes keep what they showed before.
                switch (editable.toString().length())
                {
                    case 0:
                        mOneTV.setText("");
                        mTwoTV.setText("");
                        mThreeTV.setText("");
                        mFourTV.setText("");
                        mFiveTV.setText("");
                        mSixTV.setText("");
                        break;
                    case 1:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText("");
                        mThreeTV.setText("");
                        mFourTV.setText("");
                        mFiveTV.setText("");
                        mSixTV.setText("");
                        break;
                    case 2:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText(editable.toString().charAt(1) + "");
                        mThreeTV.setText("");
                        mFourTV.setText("");
                        mFiveTV.setText("");
                        mSixTV.setText("");
                        break;
                    case 3:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText(editable.toString().charAt(1) + "");
                        mThreeTV.setText(editable.toString().charAt(2) + "");
                        mFourTV.setText("");
                        mFiveTV.setText("");
                        mSixTV.setText("");
                        break;
                    case 4:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText(editable.toString().charAt(1) + "");
                        mThreeTV.setText(editable.toString().charAt(2) + "");
                        mFourTV.setText(editable.toString().charAt(3) + "");
                        mFiveTV.setText("");
                        mSixTV.setText("");
                        break;
                    case 5:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText(editable.toString().charAt(1) + "");
                        mThreeTV.setText(editable.toString().charAt(2) + "");
                        mFourTV.setText(editable.toString().charAt(3) + "");
                        mFiveTV.setText(editable.toString().charAt(4) + "");
                        mSixTV.setText("");
                        break;
                    case 6:
                        mOneTV.setText(editable.toString().charAt(0) + "");
                        mTwoTV.setText(editable.toString().charAt(1) + "");
                        mThreeTV.setText(editable.toString().charAt(2) + "");
                        mFourTV.setText(editable.toString().charAt(3) + "");
                        mFiveTV.setText(editable.toString().charAt(4) + "");
                        mSixTV.setText(editable.toString().charAt(5) + "");
                        break;
                }
            }
        });

        // The timer runs for 60000 ms in total and ticks every 1000 ms. The label shows l / 1000
        // in whole seconds, so 59400 ms left displays 59.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Every tick turns the text white and makes the label unclickable again, which
                // keeps it locked for the whole countdown.
                mResendVerTV.setTextColor(getResources().getColor(android.R.color.white));
                mResendVerTV.setClickable(false);
                mResendVerTV.setText(String.format(getResources().getString(R.string.label_operation_change_pwd_resend_ver_code_count_text), l / 1000));
            }

            @Override
            public void onFinish() {
                mResendVerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                mResendVerTV.setText(getResources().getString(R.string.label_operation_change_pwd_resend_ver_code_text));
                mResendVerTV.setClickable(true);
            }
        };

        // Both the resend and login calls read the phone number from this label, so a missing
        // extra sends an empty string.
        mPhoneNameTV.setText(getIntent().getStringExtra("user_phone"));
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_person_change_password_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
    }

    /**
     * All three retry callbacks use the raw message when messageResId is 0 and the string resource
     * otherwise. Prompt shows a success dialog, timeout a fail dialog, and error an info dialog.
     */
    @Override
    public void onRetryPrompt(String message, int messageResId) {
        if (messageResId == 0) {
            DialogUtils.showSuccess(VerCodeForChangePWDActivity.this, message);
        } else {
            DialogUtils.showSuccess(VerCodeForChangePWDActivity.this, getResources().getString(messageResId));
        }
    }

    @Override
    public void onRetryTimeout(String message, int messageResId) {
        if (messageResId == 0) {
            DialogUtils.showFail(VerCodeForChangePWDActivity.this, message);
        } else {
            DialogUtils.showFail(VerCodeForChangePWDActivity.this, getResources().getString(messageResId));
        }
    }

    @Override
    public void onRetryError(String message, int messageResId) {
        if (messageResId == 0) {
            DialogUtils.showInfo(VerCodeForChangePWDActivity.this, message);
        } else {
            DialogUtils.showInfo(VerCodeForChangePWDActivity.this, getResources().getString(messageResId));
        }
    }

    @Override
    public void onLoginResult(LoginResponseDao response) {
        // Any non-zero status shows the server's status text as a failure and stays on this
        // screen. Only status 0 continues to the password change.
        if (response.getStatus() != 0) {
            DialogUtils.showFail(VerCodeForChangePWDActivity.this, response.getStatusText());
        }
        else
        {
            // cancel stops further ticks, and onFinish is then called by hand because
            // CountDownTimer.cancel does not call it. Without this, the resend label would stay
            // locked and grey.
            resendTimer.cancel();
            resendTimer.onFinish();
            Intent intent = new Intent(this, ChangePWDActivity.class);
            String accessToken = response.getAccess_token();
            // The token is passed to the next screen and also saved under the same "access_token"
            // key.
            intent.putExtra("access_token", accessToken);
            preferenceStore.putValue("access_token", accessToken);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter here hides the field of the same name. The case value 1 matches the
        // field's value.
        switch (requestCode)
        {
            case 1:
                // Only result code 2 shows the update-success dialog. Any other result returns
                // silently.
                if (resultCode == 2) {
                    DialogUtils.showSuccess(VerCodeForChangePWDActivity.this, getResources().getString(R.string.label_update_success_text));
                }
                break;
            default:
                break;
        }
    }
}
