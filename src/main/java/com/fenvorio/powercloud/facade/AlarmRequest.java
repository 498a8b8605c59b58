package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LifecycleRequest;

public class AlarmRequest {
    private LifecycleRequest lifecycleRequest = new LifecycleRequest();

    /**
     * Calls queryLifecycle on a LifecycleRequest owned by this instance.
     */
    public void queryLifecycle(String deviceId, Handler handler, int requestCode) {
        lifecycleRequest.queryLifecycle(deviceId, handler, requestCode);
    }
}
