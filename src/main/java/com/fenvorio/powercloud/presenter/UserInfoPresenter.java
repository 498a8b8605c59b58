/*
 * Fetches user information through a TaskRequest and shows it in the UserInfoDisplayCallback view.
 * loadUserInfo sends the request under userInfoWhat. handleNetMessage unwraps the
 * UserInfoResponseDao to its UserInfoVO before passing it on.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.facade.TaskRequest;
import com.fenvorio.powercloud.ui.view.UserInfoDisplayCallback;

/**
 * Presenter of user information display feature.
 *
 *
 */
public class UserInfoPresenter extends BasePresenter<UserInfoDisplayCallback> {

    private final int userInfoWhat = 1;

    private Context mContext;
    private TaskRequest userInfoModel;

    public UserInfoPresenter(Context context) {
        super();
        mContext = context;
        userInfoModel = new TaskRequest();
    }

    /**
     * token goes to getUserInfo, and its reply returns under userInfoWhat.
     */
    public void loadUserInfo(String token) {
        userInfoModel.getUserInfo(token, getHandler(), userInfoWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case userInfoWhat:
                if (msg.obj == null || !(msg.obj instanceof UserInfoResponseDao)) {
                    // A null or differently typed reply is dropped without notifying the view.
                    break;
                }
                UserInfoResponseDao userInfoDao = (UserInfoResponseDao)msg.obj;
                // Whatever getData returns, null included, is passed to onUserInfoShown without a
                // check.
                UserInfoVO userInfoVO = userInfoDao.getData();
                getView().onUserInfoShown(userInfoVO);
                break;


            default:
                break;
        }
    }

}
