package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserDeviceListRequest;

public class DocumentRequest {
    private UserDeviceListRequest userDeviceListRequest = new UserDeviceListRequest();

    /**
     * Calls queryOperationUsers for token; handler and requestCode are passed on unchanged.
     */
    public void queryOperationUsers(String token, Handler handler, int requestCode) {
        userDeviceListRequest.queryOperationUsers(token, handler, requestCode);
    }
}
