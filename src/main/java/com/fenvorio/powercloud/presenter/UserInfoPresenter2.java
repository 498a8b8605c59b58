/*
 * Sends a password change through the base handler as code 1 and reports the reply. An
 * UpdateUserInfoResponseDao goes to onUserInfoEdited, and anything else, null included, goes to
 * onUserInfoEditError with a localized failure text.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.facade.EnergyRequest;
import com.fenvorio.powercloud.ui.view.UserInfoEditCallback;

/**
 * 用户信息的业务接口
 */
public class UserInfoPresenter2 extends BasePresenter<UserInfoEditCallback> {

    /**
     * Used only to look up the failure text from resources when a reply does not match.
     */
    private Context mContext;
    private EnergyRequest userApi;

    private final int requestUpdate = 1;

    public UserInfoPresenter2(Context context) {
        this.mContext = context;
        this.userApi = new EnergyRequest();
    }

    /**
     * The password is passed first and the token second, in the argument order of updatePassword.
     */
    public void updatePassword(String password, String token) {

        userApi.updatePassword(password, token, super.getHandler(), requestUpdate);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof UpdateUserInfoResponseDao) {
                    UpdateUserInfoResponseDao response = (UpdateUserInfoResponseDao) message.obj;
                    getView().onUserInfoEdited(response);
                } else {
                    getView().onUserInfoEditError(mContext.getResources().getString(R.string.label_update_fail_text));
                }
                break;
        }

    }

}
