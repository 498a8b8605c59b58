/*
 * Sends a password change through ChangePwdApi and reports the outcome to the ChangePwdView. A
 * reply carrying UpdateUserInfoResponseDao counts as success. Anything else produces a failure
 * message read from string resources through the stored Context.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.model.api.ChangePwdApi;
import com.fenvorio.powercloud.ui.view.ChangePwdView;

public class ChangePWDPresenter extends BasePresenter<ChangePwdView> {

    private Context mContext;

    private ChangePwdApi changePwdApi;

    private final int changePwdRequestCode = 1;

    public ChangePWDPresenter(Context mContext){
        this.mContext = mContext;
        this.changePwdApi = new ChangePwdApi();
    }

    /**
     * The new password comes first and the old one second, in the same order updatePassword
     * receives them.
     */
    public void changePassword(String newPassword, String oldPassword){
        changePwdApi.updatePassword(newPassword, oldPassword, getHandler(), changePwdRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what){
            case changePwdRequestCode:
                if(message.obj != null && message.obj instanceof UpdateUserInfoResponseDao){
                    UpdateUserInfoResponseDao responseDao = (UpdateUserInfoResponseDao) message.obj;
                    getView().onChangePasswordSuccess(responseDao);
                }else {
                    // The failure text is the resource label_update_fail_text, whatever the reply
                    // contained.
                    getView().onChangePasswordFail(mContext.getResources().getString(R.string.label_update_fail_text));
                }
                break;
        }
    }
}
