/*
 * Has the same shape as UserInfoEditCallback: an UpdateUserInfoResponseDao on success and a String
 * message on error.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;

public interface UserInfoUpdateCallback {
    void onUserInfoUpdated(UpdateUserInfoResponseDao data);
    void onUserInfoUpdateError(String message);
}
