/*
 * Passes a paged measure-type query (data type, device, name, page number and size) with its
 * Handler and requestCode to a MeasureTypeRequest created with the facade.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.MeasureTypeRequest;

public class DiagnoseRequestFacade {
    private MeasureTypeRequest measureTypeRequest = new MeasureTypeRequest();

    public void queryMeasure(int dataType, String deviceId, String measureName, int pageNo, int pageSize, Handler handler, int requestCode) {
        measureTypeRequest.requestMeasureList(dataType, deviceId, measureName, pageNo, pageSize, handler, requestCode);
    }
}
