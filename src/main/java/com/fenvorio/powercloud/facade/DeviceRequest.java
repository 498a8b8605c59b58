package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AlarmListApi;

public class DeviceRequest {
    private AlarmListApi alarmListApi = new AlarmListApi();

    /**
     * Both methods call AlarmListApi; loadAlarmListByCondition takes a token and a condition
     * where loadAlarmListByDevice takes a device id.
     */
    public void loadAlarmListByDevice(String deviceId, int pageNo,int pageSize, Handler handler, int requestCode) {
        alarmListApi.loadAlarmListByDevice(deviceId, pageNo,pageSize, handler, requestCode);
    }

    public void loadAlarmListByCondition(String token, String condition, int pageNo,int pageSize, Handler handler, int requestCode) {
        alarmListApi.loadAlarmListByCondition(token, condition, pageNo, pageSize, handler, requestCode);
    }
}
