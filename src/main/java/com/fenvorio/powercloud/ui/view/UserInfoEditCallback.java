/*
 * Success delivers an UpdateUserInfoResponseDao, while an error delivers only a String message.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;

public interface UserInfoEditCallback {
    void onUserInfoEdited(UpdateUserInfoResponseDao data);
    void onUserInfoEditError(String message);
}
