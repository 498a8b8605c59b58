/*
 * Combines two fault-report operations: reading a report by fault id through FaultReportRequest
 * and saving edits through FaultReportEditRequest. Each request object is created once per facade
 * and reused; the two methods share no state, so this class imposes no order between them.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultReportEditRequest;
import com.fenvorio.powercloud.api.request.FaultReportRequest;

public class FaultRequestFacade {
    private FaultReportRequest faultReportRequest = new FaultReportRequest();
    private FaultReportEditRequest faultReportEditRequest = new FaultReportEditRequest();

    public void queryFaultReport(String faultId, Handler handler, int requestCode) {
        faultReportRequest.requestFaultReport(faultId, handler, requestCode);
    }

    public void updateFaultReport(String faultId, String faultDesc, String faultAnalysis, String faultResult, String faultMeasures, long receiveTime, Handler handler, int requestCode) {
        faultReportEditRequest.updateFaultReport(faultId, faultDesc, faultAnalysis, faultResult, faultMeasures, receiveTime, handler, requestCode);
    }
}
