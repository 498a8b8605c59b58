package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoRequest;
import com.fenvorio.powercloud.api.request.WorkListApi;

public class MessageRequest {
    private WorkListApi messageRemote = new WorkListApi();
    private UserInfoRequest modelRemote = new UserInfoRequest();

    /**
     * Uses two remotes: loadDoingWorkList on WorkListApi here, and getUserInfo on UserInfoRequest
     * for readMessage.
     */
    public void fetchMessage(String userId, Handler handler, int requestCode) {
        messageRemote.loadDoingWorkList(userId, handler, requestCode);
    }

    public void readMessage(String userId, Handler handler, int requestCode) {
        modelRemote.getUserInfo(userId, handler, requestCode);
    }
}
