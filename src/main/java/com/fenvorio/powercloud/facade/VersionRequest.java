package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceInfoApi;

public class VersionRequest {
    private DeviceInfoApi versionRemote = new DeviceInfoApi();
    private ElectricityRequest electricityClient = new ElectricityRequest();

    public void fetchVersion(String userId, Handler handler, int requestCode) {
        versionRemote.loadDeviceInfo(userId, handler, requestCode);
    }
    /**
     * Goes through ElectricityRequest.checkElectricity and ends in loadDeviceMeasureId, with
     * userId as the id.
     */
    public void checkVersion(String userId, Handler handler, int requestCode) {
        electricityClient.checkElectricity(userId, handler, requestCode);
    }
}
