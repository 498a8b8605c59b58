package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.UserInfoVO;

/**
 * Response holding the signed-in user's profile.
 */
public class UserInfoResponseDao {
    private UserInfoVO data;

    public UserInfoVO getData() {
        return data;
    }

    public void setData(UserInfoVO data) {
        this.data = data;
    }
}
