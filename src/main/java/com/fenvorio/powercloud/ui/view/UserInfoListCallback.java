/*
 * Delivers a list of UserInfoVO items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.UserInfoVO;

import java.util.List;

public interface UserInfoListCallback {
    void onUserInfoListLoaded(List<UserInfoVO> list);
    void onUserInfoListEmpty();
}
