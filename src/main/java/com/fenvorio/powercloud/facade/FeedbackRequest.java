/*
 * Forwards device-detail and file-download requests to one DeviceDetailApi created per instance;
 * arguments, handler and requestCode pass on unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceDetailApi;

public class FeedbackRequest {
    private DeviceDetailApi deviceDetailApi = new DeviceDetailApi();

    /**
     * deviceId is sent without a token.
     */
    public void loadDeviceDetail(String deviceId, Handler handler, int requestCode) {
        deviceDetailApi.loadDeviceDetail(deviceId, handler, requestCode);
    }

    /**
     * Calls downloadFile with url; loadDeviceDetail above sends a deviceId instead.
     */
    public void downloadFile(String url, Handler handler, int requestCode) {
        deviceDetailApi.downloadFile(url, handler, requestCode);
    }
}
