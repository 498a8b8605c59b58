package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDeviceListRequest;

public class ContractRequest {
    private MaintainDeviceListRequest contractRemote = new MaintainDeviceListRequest();

    /**
     * worksheetId and the fault fields go to queryOperationList in order; standardTime is a
     * string and is passed on unparsed.
     */
    public void submitRepair(String worksheetId, String faultPosition, String faultDesc, String faultReport, String standardTime, int pageNum, int limit, Handler handler, int requestCode) {
        contractRemote.queryOperationList(worksheetId, faultPosition, faultDesc, faultReport, standardTime, pageNum, limit, handler, requestCode);
    }
}
