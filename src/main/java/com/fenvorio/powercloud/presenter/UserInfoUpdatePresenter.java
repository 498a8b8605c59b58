/*
 * Updates the user's photo through an OrderRequest and reports the result to the
 * UserInfoUpdateCallback view. The request carries updateWhat, and handleNetMessage passes on an
 * UpdateUserInfoResponseDao on success or a failure text from resources otherwise.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.facade.OrderRequest;
import com.fenvorio.powercloud.ui.view.UserInfoUpdateCallback;

/**
 * Presenter of the user info update feature.
 *
 *
 */
public class UserInfoUpdatePresenter extends BasePresenter<UserInfoUpdateCallback> {

    private final int updateWhat = 1;
    private Context mContext;
    private OrderRequest updateModel;

    public UserInfoUpdatePresenter(Context context) {
        super();
        mContext = context;
        updateModel = new OrderRequest();
    }

    /**
     * photoUrl comes before token, which is the order the model's updatePhoto is called with.
     */
    public void updatePhoto(String photoUrl, String token) {
        updateModel.updatePhoto(photoUrl, token, getHandler(), updateWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case updateWhat:
                if (msg.obj == null || !(msg.obj instanceof UpdateUserInfoResponseDao)) {
                    // The failure text is looked up through the stored context when the reply
                    // arrives, so that context must still resolve resources at that point.
                    getView().onUserInfoUpdateError(mContext.getResources().getString(R.string.label_update_fail_text));
                    break;
                }
                UpdateUserInfoResponseDao updateUserInfoResponseDao = (UpdateUserInfoResponseDao)msg.obj;
                getView().onUserInfoUpdated(updateUserInfoResponseDao);
                break;


            default:
                break;
        }
    }

}
