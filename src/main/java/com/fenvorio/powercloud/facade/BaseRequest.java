/*
 * Forwards a latest-version lookup for appId to its own VersionRequest, with handler and
 * requestCode passed unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.VersionRequest;

/**
 * 查询版本信息
 */
public class BaseRequest {
    private VersionRequest versionRequest = new VersionRequest();

    public void requestLatestVersion(String appId, Handler handler, int requestCode) {
        versionRequest.requestLatestVersion(appId, handler, requestCode);
    }
}
