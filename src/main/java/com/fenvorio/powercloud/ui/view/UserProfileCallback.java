/*
 * Declares a single callback that receives an UpdateUserInfoResponseDao, with no error case.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;

public interface UserProfileCallback {
    void onProfileUpdated(UpdateUserInfoResponseDao data);
}
