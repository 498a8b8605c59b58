/*
 * Groups two fault operations on one FaultRequest instance: setFaultAnalysis forwards token and
 * fault id, queryFaultDetail forwards only the fault id, and both pass Handler and requestCode
 * through.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultRequest;

public class MaintainRequestFacade {
    private FaultRequest faultRequest = new FaultRequest();

    public void setFaultAnalysis(String token, String faultId, Handler handler, int requestCode) {
        faultRequest.setFaultAnalysis(token, faultId, handler, requestCode);
    }

    public void queryFaultDetail(String faultId, Handler handler, int requestCode) {
        faultRequest.requestFaultDetail(faultId, handler, requestCode);
    }
}
