/*
 * Holds the passed Context and a FrequencyInteractionRequest built in the constructor. With Object
 * as its view type, it declares no request methods and does not override handleNetMessage.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.net.request.FrequencyInteractionRequest;

/**
 * desc : 频率互动Presenter
 **/
public class FrequencyInteractionPresenter extends BasePresenter<Object> {
    private Context mContext;
    private FrequencyInteractionRequest frequencyInteractionRequest;

    public FrequencyInteractionPresenter(Context mContext) {
        this.mContext = mContext;
        frequencyInteractionRequest = new FrequencyInteractionRequest();
    }
}
