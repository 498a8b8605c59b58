/*
 * Delivers a UserInfoVO and a whole WorkListResponseDao through separate callbacks, and reports
 * errors as a String message only.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;

public interface WorkListUserCallback {
    void onUserInfoDisplayed(UserInfoVO data);
    void onWorkListDisplayed(WorkListResponseDao data);
    void onErrorMessage(String message);
}
