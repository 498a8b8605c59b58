package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UpdateUserInfoRequest;

public class OrderRequest {
    private UpdateUserInfoRequest gridRemote = new UpdateUserInfoRequest();

    /**
     * Calls updateUser with deviceId and timeId in that order; handler and requestCode pass
     * through.
     */
    public void fetchDetail(String deviceId, String timeId, Handler handler, int requestCode) {
        gridRemote.updateUser(deviceId, timeId, handler, requestCode);
    }
}
