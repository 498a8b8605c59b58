/*
 * Marks a fault invalid by passing token, fault id, reason, Handler and requestCode straight to a
 * FaultInvalidRequest held for the facade's lifetime.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultInvalidRequest;

public class ApplyRequestFacade {
    private FaultInvalidRequest faultInvalidRequest = new FaultInvalidRequest();

    public void setFaultInvalid(String token, String faultId, String reason, Handler handler, int requestCode) {
        faultInvalidRequest.setFaultInvalid(token, faultId, reason, handler, requestCode);
    }
}
