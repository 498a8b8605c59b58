/*
 * Requests a verification code for a phone number (code 1) and logs in with that phone and code
 * (code 2), both through the base handler. A code reply is mapped by its status to one of three
 * view callbacks with a string resource, each with a null first argument. A login reply is passed
 * to onLoginResult unchanged.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.VerificationCodeResponseDao;
import com.fenvorio.powercloud.facade.AccountRequest;
import com.fenvorio.powercloud.ui.view.LoginRetryCallback;

/**
 * 密码重置验证码的业务接口
 */
public class VerificationCodePresenter extends BasePresenter<LoginRetryCallback> {

    private Context mContext;
    private AccountRequest verificationApi;

    private final int sendCodeType = 1;
    private final int loginType = 2;

    public VerificationCodePresenter(Context context) {
        this.mContext = context;
        this.verificationApi = new AccountRequest();
    }

    public void sendVerificationCode(String phone) {

        verificationApi.requestVerificationCode(phone, super.getHandler(), sendCodeType);
    }

    public void login(String phone, String code) {

        verificationApi.loginByCode(phone, code, super.getHandler(), loginType);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof VerificationCodeResponseDao) {
                    VerificationCodeResponseDao response = (VerificationCodeResponseDao) message.obj;
                    // Logs the reply's data at error level under the devtag tag before its status
                    // is read.
                    Log.e("devtag", "VerCodeForChangePWDPresenter handleNetMessage " + response.getData());
                    // Status 0 gives the success prompt and 5001 its own error text. Every other
                    // status gets the same timeout callback as a reply of the wrong type.
                    if (response.getStatus() == 0) {
                        // 验证码发送成功
                        getView().onRetryPrompt(null, R.string.label_verification_code_ok_text);
                    } else if (response.getStatus() == 5001) {
                        // 联系不到手机
                        getView().onRetryError(null, R.string.label_verification_code_phone_failure_text);
                    } else {
                        // 验证码发送失败
                        getView().onRetryTimeout(null, R.string.label_verification_code_fail_text);
                    }
                } else {
                    // 验证码发送失败
                    getView().onRetryTimeout(null, R.string.label_verification_code_fail_text);
                }
                break;
            case 2:
                // A login reply that is null or of another type produces no callback.
                if (message.obj != null && message.obj instanceof LoginResponseDao) {
                    LoginResponseDao response = (LoginResponseDao) message.obj;
                    getView().onLoginResult(response);
                }
                break;
        }
    }
}
