/*
 * Loads the user's in-progress work list and user info through MessageRequest, both keyed by the
 * token. Replies come back to handleNetMessage under typeWork and typeUser. A WorkListResponseDao
 * goes to onWorkListDisplayed, and the data of a UserInfoResponseDao goes to onUserInfoDisplayed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.facade.MessageRequest;
import com.fenvorio.powercloud.ui.view.WorkListUserCallback;

public class UserInfoPresenter3 extends BasePresenter<WorkListUserCallback> {

    private final int typeWork = 1;
    private final int typeUser = 2;
    private Context mContext;
    private MessageRequest dataSource;

    public UserInfoPresenter3(Context context) {
        this.mContext = context;
        this.dataSource = new MessageRequest();
    }

    /**
     * 加载工单列表
     */
    public void loadWorkList(String token) {
        // The reply to the doing-work-list request is tagged typeWork.
        dataSource.loadDoingWorkList(token, getHandler(), typeWork);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(String token) {
        dataSource.getUserInfo(token, getHandler(), typeUser);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeWork: {
                if (msg.obj instanceof WorkListResponseDao) {
                    WorkListResponseDao responseInfo = (WorkListResponseDao) msg.obj;
                    getView().onWorkListDisplayed(responseInfo);
                } else {
                    // Any other work-list payload is cast to String and passed on as the error
                    // message; a null payload is passed as null.
                    getView().onErrorMessage((String) msg.obj);
                }
            }
            break;
            case typeUser: {
                // A user-info reply of another type is ignored, and the view is not told.
                if (msg.obj instanceof UserInfoResponseDao) {
                    UserInfoResponseDao response = (UserInfoResponseDao) msg.obj;
                    UserInfoVO result = response.getData();
                    // Only the data part of the reply reaches the view.
                    getView().onUserInfoDisplayed(result);
                }
            }
            break;
        }
    }
}
