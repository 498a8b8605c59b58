package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.TravelListRequest;

/**
 * 查看行程情况
 */
public class ChartRequest {
    private TravelListRequest travelListRequest = new TravelListRequest();

    /**
     * pageNo comes before pageSize, and status is boxed, so null passes through to
     * queryTravelListByPage.
     */
    public void queryTravelList(String token, String devUser, int pageNo, int pageSize, Integer status, Handler handler, int requestCode) {
        travelListRequest.queryTravelListByPage(token, devUser, pageNo, pageSize, status, handler, requestCode);
    }
}
