package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserUpdateApi;

public class EnergyRequest {
    private UserUpdateApi energyRemote = new UserUpdateApi();

    /**
     * Calls updateUser with deviceId and newPwd; neither value is checked here.
     */
    public void fetchEnergy(String deviceId, String newPwd, Handler handler, int requestCode) {
        energyRemote.updateUser(deviceId, newPwd, handler, requestCode);
    }
}
