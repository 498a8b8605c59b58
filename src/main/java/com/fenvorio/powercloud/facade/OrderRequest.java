package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UpdateUserInfoRequest;

public class OrderRequest {
    private UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();

    /**
     * Calls updateUser with photoUrl and token in that order; handler and requestCode pass
     * through.
     */
    public void updatePhoto(String photoUrl, String token, Handler handler, int requestCode) {
        updateUserInfoRequest.updateUser(photoUrl, token, handler, requestCode);
    }
}
