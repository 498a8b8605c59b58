package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultReportEditRequest;

public class AccountRequestFacade {
    private FaultReportEditRequest accountApi = new FaultReportEditRequest();

    public void submitAccountUpdate(String faultId, String title, String note, String memo, String type, long timeMillis, Handler handler, int id) {
        accountApi.updateFaultReport(faultId, title, note, memo, type, timeMillis, handler, id);
    }
}
