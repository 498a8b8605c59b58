/*
 * Forwards fault-report edits to a FaultReportEditRequest that each facade instance creates once
 * and keeps; every argument, including the Handler and requestCode, is passed through unchanged
 * and in the same order.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultReportEditRequest;

public class AccountRequestFacade {
    private FaultReportEditRequest faultReportEditRequest = new FaultReportEditRequest();

    public void updateFaultReport(String faultId, String faultDesc, String faultAnalysis, String faultResult, String faultMeasures, long receiveTime, Handler handler, int requestCode) {
        faultReportEditRequest.updateFaultReport(faultId, faultDesc, faultAnalysis, faultResult, faultMeasures, receiveTime, handler, requestCode);
    }
}
