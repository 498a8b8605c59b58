/*
 * Forwards a real-time monitor lookup for one device id to the RealTimeMonitorApi each instance
 * creates; no token is sent.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.RealTimeMonitorApi;

public class TokenRequest {
    private RealTimeMonitorApi realTimeMonitorApi = new RealTimeMonitorApi();

    /**
     * Calls loadRealTimeMonitor with deviceId; handler and requestCode pass through.
     */
    public void loadRealTimeMonitor(String deviceId, Handler handler, int requestCode) {
        realTimeMonitorApi.loadRealTimeMonitor(deviceId, handler, requestCode);
    }
}
