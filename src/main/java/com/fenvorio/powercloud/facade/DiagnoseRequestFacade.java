package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.MeasureTypeRequest;

public class DiagnoseRequestFacade {
    private MeasureTypeRequest diagnoseApi = new MeasureTypeRequest();

    public void queryMeasure(int typeId, String deviceId, String keyword, int page, int size, Handler handler, int id) {
        diagnoseApi.requestMeasureList(typeId, deviceId, keyword, page, size, handler, id);
    }
}
