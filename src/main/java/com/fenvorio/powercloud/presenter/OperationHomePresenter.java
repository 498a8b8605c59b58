/*
 * Creates an OperationHomeApi and keeps the context, but issues no requests and overrides no reply
 * handling; its view type is Object.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.net.api.OperationHomeApi;

/**
 * 基础运维首页 presenter
 */
public class OperationHomePresenter extends BasePresenter<Object> {

    private OperationHomeApi homeOperationApi;
    private Context mContext;

    public OperationHomePresenter(Context context) {
        super();
        mContext = context;
        homeOperationApi = new OperationHomeApi();
    }
}
