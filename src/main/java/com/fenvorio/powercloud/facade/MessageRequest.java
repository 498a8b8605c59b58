/*
 * Forwards two token-only calls, each to its own request object created per instance; nothing is
 * checked or stored between calls.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoRequest;
import com.fenvorio.powercloud.api.request.WorkListApi;

public class MessageRequest {
    private WorkListApi workListApi = new WorkListApi();
    private UserInfoRequest userInfoRequest = new UserInfoRequest();

    /**
     * Uses two remotes: loadDoingWorkList on WorkListApi here, and getUserInfo on UserInfoRequest
     * for getUserInfo.
     */
    public void loadDoingWorkList(String token, Handler handler, int requestCode) {
        workListApi.loadDoingWorkList(token, handler, requestCode);
    }

    /**
     * Same getUserInfo call as TaskRequest.getUserInfo, on a separate UserInfoRequest instance.
     */
    public void getUserInfo(String token, Handler handler, int requestCode) {
        userInfoRequest.getUserInfo(token, handler, requestCode);
    }
}
