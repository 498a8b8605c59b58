/*
 * Sends a verification code to a phone number and later checks an entered code, both through
 * VerCodeModel, with replies delivered to handleNetMessage. The reply to a send is mapped by its
 * status to one of three view messages. The reply to a check is passed on whole as a login result.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.model.impl.VerCodeModel;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.VerificationCodeResponseDao;
import com.fenvorio.powercloud.ui.view.VerCodeView;

public class VerCodeForChangePWDPresenter extends BasePresenter<VerCodeView>{

    private Context mContext;
    private VerCodeModel codeModel;

    public VerCodeForChangePWDPresenter(Context context) {
        mContext = context;
        codeModel = new VerCodeModel();
    }

    public void sendVerificationCode(String phone){
        // Only starts the request; whether sending worked is known when msgSendCode comes back.
        codeModel.sendVerificationCode(phone, getHandler(), msgSendCode);
    }

    public void checkVerificationCode(String phone, String code){
        codeModel.checkVerificationCode(phone, code, getHandler(), msgCheckCode);
    }

    private final int msgSendCode = 1;
    private final int msgCheckCode = 2;
    @Override
    public void handleNetMessage(Message msg){

        super.handleNetMessage(msg);
        switch (msg.what){
            case msgSendCode:
                if( msg.obj != null && msg.obj instanceof VerificationCodeResponseDao){

                    VerificationCodeResponseDao codeResponse = (VerificationCodeResponseDao) msg.obj;
                    Log.e("debug","VerCodeForChangePWDPresenter handleNetMessage " + codeResponse.getData());
                    // Status 0 shows the success text, 5001 shows the phone failure text, and any
                    // other status shows the generic failure text.
                    if(codeResponse.getStatus() == 0){
                        getView().showMessage(null, R.string.label_verification_code_ok_text);
                    }else if(codeResponse.getStatus() == 5001){
                        getView().showPhoneFailure(null, R.string.label_verification_code_phone_failure_text);
                    }else{
                        getView().showError(null, R.string.label_verification_code_fail_text);
                    }

                }else{
                    // A null or unexpected reply type gets the same generic failure text as
                    // statuses other than 0 and 5001.
                    getView().showError(null, R.string.label_verification_code_fail_text);
                }
                break;
            case msgCheckCode:
                // Unlike the send branch, a missing or mistyped check reply produces no view call.
                if(msg.obj != null && msg.obj instanceof LoginResponseDao){
                    LoginResponseDao loginResponse = (LoginResponseDao)msg.obj;
                    getView().onLoginResult(loginResponse);
                }
                break;
        }
    }
}
