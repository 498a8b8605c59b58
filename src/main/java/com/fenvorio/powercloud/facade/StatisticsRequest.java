package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserTripRequest;

public class StatisticsRequest {
    private UserTripRequest userTripRequest = new UserTripRequest();

    /**
     * Calls queryMyTrip with token; no argument is checked or changed here.
     */
    public void queryMyTrip(String token, Handler handler, int requestCode) {
        userTripRequest.queryMyTrip(token, handler, requestCode);
    }
}
