package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.RealTimeMonitorApi;

public class TokenRequest {
    private RealTimeMonitorApi tokenRemote = new RealTimeMonitorApi();

    /**
     * Calls loadRealTimeMonitor with userId; handler and requestCode pass through.
     */
    public void fetchToken(String userId, Handler handler, int requestCode) {
        tokenRemote.loadRealTimeMonitor(userId, handler, requestCode);
    }
}
