package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LoginRequest;

public class AccountRequest {
    private LoginRequest loginRequest = new LoginRequest();

    public void requestVerificationCode(String phone, Handler handler, int requestCode) {
        loginRequest.requestVerificationCode(phone, handler, requestCode);
    }

    /**
     * Logs in with a verification code: login gets 0 first, then phone and code, then an empty
     * string in the last string slot.
     */
    public void loginByCode(String phone, String code, Handler handler, int requestCode) {
        loginRequest.login(0, phone, code, "", handler, requestCode);
    }
}
