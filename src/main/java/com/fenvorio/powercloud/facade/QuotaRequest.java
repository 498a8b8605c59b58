package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceMeasureApi;

public class QuotaRequest {
    private DeviceMeasureApi deviceMeasureApi = new DeviceMeasureApi();

    /**
     * Forwards all six values to loadDeviceMeasure in declared order, pageNo before pageSize.
     */
    public void loadDeviceMeasure(String token, String realParams, int dataType, String deviceId,int pageNo,int pageSize, Handler handler, int requestCode) {
        deviceMeasureApi.loadDeviceMeasure(token, realParams, dataType, deviceId, pageNo, pageSize, handler, requestCode);
    }
}
