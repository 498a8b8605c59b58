package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceDetailApi;

public class FeedbackRequest {
    private DeviceDetailApi feedbackRemote = new DeviceDetailApi();

    public void fetchFeedback(String userId, Handler handler, int requestCode) {
        feedbackRemote.loadDeviceDetail(userId, handler, requestCode);
    }

    /**
     * Calls downloadFile with id; fetchFeedback calls loadDeviceDetail with userId instead.
     */
    public void submitFeedback(String id, Handler handler, int requestCode) {
        feedbackRemote.downloadFile(id, handler, requestCode);
    }
}
