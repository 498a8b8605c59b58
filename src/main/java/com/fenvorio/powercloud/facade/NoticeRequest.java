package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.MaintainDetailRequest;
import com.fenvorio.powercloud.api.request.UserInfoRequest;

/**
 * 维护任务详情
 */
public class NoticeRequest {
    private UserInfoRequest modelRemote = new UserInfoRequest();
    private MaintainDetailRequest alarmQueryRemote = new MaintainDetailRequest();

    /**
     * Calls queryMaintainDetail on alarmQueryRemote; deviceId and type pass through unchanged, as do
     * handler and requestCode.
     */
    public void fetchNotice(String deviceId, String type, Handler handler, int requestCode) {
        alarmQueryRemote.queryMaintainDetail(deviceId, type, handler, requestCode);
    }
}
