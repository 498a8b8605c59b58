/*
 * Forwards queryDevice calls, with device id, function name, Handler and requestCode unchanged, to
 * requestDeviceControl on a DeviceControlRequest it owns.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.DeviceControlRequest;

public class DeviceRequestFacade {
    private DeviceControlRequest deviceControlRequest = new DeviceControlRequest();

    public void queryDevice(String deviceId, String functionName, Handler handler, int requestCode) {
        deviceControlRequest.requestDeviceControl(deviceId, functionName, handler, requestCode);
    }
}
