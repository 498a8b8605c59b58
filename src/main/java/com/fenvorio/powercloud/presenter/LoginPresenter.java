/*
 * Drives login in three steps through one PatrolRequest: requesting a verification code, logging
 * in and loading user info. Each step sends its own request code with the shared handler.
 * handleNetMessage maps each reply to LoginCallback methods, turning status values or status text
 * into string resources or messages. The phone number, verification code, password and device
 * token fields are only stored here, and the shown request methods take their values as parameters
 * instead.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.VerificationCodeResponseDao;
import com.fenvorio.powercloud.facade.PatrolRequest;
import com.fenvorio.powercloud.ui.view.LoginCallback;

/**
 * Presenter of the login feature.
 *
 *
 */
public class LoginPresenter extends BasePresenter<LoginCallback> {

    /**
     * The codes start at 0 here; they only need to differ from each other within this presenter.
     */
    private final int codeWhat = 0;
    private final int loginWhat = 1;
    private final int userInfoWhat = 2;

    private Context mContext;
    private PatrolRequest loginModel;

    /**
     * Starts as an empty string, so getPhoneNum returns empty text rather than null until
     * setPhoneNum is called.
     */
    private String phoneNum = "";

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    private String password = "";

    private String verificationCode = "";

    private String deviceToken = "";

    public LoginPresenter(Context context) {
        super();
        mContext = context;
        loginModel = new PatrolRequest();
    }

    public void loadVerificationCode(String phoneNum) {
        loginModel.requestVerificationCode(phoneNum, getHandler(), codeWhat);
    }

    /**
     * loginType, loginId, password and phoneCode go straight to the model, and the reply is judged
     * in the loginWhat case.
     */
    public void login(int loginType, String loginId, String password, String phoneCode) {
        loginModel.login(loginType, loginId, password, phoneCode, getHandler(), loginWhat);
    }

    public void loadUserInfo(String token) {
        loginModel.loadUserInfoWithDevice(token, getHandler(), userInfoWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case codeWhat:
                if (msg.obj == null || !(msg.obj instanceof VerificationCodeResponseDao)) {
                    getView().onAccountError(null, R.string.label_verification_code_fail_text);
                    break;
                }
                VerificationCodeResponseDao verCodeDao = (VerificationCodeResponseDao)msg.obj;
                // Status 0 means the code was sent. Any status other than 0 or 5001 falls through
                // to the generic failure message.
                if(verCodeDao.getStatus() == 0){
                    getView().onCodeSent(null, R.string.label_verification_code_ok_text);
                }else if(verCodeDao.getStatus() == 5001){
                    // 5001: the phone number was rejected
                    getView().onServerError(null, R.string.label_verification_code_phone_failure_text);
                }else{
                    getView().onAccountError(null, R.string.label_verification_code_fail_text);
                }
                break;

            case loginWhat:
                if (msg.obj == null || !(msg.obj instanceof LoginResponseDao)) {
                    getView().onAccountError(null, R.string.label_login_failure_text);
                    break;
                }
                LoginResponseDao loginDao = (LoginResponseDao)msg.obj;
                // A non-null statusText is treated as a rejection and shown as the message, with
                // resource id 0. Only a reply without statusText counts as a successful login.
                if (loginDao.getStatusText() != null) {
                    getView().onValidationError(loginDao.getStatusText(), 0);
                } else {
                    getView().onLoginSucceeded(loginDao);
                }
                break;

            case userInfoWhat:
                if (msg.obj == null || !(msg.obj instanceof UserInfoResponseDao)) {
                    getView().onLoginFailed();
                    break;
                }
                UserInfoResponseDao infoDao = (UserInfoResponseDao)msg.obj;
                getView().onLoginUserInfoLoaded(infoDao);
                break;


            default:
                break;
        }
    }

}
