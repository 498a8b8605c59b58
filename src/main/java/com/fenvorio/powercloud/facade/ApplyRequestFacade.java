package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.FaultInvalidRequest;

public class ApplyRequestFacade {
    private FaultInvalidRequest applyApi = new FaultInvalidRequest();

    public void submitApply(String token, String apiId, String remark, Handler handler, int id) {
        applyApi.setFaultInvalid(token, apiId, remark, handler, id);
    }
}
