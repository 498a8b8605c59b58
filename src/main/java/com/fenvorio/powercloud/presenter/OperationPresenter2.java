/*
 * Holds a context and a UserRequest but sends no requests and handles no replies of its own. Its
 * view type is Object.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.facade.UserRequest;

public class OperationPresenter2 extends BasePresenter<Object> {

    private Context mContext;
    private UserRequest userRequest;

    public OperationPresenter2(Context context){
        mContext = context;
        userRequest = new UserRequest();
    }

}
