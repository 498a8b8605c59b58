/*
 * Uploads a user's header picture from a file path and reports the result. uploadHeaderPic sends
 * the user id and path tagged with requestWhat. handleNetMessage hands an
 * UpdateUserInfoResponseDao reply to onHeaderPicUpdated and, for any other reply, passes a
 * localized failure text to showUpdateFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.net.request.HeaderPicRequest;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.ui.view.HeaderPicView;

/**
 * desc : HeaderPic Presenter
 **/
public class HeaderPicPresenter extends BasePresenter<HeaderPicView> {
    private Context mContext;
    private HeaderPicRequest headerPicRequest;

    /**
     * Reply tag; the only case handled in handleNetMessage.
     */
    private final int requestWhat = 1;

    public HeaderPicPresenter(Context mContext) {
        this.mContext = mContext;
        headerPicRequest = new HeaderPicRequest();
    }

    /**
     * 上传头像
     *
     * @param userId
     * @param path
     */
    public void uploadHeaderPic(String userId, String path) {
        headerPicRequest.uploadHeaderPic(userId, path, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                if (msg.obj != null && msg.obj instanceof UpdateUserInfoResponseDao) {
                    UpdateUserInfoResponseDao userResponseDao = (UpdateUserInfoResponseDao) msg.obj;
                    getView().onHeaderPicUpdated(userResponseDao);
                } else {
                    // The failure text is read from string resources through mContext, so the
                    // presenter needs a Context that can still resolve resources when the reply
                    // arrives.
                    getView().showUpdateFailed(mContext.getResources().getString(R.string.label_update_fail_text));
                }
                break;
        }
    }
}
