package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceMeasureApi;

public class QuotaRequest {
    private DeviceMeasureApi quotaRemote = new DeviceMeasureApi();

    /**
     * Forwards all six values to loadDeviceMeasure in declared order, limit before start.
     */
    public void queryQuota(String userId, String deviceId, int ifUsePage, String id,int limit,int start, Handler handler, int requestCode) {
        quotaRemote.loadDeviceMeasure(userId, deviceId, ifUsePage, id, limit, start, handler, requestCode);
    }
}
