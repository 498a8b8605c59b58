package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceSubassemblyApi;

public class TradeRequest {
    private DeviceSubassemblyApi tradeRemote = new DeviceSubassemblyApi();

    /**
     * Calls loadDeviceSubassemblyInfo; ifUsePage and limit are forwarded without range checks.
     */
    public void fetchTrade(String userId, int ifUsePage, int limit, Handler handler, int requestCode) {
        tradeRemote.loadDeviceSubassemblyInfo(userId, ifUsePage, limit, handler, requestCode);
    }
}
