package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AddMaintainRequest;

public class WorkOrderRequest {
    private AddMaintainRequest workRemote = new AddMaintainRequest();

    /**
     * All seven fields go to addMaintain in declared order; phone and contacts are both strings,
     * so swapping them still compiles.
     */
    public void submitWorkOrder(String createUser, String contacts, String faultAddress, String phone, long startTime, int forPlanId, String remark, Handler handler, int requestCode) {
        workRemote.addMaintain(createUser, contacts, faultAddress, phone, startTime, forPlanId, remark, handler, requestCode);
    }
}
