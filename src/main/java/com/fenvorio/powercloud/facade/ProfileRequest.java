package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDevicePagedRequest;

/**
 * 维护任务设备
 */
public class ProfileRequest {
    private MaintainDevicePagedRequest maintainDevicePagedRequest = new MaintainDevicePagedRequest();

    /**
     * deviceId comes before token here; pageNo and pageSize reach queryOperations without
     * checks.
     */
    public void queryOperations(String deviceId, String token, int pageNo, int pageSize, Handler handler, int requestCode) {
        maintainDevicePagedRequest.queryOperations(deviceId, token, pageNo, pageSize, handler, requestCode);
    }
}
