package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.FaultCreateRequest;

public class TicketRequest {
    private FaultCreateRequest inspectionRemote = new FaultCreateRequest();

    /**
     * Calls submitFaultRecord; standardTime is a long here, while ContractRequest passes standardTime as
     * a String.
     */
    public void queryTicket(String userId, String faultDesc, String faultReport, long standardTime, Handler handler, int requestCode) {
        inspectionRemote.submitFaultRecord(userId, faultReport, "", faultDesc, standardTime, handler, requestCode);
    }
}
