package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LogisticsRequest;

public class InspectionRequest {
    private LogisticsRequest patrolRemote = new LogisticsRequest();

    /**
     * Passes userId straight to queryLogisticsInfo, with handler and requestCode unchanged.
     */
    public void loadInspection(String userId, Handler handler, int requestCode) {
        patrolRemote.queryLogisticsInfo(userId, handler, requestCode);
    }
}
