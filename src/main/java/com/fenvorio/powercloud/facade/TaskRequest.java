package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoRequest;

public class TaskRequest {
    private UserInfoRequest userInfoRequest = new UserInfoRequest();

    /**
     * Same call as MessageRequest.getUserInfo, made on its own UserInfoRequest instance.
     */
    public void getUserInfo(String token, Handler handler, int requestCode) {
        userInfoRequest.getUserInfo(token, handler, requestCode);
    }
}
