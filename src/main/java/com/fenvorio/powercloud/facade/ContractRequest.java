package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDeviceListRequest;

public class ContractRequest {
    private MaintainDeviceListRequest maintainDeviceListRequest = new MaintainDeviceListRequest();

    /**
     * token and the filter fields go to queryOperationList in order; startTime and endTime are
     * strings and are passed on unparsed.
     */
    public void queryOperationList(String token, String examineStatus, String maintainType, String startTime, String endTime, int pageNum, int pageSize, Handler handler, int requestCode) {
        maintainDeviceListRequest.queryOperationList(token, examineStatus, maintainType, startTime, endTime, pageNum, pageSize, handler, requestCode);
    }
}
