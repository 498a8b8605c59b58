/*
 * Sends edited profile fields for a user through UpdateUserInfoModel and passes the typed reply to
 * the view when the handler delivers it tagged msgUpdateUserInfo.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.UpdateUserInfoModel;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.ui.view.UpdateUserInfoView;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoView>{

    private Context mContext;
    private UpdateUserInfoModel userModel;

    public UpdateUserInfoPresenter(Context context) {
        mContext = context;
        userModel  = new UpdateUserInfoModel();
    }

    public void updateUserInfo(String userId, String fullName, String mobile, String email, String address, String remark){
        // The outcome comes back later through the presenter's handler, not as a return value.
        userModel.updateUserInfo(userId, fullName, mobile, email, address, remark,  getHandler(), msgUpdateUserInfo);
    }

    private final int msgUpdateUserInfo = 1;
    @Override
    public void handleNetMessage(Message msg){

        super.handleNetMessage(msg);
        switch (msg.what){
            case msgUpdateUserInfo:
                // A null or differently typed reply leaves the view untouched, so the view gets no
                // failure callback from this presenter.
                if(msg.obj != null && msg.obj instanceof UpdateUserInfoResponseDao){
                    UpdateUserInfoResponseDao resultResponse = (UpdateUserInfoResponseDao) msg.obj;
                    getView().showUpdateResult(resultResponse);
                }
                break;
        }
    }
}
