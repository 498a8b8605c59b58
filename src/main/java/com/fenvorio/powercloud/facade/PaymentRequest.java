package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceListApi;

public class PaymentRequest {
    private DeviceListApi paymentRemote = new DeviceListApi();

    /**
     * Same loadDeviceList as QueryRequest.queryBill; here the last two ints are named limit and
     * start.
     */
    public void fetchPayment(String loginStatus,String communityName,String deviceStatusDisplay,String deviceStatus,int limit,int start,Handler handler, int requestCode) {
        paymentRemote.loadDeviceList(loginStatus, communityName, deviceStatusDisplay, deviceStatus, limit, start, handler, requestCode);
    }
}
