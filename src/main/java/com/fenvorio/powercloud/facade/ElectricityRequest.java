package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;

public class ElectricityRequest {
    /**
     * One DeviceQueryApi per instance; VersionRequest builds its own ElectricityRequest and so
     * gets a separate one.
     */
    private DeviceQueryApi electricityRemote = new DeviceQueryApi();

    public void updateElectricity(String storeId, String userId, Handler handler, int requestCode) {
        electricityRemote.loadDeviceCompId(storeId, userId, handler, requestCode);
    }
    public void postElectricity(String deviceId, int ifUsePage, String timeStamp,Handler handler, int requestCode) {
        electricityRemote.loadDevicesByLifeStage(deviceId,ifUsePage, timeStamp, handler, requestCode);
    }
    public void fetchElectricity(String userId, Handler handler, int requestCode) {
        electricityRemote.loadUserInfoWithDevice(userId, handler, requestCode);
    }
    /**
     * Calls loadDeviceCountByUser for userId.
     */
    public void removeElectricity(String userId, Handler handler, int requestCode) {
        electricityRemote.loadDeviceCountByUser(userId, handler, requestCode);
    }
    /**
     * Reached from VersionRequest.checkVersion, which passes a userId as id.
     */
    public void checkElectricity(String id, Handler handler, int requestCode) {
        electricityRemote.loadDeviceMeasureId(id, handler, requestCode);
    }
}
