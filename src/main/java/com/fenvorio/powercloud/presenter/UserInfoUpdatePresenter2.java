/*
 * Sends the user's profile fields through the base handler as code 1 and passes an
 * UpdateUserInfoResponseDao reply to onProfileUpdated.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.facade.ConfigSaveRequest;
import com.fenvorio.powercloud.ui.view.UserProfileCallback;

/**
 * 用户信息更新的业务接口
 */
public class UserInfoUpdatePresenter2 extends BasePresenter<UserProfileCallback> {

    private Context mContext;
    private ConfigSaveRequest userInfoApi;

    /**
     * The code tagged onto the update request. It must match the literal case 1 in
     * handleNetMessage.
     */
    private final int requestType = 1;

    public UserInfoUpdatePresenter2(Context context) {
        this.mContext = context;
        this.userInfoApi = new ConfigSaveRequest();
    }

    /**
     * The six fields are passed to updateUserInfo in this same order, and the reply comes back as
     * code 1.
     */
    public void updateUserInfo(String fullName, String sex, String accountName, String email,
                               String photoUrl, String token) {

        userInfoApi.updateUserInfo(fullName, sex, accountName, email, photoUrl, token, super.getHandler(), requestType);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        // Only a matching reply reaches the view. A null reply or one of another type produces no
        // callback, so the view gets no signal for it.
        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof UpdateUserInfoResponseDao) {
                    UpdateUserInfoResponseDao response = (UpdateUserInfoResponseDao) message.obj;
                    getView().onProfileUpdated(response);
                }
                break;
        }
    }
}
