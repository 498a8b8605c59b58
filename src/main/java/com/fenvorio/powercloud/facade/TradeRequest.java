/*
 * Forwards a paged subassembly lookup for a device to the DeviceSubassemblyApi created with each
 * instance, with pageNo before pageSize and no token.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceSubassemblyApi;

public class TradeRequest {
    private DeviceSubassemblyApi deviceSubassemblyApi = new DeviceSubassemblyApi();

    /**
     * Calls loadDeviceSubassemblyInfo; pageNo and pageSize are forwarded without range checks.
     */
    public void loadDeviceSubassemblyInfo(String deviceId, int pageNo, int pageSize, Handler handler, int requestCode) {
        deviceSubassemblyApi.loadDeviceSubassemblyInfo(deviceId, pageNo, pageSize, handler, requestCode);
    }
}
