/*
 * Looks up spare parts by fault id by delegating to a SparePartByFaultRequest owned by the facade,
 * passing Handler and requestCode through unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.SparePartByFaultRequest;

public class LifecycleRequestFacade {
    private SparePartByFaultRequest sparePartByFaultRequest = new SparePartByFaultRequest();

    public void requestSparePartsByFault(String faultId, Handler handler, int requestCode) {
        sparePartByFaultRequest.requestSparePartsByFault(faultId, handler, requestCode);
    }
}
