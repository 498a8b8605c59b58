package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserUpdateApi;

public class EnergyRequest {
    private UserUpdateApi userUpdateApi = new UserUpdateApi();

    /**
     * Calls updateUser with password and token; neither value is checked here.
     */
    public void updatePassword(String password, String token, Handler handler, int requestCode) {
        userUpdateApi.updateUser(password, token, handler, requestCode);
    }
}
