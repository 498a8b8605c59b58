/*
 * Requests trip data for a user through TripApi and passes a MyTripResponseDao reply, whole, to
 * the view's onTripLoaded.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.TripApi;
import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;
import com.fenvorio.powercloud.ui.view.TripView;

/**
 * 我的行程页面 presenter
 */
public class MyTripPresenter extends BasePresenter<TripView> {

    private TripApi tripApi;
    private Context mContext;

    public MyTripPresenter(Context context) {
        super();
        mContext = context;
        tripApi = new TripApi();
    }

    private final int requestTrip = 1;
    public void loadTrip(String userId) {
        tripApi.getTrip(userId, getHandler(), requestTrip);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestTrip:// 请求出行信息
                // A null or differently typed reply is ignored; this presenter calls no failure
                // callback.
                if (msg.obj != null && msg.obj instanceof MyTripResponseDao) {
                    MyTripResponseDao obj = (MyTripResponseDao)msg.obj;
                    getView().onTripLoaded(obj);
                }
                break;
        }
    }

}
