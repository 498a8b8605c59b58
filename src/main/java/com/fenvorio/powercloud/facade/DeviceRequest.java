package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AlarmListApi;

public class DeviceRequest {
    private AlarmListApi deviceRemote = new AlarmListApi();

    /**
     * Both methods call AlarmListApi; searchDevices adds deviceId and uses
     * loadAlarmListByCondition instead of loadAlarmListByDevice.
     */
    public void fetchDevices(String userId, int ifUsePage,int pageSize, Handler handler, int requestCode) {
        deviceRemote.loadAlarmListByDevice(userId, ifUsePage,pageSize, handler, requestCode);
    }

    public void searchDevices(String userId, String deviceId, int ifUsePage,int pageSize, Handler handler, int requestCode) {
        deviceRemote.loadAlarmListByCondition(userId, deviceId, ifUsePage, pageSize, handler, requestCode);
    }
}
