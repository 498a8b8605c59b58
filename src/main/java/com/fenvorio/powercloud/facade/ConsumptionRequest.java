package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;
import com.fenvorio.powercloud.api.request.WorkListRequest2;

public class ConsumptionRequest {
    private WorkListRequest2 chartRemote = new WorkListRequest2();
    private UnfinishedWorkRequest billRemote = new UnfinishedWorkRequest();
    /**
     * The first three methods use WorkListRequest2; loadConsumptionTrend uses
     * UnfinishedWorkRequest instead.
     */
    public void loadConsumption(String deviceId, Handler handler, int requestCode) {
        chartRemote.getWorkListDetail(deviceId, handler, requestCode);
    }
    public void loadConsumptionDetail(String userId, String deviceId, Handler handler, int requestCode) {
        chartRemote.confirmTravel(userId, deviceId, handler, requestCode);
    }
    public void loadConsumptionSummary(String userId, Handler handler, int requestCode) {
        chartRemote.generateWorkList(userId, handler, requestCode);
    }
    /**
     * Same beginToWork call as CheckRequest.submitCheck, with userId in the taskId slot.
     */
    public void loadConsumptionTrend(String userId, String deviceId, Handler handler, int requestCode) {
        billRemote.beginToWork(userId, deviceId, handler, requestCode);
    }
}
