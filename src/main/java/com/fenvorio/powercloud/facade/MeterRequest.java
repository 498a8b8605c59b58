package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.HistoryCurveRequest;
import com.fenvorio.powercloud.api.request.MeasureTypeRequest;

public class MeterRequest {
    private MeasureTypeRequest taskRemote = new MeasureTypeRequest();
    private HistoryCurveRequest syncRemote = new HistoryCurveRequest();
    /**
     * ifUsePageNo, pageNum and limit go to requestMeasureList as given, with no range checks.
     */
    public void submitReport(int ifUsePageNo, String userId,String companyId, int pageNum,int limit,  Handler handler, int requestCode) {
        taskRemote.requestMeasureList(ifUsePageNo,userId, companyId, pageNum, limit, handler, requestCode);
    }
    /**
     * Both dates are longs, so swapping them still compiles; the order must match
     * queryHistoryCurve.
     */
    public void submitEvent(String deviceId, long dateStart, String userId, long dateEnd , int limit,Handler handler, int requestCode) {
        syncRemote.queryHistoryCurve(deviceId, dateStart, userId, dateEnd,limit, handler, requestCode);
    }
}
