/*
 * Turns replies tagged with code 1 on the base handler into travel map callbacks. A
 * TravelMapResponseDao goes to onTravelMapLoaded, and anything else, null included, goes to
 * onTravelMapFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.TravelMapResponseDao;
import com.fenvorio.powercloud.facade.ModelRequest;
import com.fenvorio.powercloud.ui.view.TravelMapCallback;

/**
 * 行程地图的业务接口
 */
public class TravelMapPresenter extends BasePresenter<TravelMapCallback> {

    private Context mContext;
    private ModelRequest travelMapApi;

    /**
     * Request code for the map reply. handleNetMessage matches it by the literal 1.
     */
    private final int requestType = 1;

    public TravelMapPresenter(Context context) {
        this.mContext = context;
        this.travelMapApi = new ModelRequest();
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof TravelMapResponseDao) {
                    TravelMapResponseDao response = (TravelMapResponseDao) message.obj;
                    getView().onTravelMapLoaded(response);
                } else {
                    getView().onTravelMapFailed();
                }
                break;
        }
    }
}
