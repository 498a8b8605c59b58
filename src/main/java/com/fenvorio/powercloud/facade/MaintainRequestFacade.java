package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultRequest;

public class MaintainRequestFacade {
    private FaultRequest maintainApi = new FaultRequest();

    public void submitMaintainRecord(String maintainId, String analysis, Handler handler, int id) {
        maintainApi.setFaultAnalysis(maintainId, analysis, handler, id);
    }

    public void queryMaintain(String detailId, Handler handler, int id) {
        maintainApi.requestFaultDetail(detailId, handler, id);
    }
}
