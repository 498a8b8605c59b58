package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.AddMaintainRequest;

public class WorkOrderRequest {
    private AddMaintainRequest addMaintainRequest = new AddMaintainRequest();

    /**
     * All seven fields go to addMaintain in declared order; desc, deviceIds and theme are all
     * strings, so swapping them still compiles.
     */
    public void addMaintain(String token, String desc, String deviceIds, String theme, long planTime, int type, String companyId, Handler handler, int requestCode) {
        addMaintainRequest.addMaintain(token, desc, deviceIds, theme, planTime, type, companyId, handler, requestCode);
    }
}
