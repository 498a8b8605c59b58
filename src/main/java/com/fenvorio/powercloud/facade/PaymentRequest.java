package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceListApi;

public class PaymentRequest {
    private DeviceListApi deviceListApi = new DeviceListApi();

    /**
     * Same loadDeviceList as QueryRequest.loadDeviceList; the last two ints are pageNo and
     * pageSize.
     */
    public void loadDeviceList(String token,String deviceStatus,String industry,String keyword,int pageNo,int pageSize,Handler handler, int requestCode) {
        deviceListApi.loadDeviceList(token, deviceStatus, industry, keyword, pageNo, pageSize, handler, requestCode);
    }
}
