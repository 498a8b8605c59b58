package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoUpdateRequest;

public class ConfigSaveRequest {
    private UserInfoUpdateRequest configRemote = new UserInfoUpdateRequest();

    /**
     * All six fields go to updateUserInfo in declared order; none is checked or trimmed.
     */
    public void saveConfig(String userId, String phoneType, String specialNums, String icon, String phoneCode, String email, Handler handler, int requestCode) {
        configRemote.updateUserInfo(userId, phoneType, specialNums, icon, phoneCode, email, handler, requestCode);
    }
}
