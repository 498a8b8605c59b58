package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LoginRequest;

public class AccountRequest {
    private LoginRequest recordRemote = new LoginRequest();

    public void loadAccount(String userId, Handler handler, int requestCode) {
        recordRemote.requestVerificationCode(userId, handler, requestCode);
    }

    /**
     * login gets 0 first, then account and qCode, then an empty string in the last string slot.
     */
    public void loadAccountDetail(String account, String qCode, Handler handler, int requestCode) {
        recordRemote.login(0, account, qCode, "", handler, requestCode);
    }
}
