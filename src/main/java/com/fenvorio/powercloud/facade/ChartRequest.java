package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.TravelListRequest;

/**
 * 查看行程情况
 */
public class ChartRequest {
    private TravelListRequest queryRemote = new TravelListRequest();

    /**
     * limit comes before start, and status is boxed, so null passes through to
     * queryTravelListByPage.
     */
    public void queryChart(String userId, String deviceId, int limit, int start, Integer status, Handler handler, int requestCode) {
        queryRemote.queryTravelListByPage(userId, deviceId, limit, start, status, handler, requestCode);
    }
}
