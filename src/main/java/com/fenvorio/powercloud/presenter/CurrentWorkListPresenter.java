/*
 * Requests a property's in-progress work list and a user's profile through CurrentWorkListModel,
 * and hands each request the presenter's handler and its own reply code. handleNetMessage switches
 * on that code and turns each reply object into a view call. On the work-list code a
 * WorkListResponseDao is shown as is, and any other object is cast to String and passed to
 * showWorkListError. On the user-info code only the inner UserInfoVO reaches the view, and a reply
 * of any other type ends with no view call.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.CurrentWorkListModel;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.ui.view.CurrentWorkListView;

/** 正在进行的工作列表界面Presenter */
public class CurrentWorkListPresenter extends BasePresenter<CurrentWorkListView> {

    private Context mContext;
    private CurrentWorkListModel model;

    /**
     * Codes 1 and 2 are the case labels in handleNetMessage, so each request must keep its own
     * value or replies would be routed to the wrong view call.
     */
    private final int workListWhat = 1;
    private final int userInfoWhat = 2;

    public CurrentWorkListPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new CurrentWorkListModel();
    }

    /**
     * 加载正在进行的工作列表
     * @param unitId 楼盘id
     */
    public void loadWorkList(String unitId){
        model.loadCurrentWorkList(unitId, this.getHandler(), workListWhat);
    }

    public void loadUserInfo(String userId){
        model.loadUserInfo(userId, getHandler(), userInfoWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case workListWhat:
                if(!(msg.obj instanceof WorkListResponseDao)){
                    getView().showWorkListError((String) msg.obj);
                    return;
                }
                WorkListResponseDao responseDao = (WorkListResponseDao)msg.obj;
                getView().showWorkList(responseDao);
                break;
            case userInfoWhat:
                if(!(msg.obj instanceof UserInfoResponseDao)){
                    return;
                }
                UserInfoResponseDao userInfoResponseDao = (UserInfoResponseDao)msg.obj;
                UserInfoVO userInfoVO = userInfoResponseDao.getData();
                getView().showUserInfo(userInfoVO);
                break;
            default:
                break;
        }
    }


}
