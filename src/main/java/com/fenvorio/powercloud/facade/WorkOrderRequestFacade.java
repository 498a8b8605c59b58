/*
 * Forwards a filtered, paged fault-list query (token, condition, fault status, page number then
 * size) to a FaultListAllRequest owned by this facade, with Handler and requestCode unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultListAllRequest;

public class WorkOrderRequestFacade {
    private FaultListAllRequest faultListAllRequest = new FaultListAllRequest();

    public void requestFaultList(String accessToken, String condition, String faultStatus, int pageNo, int pageSize, Handler handler, int requestCode) {
        faultListAllRequest.requestFaultList(accessToken, condition, faultStatus, pageNo, pageSize, handler, requestCode);
    }
}
