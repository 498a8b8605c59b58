package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserDeviceListRequest;

public class DocumentRequest {
    private UserDeviceListRequest userRemote = new UserDeviceListRequest();

    /**
     * Calls queryOperationUsers for userId; handler and requestCode are passed on unchanged.
     */
    public void loadDocument(String userId, Handler handler, int requestCode) {
        userRemote.queryOperationUsers(userId, handler, requestCode);
    }
}
