package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.LoginRequest;

public class PatrolRequest {
    private LoginRequest loginRequest = new LoginRequest();
    private DeviceQueryApi deviceQueryApi = new DeviceQueryApi();

    /**
     * Sends a verification code to phone; AccountRequest.requestVerificationCode makes the same
     * call.
     */
    public void requestVerificationCode(String phone, Handler handler, int requestCode) {
        loginRequest.requestVerificationCode(phone, handler, requestCode);
    }
    /**
     * Arguments go to login in declared order: loginType, phone, password, phoneCode.
     */
    public void login(int loginType, String phone, String password, String phoneCode, Handler handler, int requestCode) {
        loginRequest.login(loginType,phone, password,phoneCode, handler, requestCode);
    }

    /**
     * Same remote call as ElectricityRequest.loadUserInfoWithDevice.
     */
    public void loadUserInfoWithDevice(String token, Handler handler, int requestCode) {
        deviceQueryApi.loadUserInfoWithDevice(token, handler, requestCode);
    }
}
