package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultReportEditRequest;
import com.fenvorio.powercloud.api.request.FaultReportRequest;

public class FaultRequestFacade {
    private FaultReportRequest faultApi = new FaultReportRequest();
    private FaultReportEditRequest accountApi = new FaultReportEditRequest();

    public void queryFault(String faultId, Handler handler, int id) {
        faultApi.requestFaultReport(faultId, handler, id);
    }

    public void submitFaultAccount(String faultId, String title, String note, String memo, String type, long timeMillis, Handler handler, int id) {
        accountApi.updateFaultReport(faultId, title, note, memo, type, timeMillis, handler, id);
    }
}
