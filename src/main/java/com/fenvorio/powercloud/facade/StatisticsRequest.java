package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserTripRequest;

public class StatisticsRequest {
    private UserTripRequest repairRemote = new UserTripRequest();

    /**
     * Calls queryMyTrip with userId; no argument is checked or changed here.
     */
    public void uploadStatistics(String userId, Handler handler, int requestCode) {
        repairRemote.queryMyTrip(userId, handler, requestCode);
    }
}
