package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.DeviceControlRequest;

public class DeviceRequestFacade {
    private DeviceControlRequest deviceApi = new DeviceControlRequest();

    public void queryDevice(String token, String deviceId, Handler handler, int id) {
        deviceApi.requestDeviceControl(token, deviceId, handler, id);
    }
}
