/*
 * Holds a context and creates a SyncRequest when it is constructed, but it issues no requests and
 * handles no messages of its own.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.facade.SyncRequest;

/**
 * Presenter of the configuration related feature.
 *
 *
 */
public class ConfigPresenter extends BasePresenter<Object> {

    private Context mContext;
    private SyncRequest configModel;

    public ConfigPresenter(Context context) {
        super();
        mContext = context;
        configModel = new SyncRequest();
    }

}
