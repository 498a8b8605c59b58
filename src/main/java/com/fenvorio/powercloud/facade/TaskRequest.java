package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoRequest;

public class TaskRequest {
    private UserInfoRequest modelRemote = new UserInfoRequest();

    /**
     * Same call as MessageRequest.readMessage, made on its own UserInfoRequest instance.
     */
    public void fetchTask(String userId, Handler handler, int requestCode) {
        modelRemote.getUserInfo(userId, handler, requestCode);
    }
}
