package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LogisticsRequest;

public class InspectionRequest {
    private LogisticsRequest logisticsRequest = new LogisticsRequest();

    /**
     * Passes workListId straight to queryLogisticsInfo, with handler and requestCode unchanged.
     */
    public void queryLogisticsInfo(String workListId, Handler handler, int requestCode) {
        logisticsRequest.queryLogisticsInfo(workListId, handler, requestCode);
    }
}
