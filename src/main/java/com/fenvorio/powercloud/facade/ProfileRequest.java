package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDevicePagedRequest;

/**
 * 维护任务设备
 */
public class ProfileRequest {
    private MaintainDevicePagedRequest scheduleRemote = new MaintainDevicePagedRequest();

    /**
     * standardTime is a string here; ifUsePage and pageSize reach queryOperations without
     * checks.
     */
    public void queryEquipment(String deviceId, String standardTime, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        scheduleRemote.queryOperations(deviceId, standardTime, ifUsePage, pageSize, handler, requestCode);
    }
}
