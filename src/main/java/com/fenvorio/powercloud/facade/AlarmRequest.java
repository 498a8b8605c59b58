package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.LifecycleRequest;

public class AlarmRequest {
    private LifecycleRequest meterRemote = new LifecycleRequest();

    /**
     * Calls queryLifecycle on a LifecycleRequest owned by this instance.
     */
    public void refreshAlarm(String userId, Handler handler, int requestCode) {
        meterRemote.queryLifecycle(userId, handler, requestCode);
    }
}
