/*
 * Declares a single callback that receives a UserInfoVO to display.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.UserInfoVO;

public interface UserInfoDisplayCallback {
    void onUserInfoShown(UserInfoVO data);
}
