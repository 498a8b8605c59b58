/*
 * Forwards device-info and measure-id lookups for a device id: info goes to a DeviceInfoApi, and
 * measure ids go to an ElectricityRequest from this package; both are created with each instance.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceInfoApi;

public class VersionRequest {
    private DeviceInfoApi deviceInfoApi = new DeviceInfoApi();
    private ElectricityRequest electricityRequest = new ElectricityRequest();

    /**
     * Sends deviceId with no token.
     */
    public void loadDeviceInfo(String deviceId, Handler handler, int requestCode) {
        deviceInfoApi.loadDeviceInfo(deviceId, handler, requestCode);
    }
    /**
     * Goes through ElectricityRequest.loadDeviceMeasureId and ends in
     * DeviceQueryApi.loadDeviceMeasureId, with the same deviceId.
     */
    public void loadDeviceMeasureId(String deviceId, Handler handler, int requestCode) {
        electricityRequest.loadDeviceMeasureId(deviceId, handler, requestCode);
    }
}
