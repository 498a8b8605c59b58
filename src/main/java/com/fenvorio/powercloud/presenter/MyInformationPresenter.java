/*
 * Requests a user's profile through UserInfoApi under code 1 and, when the reply is a
 * UserInfoResponseDao, hands its inner data object to the view's showUserInfo.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.UserInfoApi;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.ui.view.UserInfoView;

/**
 * 用户信息页面 presenter
 */
public class MyInformationPresenter extends BasePresenter<UserInfoView> {

    private UserInfoApi userInfoApi;
    private Context mContext;

    public MyInformationPresenter(Context context) {
        super();
        mContext = context;
        userInfoApi = new UserInfoApi();
    }

    private final int requestUserInfo = 1;
    public void loadUserInfo(String userId) {
        userInfoApi.getUserInfo(userId, getHandler(), requestUserInfo);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestUserInfo:// 用户信息
                // Any other reply, null included, is dropped without a view call.
                if (msg.obj != null && msg.obj instanceof UserInfoResponseDao) {
                    UserInfoResponseDao userInfoResponseDao = (UserInfoResponseDao)msg.obj;
                    // getData is not checked, so showUserInfo receives whatever it returns, null
                    // included.
                    UserInfoVO userInfoVO = userInfoResponseDao.getData();
                    getView().showUserInfo(userInfoVO);
                }
                break;
        }
    }

}
