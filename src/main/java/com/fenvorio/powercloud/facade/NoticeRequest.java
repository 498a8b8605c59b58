package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDetailRequest;
import com.fenvorio.powercloud.api.request.UserInfoRequest;

/**
 * 维护任务详情
 */
public class NoticeRequest {
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    private MaintainDetailRequest maintainDetailRequest = new MaintainDetailRequest();

    /**
     * Calls queryMaintainDetail on maintainDetailRequest; maintainId and token pass through
     * unchanged, as do handler and requestCode.
     */
    public void queryMaintainDetail(String maintainId, String token, Handler handler, int requestCode) {
        maintainDetailRequest.queryMaintainDetail(maintainId, token, handler, requestCode);
    }
}
