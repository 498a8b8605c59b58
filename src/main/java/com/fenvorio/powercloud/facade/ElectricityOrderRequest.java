/*
 * Forwards device, alarm, energy-saving and inverter-item queries to three request objects created
 * with each instance: DeviceQueryApi for device lookups, AlarmRequest for saving-energy and alarm
 * lists, and InvertItemRequest for the paged item list. Every method passes its arguments on
 * unchanged and keeps no state of its own.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AlarmRequest;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.InvertItemRequest;

public class ElectricityOrderRequest {
    private DeviceQueryApi deviceQueryApi = new DeviceQueryApi();
    /**
     * This is the imported api.request AlarmRequest, not the facade class of the same name in this
     * package; the explicit import decides which one is used.
     */
    private AlarmRequest alarmRequest = new AlarmRequest();
    private InvertItemRequest invertItemRequest = new InvertItemRequest();
    /**
     * Same call as ElectricityRequest.loadDevicesByLifeStage, made on a separate DeviceQueryApi
     * instance.
     */
    public void loadDevicesByLifeStage(String token, int lifeStage, String province, Handler handler, int requestCode) {
        deviceQueryApi.loadDevicesByLifeStage(token, lifeStage, province, handler, requestCode);
    }

    public void querySaveEnergy(String token, Handler handler, int requestCode) {
        alarmRequest.querySaveEnergy(token, handler, requestCode);
    }

    /**
     * Passes pageNo, then pageSize, then hours; selectInvertItemByPage below also takes pageNo
     * first.
     */
    public void queryAlarmList(String token, int pageNo,int pageSize,int hours, Handler handler, int requestCode) {
        alarmRequest.queryAlarmList(token,pageNo,pageSize,hours, handler, requestCode);
    }

    /**
     * Same call as ElectricityRequest.loadUserInfoWithDevice and
     * PatrolRequest.loadUserInfoWithDevice, each on its own DeviceQueryApi.
     */
    public void loadUserInfoWithDevice(String token, Handler handler, int requestCode) {
        deviceQueryApi.loadUserInfoWithDevice(token, handler, requestCode);
    }

    /**
     * token precedes deviceId, matching ElectricityRequest.loadDeviceCompId.
     */
    public void loadDeviceCompId(String token, String deviceId, Handler handler, int requestCode) {
        deviceQueryApi.loadDeviceCompId(token, deviceId, handler, requestCode);
    }
    /**
     * itemType is boxed, so null reaches selectInvertItemByPage unchanged; pageNo is passed before
     * pageSize.
     */
    public void selectInvertItemByPage(String token, Integer itemType, int pageNo,int pageSize, Handler handler, int requestCode) {
        invertItemRequest.selectInvertItemByPage(token, itemType, pageNo,pageSize, handler, requestCode);
    }
}
