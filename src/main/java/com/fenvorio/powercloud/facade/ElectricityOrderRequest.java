package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AlarmRequest;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.InvertItemRequest;

public class ElectricityOrderRequest {
    private DeviceQueryApi electricityRemote = new DeviceQueryApi();
    /**
     * The single-type import makes this the api.request AlarmRequest, not the facade AlarmRequest
     * in this package.
     */
    private AlarmRequest orderRemote = new AlarmRequest();
    private InvertItemRequest documentRemote = new InvertItemRequest();
    /**
     * Same call as ElectricityRequest.postElectricity, made on a separate DeviceQueryApi instance.
     */
    public void sendOrder(String deviceId, int ifUsePage, String timeStamp, Handler handler, int requestCode) {
        electricityRemote.loadDevicesByLifeStage(deviceId, ifUsePage, timeStamp, handler, requestCode);
    }

    public void queryOrderStatus(String orderId, Handler handler, int requestCode) {
        orderRemote.querySaveEnergy(orderId, handler, requestCode);
    }

    /**
     * Passes start before limit; listOrders below takes limit first.
     */
    public void updateOrder(String orderId, int ifUsePage,int start,int limit, Handler handler, int requestCode) {
        orderRemote.queryAlarmList(orderId,ifUsePage,start,limit, handler, requestCode);
    }

    public void fetchOrder(String userId, Handler handler, int requestCode) {
        electricityRemote.loadUserInfoWithDevice(userId, handler, requestCode);
    }

    public void cancelOrder(String orderId, String userId, Handler handler, int requestCode) {
        electricityRemote.loadDeviceCompId(orderId, userId, handler, requestCode);
    }
    /**
     * status is boxed, so null reaches selectInvertItemByPage unchanged; limit is passed before
     * start.
     */
    public void listOrders(String userId, Integer status, int limit,int start, Handler handler, int requestCode) {
        documentRemote.selectInvertItemByPage(userId, status, limit,start, handler, requestCode);
    }
}
