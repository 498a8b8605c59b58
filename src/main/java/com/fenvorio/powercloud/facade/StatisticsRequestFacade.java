/*
 * Exposes only the per-device fault list, forwarding to a FaultListRequest of its own; pageSize
 * precedes pageNo in both signatures.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultListRequest;

public class StatisticsRequestFacade {
    private FaultListRequest faultListRequest = new FaultListRequest();

    public void requestFaultListByDevice(String deviceId, String condition, int pageSize, int pageNo, Handler handler, int requestCode) {
        faultListRequest.requestFaultListByDevice(deviceId, condition, pageSize, pageNo, handler, requestCode);
    }
}
