package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.HistoryCurveRequest;
import com.fenvorio.powercloud.api.request.MeasureTypeRequest;

public class MeterRequest {
    private MeasureTypeRequest measureTypeRequest = new MeasureTypeRequest();
    private HistoryCurveRequest historyCurveRequest = new HistoryCurveRequest();
    /**
     * dataType, pageNo and pageSize go to requestMeasureList as given, with no range checks.
     */
    public void requestMeasureList(int dataType, String deviceId,String measureName, int pageNo,int pageSize,  Handler handler, int requestCode) {
        measureTypeRequest.requestMeasureList(dataType,deviceId, measureName, pageNo, pageSize, handler, requestCode);
    }
    /**
     * Both times are longs, so swapping them still compiles; the order must match
     * queryHistoryCurve, endTime before startTime.
     */
    public void queryHistoryCurve(String deviceId, long endTime, String measureIds, long startTime , int timeInterval,Handler handler, int requestCode) {
        historyCurveRequest.queryHistoryCurve(deviceId, endTime, measureIds, startTime,timeInterval, handler, requestCode);
    }
}
