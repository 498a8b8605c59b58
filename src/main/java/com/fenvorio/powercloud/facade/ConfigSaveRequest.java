/*
 * Forwards a profile update to the UserInfoUpdateRequest each instance creates; all six strings,
 * fullName through token, keep their declared order and are not checked.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UserInfoUpdateRequest;

public class ConfigSaveRequest {
    private UserInfoUpdateRequest userInfoUpdateRequest = new UserInfoUpdateRequest();

    public void updateUserInfo(String fullName, String sex, String accountName, String email, String photoUrl, String token, Handler handler, int requestCode) {
        userInfoUpdateRequest.updateUserInfo(fullName, sex, accountName, email, photoUrl, token, handler, requestCode);
    }
}
