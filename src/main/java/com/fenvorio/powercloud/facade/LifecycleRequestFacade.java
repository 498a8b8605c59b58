package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.SparePartByFaultRequest;

public class LifecycleRequestFacade {
    private SparePartByFaultRequest lifecycleApi = new SparePartByFaultRequest();

    public void queryAlarmDetail(String sparePartId, Handler handler, int id) {
        lifecycleApi.requestSparePartsByFault(sparePartId, handler, id);
    }
}
