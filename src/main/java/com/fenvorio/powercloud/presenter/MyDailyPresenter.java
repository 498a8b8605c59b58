/*
 * Holds a context and a DailyApi instance but sends no requests and handles no replies; its view
 * type is Object.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.net.api.DailyApi;

/**
 * 我的日志页面 presenter
 */
public class MyDailyPresenter extends BasePresenter<Object> {

    private DailyApi dailyApi;
    private Context mContext;

    public MyDailyPresenter(Context context) {
        super();
        mContext = context;
        dailyApi = new DailyApi();
    }
}
