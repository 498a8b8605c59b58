package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultListRequest;

public class StatisticsRequestFacade {
    private FaultListRequest statisticsApi = new FaultListRequest();

    public void queryCountStatistics(String token, String faultId, int typeField, int page, Handler handler, int id) {
        statisticsApi.requestFaultListByDevice(token, faultId, typeField, page, handler, id);
    }
}
