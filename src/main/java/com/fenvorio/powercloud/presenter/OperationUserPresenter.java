/*
 * Each call to loadOperationUsers sends one DocumentRequest query. The reply, tagged successWhat,
 * either passes its data list to OperationUserCallback or leads to onOperationUsersEmpty.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationUserResponseDao;
import com.fenvorio.powercloud.facade.DocumentRequest;
import com.fenvorio.powercloud.ui.view.OperationUserCallback;

import java.util.List;

/**
 * Loads operation users for a token and passes the list straight to the view, with no paging or
 * merging.
 */
public class OperationUserPresenter extends BasePresenter<OperationUserCallback>{

    private Context mContext;
    private DocumentRequest model;

    private final int successWhat = 1;

    public OperationUserPresenter(Context context){
        mContext = context;
        model = new DocumentRequest();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                // getData() is not checked, so a reply of the right type with no list still counts
                // as loaded. Any other reply calls onOperationUsersEmpty.
                if (msg.obj != null && msg.obj instanceof OperationUserResponseDao){
                    OperationUserResponseDao result = (OperationUserResponseDao) msg.obj;
                    List<OperationUserResponseDao.OperationUserDao> list = result.getData();
                    getView().onOperationUsersLoaded(list);
                }else {
                    getView().onOperationUsersEmpty();
                }
                break;
        }
    }

    public void loadOperationUsers(String token){
        // Nothing is stored, so each call replaces what the view shows with the newest reply.
        model.queryOperationUsers(token, getHandler(), successWhat);
    }
}
