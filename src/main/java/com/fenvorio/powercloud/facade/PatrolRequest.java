package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.LoginRequest;

public class PatrolRequest {
    private LoginRequest recordRemote = new LoginRequest();
    private DeviceQueryApi electricityRemote = new DeviceQueryApi();

    /**
     * Sends a phone code for userId; AccountRequest.loadAccount makes the same call.
     */
    public void loadPatrol(String userId, Handler handler, int requestCode) {
        recordRemote.requestVerificationCode(userId, handler, requestCode);
    }
    /**
     * Arguments go to login in declared order: ifUsePage, deviceId, userId, phoneCode.
     */
    public void savePatrol(int ifUsePage, String deviceId, String userId, String phoneCode, Handler handler, int requestCode) {
        recordRemote.login(ifUsePage,deviceId, userId,phoneCode, handler, requestCode);
    }

    /**
     * Same remote call as ElectricityRequest.fetchElectricity.
     */
    public void fetchPatrolDetail(String deviceId, Handler handler, int requestCode) {
        electricityRemote.loadUserInfoWithDevice(deviceId, handler, requestCode);
    }
}
