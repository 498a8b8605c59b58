package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.FaultCreateRequest;

public class TicketRequest {
    private FaultCreateRequest faultCreateRequest = new FaultCreateRequest();

    /**
     * Calls submitFaultRecord, which takes deviceId before desc, with an empty string as the
     * faultType.
     */
    public void submitFaultRecord(String token, String desc, String deviceId, long faultTime, Handler handler, int requestCode) {
        faultCreateRequest.submitFaultRecord(token, deviceId, "", desc, faultTime, handler, requestCode);
    }
}
