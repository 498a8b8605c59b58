/*
 * Forwards device queries for a token or device id to one DeviceQueryApi created with each
 * instance; nothing is checked or kept between calls, so calls may come in any order.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;

public class ElectricityRequest {
    private DeviceQueryApi deviceQueryApi = new DeviceQueryApi();

    /**
     * Takes token before deviceId; loadDeviceMeasureId below sends no token.
     */
    public void loadDeviceCompId(String token, String deviceId, Handler handler, int requestCode) {
        deviceQueryApi.loadDeviceCompId(token, deviceId, handler, requestCode);
    }
    /**
     * lifeStage is a primitive int, so it cannot be null, while province is a String passed on as
     * given.
     */
    public void loadDevicesByLifeStage(String token, int lifeStage, String province,Handler handler, int requestCode) {
        deviceQueryApi.loadDevicesByLifeStage(token,lifeStage, province, handler, requestCode);
    }
    public void loadUserInfoWithDevice(String token, Handler handler, int requestCode) {
        deviceQueryApi.loadUserInfoWithDevice(token, handler, requestCode);
    }
    /**
     * Calls loadDeviceCountByUser for token.
     */
    public void loadDeviceCountByUser(String token, Handler handler, int requestCode) {
        deviceQueryApi.loadDeviceCountByUser(token, handler, requestCode);
    }
    /**
     * Reached from VersionRequest.loadDeviceMeasureId, which passes its deviceId on unchanged.
     */
    public void loadDeviceMeasureId(String deviceId, Handler handler, int requestCode) {
        deviceQueryApi.loadDeviceMeasureId(deviceId, handler, requestCode);
    }
}
