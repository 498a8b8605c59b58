package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultListAllRequest;

public class WorkOrderRequestFacade {
    private FaultListAllRequest workOrderApi = new FaultListAllRequest();

    public void queryTripList(String accessToken, String keyword, String typeField, int page, int size, Handler handler, int id) {
        workOrderApi.requestFaultList(accessToken, keyword, typeField, page, size, handler, id);
    }
}
