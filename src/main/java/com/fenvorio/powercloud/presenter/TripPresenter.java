/*
 * Loads the trips for a token through a StatisticsRequest and passes a MyTripResponseDao reply to
 * the MyTripCallback view, matching the request and its reply by tripWhat.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;
import com.fenvorio.powercloud.facade.StatisticsRequest;
import com.fenvorio.powercloud.ui.view.MyTripCallback;

/**
 * Presenter of the trip of the particular user info feature.
 *
 *
 */
public class TripPresenter extends BasePresenter<MyTripCallback> {

    private final int tripWhat = 1;
    private Context mContext;
    private StatisticsRequest tripModel;

    public TripPresenter(Context context) {
        super();
        mContext = context;
        tripModel = new StatisticsRequest();
    }

    /**
     * token goes to queryMyTrip, and its reply returns under tripWhat.
     */
    public void loadTrips(String token) {
        tripModel.queryMyTrip(token, getHandler(), tripWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case tripWhat:
                // Anything other than a MyTripResponseDao, null included, is dropped, and the view
                // is not told about it.
                if (msg.obj == null || !(msg.obj instanceof MyTripResponseDao)) {
                    break;
                }
                MyTripResponseDao myTripDao = (MyTripResponseDao)msg.obj;
                // The whole response object is passed on, and unpacking its data is left to the
                // view.
                getView().onMyTripLoaded(myTripDao);
                break;


            default:
                break;
        }
    }

}
