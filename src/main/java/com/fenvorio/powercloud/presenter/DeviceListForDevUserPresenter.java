/*
 * Sends one device request for a developer user through DeviceListForDevUserModel with a token and
 * user id. The reply is routed by its single code to either showDeviceList or showLoadFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.DeviceListForDevUserModel;
import com.fenvorio.powercloud.bean.vo.DevListForDevUserResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.ui.view.DeviceListForDevUserView;

import java.util.List;

/**
 * Loads the devices of one developer user in a single request, with no paging or cache.
 */
public class DeviceListForDevUserPresenter extends BasePresenter<DeviceListForDevUserView> {

    private Context mContext;
    private DeviceListForDevUserModel model;

    private final int listWhat = 1;

    public DeviceListForDevUserPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new DeviceListForDevUserModel();
    }

    public void loadDevicesForDevUser(String token, String userId){
        // The reply comes back under listWhat, the only case handleNetMessage handles.
        model.loadDevices(token, userId, getHandler(), listWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case listWhat:
                // A null reply or one of another type gets the same showLoadFailed call as a reply
                // whose list is null.
                if(msg.obj != null && msg.obj instanceof DevListForDevUserResponseDao){
                    DevListForDevUserResponseDao responseDao = (DevListForDevUserResponseDao)msg.obj;
                    // Here the device list sits directly under getData, with no inner wrapper
                    // object.
                    List<DeviceBasicVO> devices = responseDao.getData();
                    // A null list is a failure, while an empty list still goes to showDeviceList.
                    if(devices != null){
                        getView().showDeviceList(devices);
                    }else {
                        getView().showLoadFailed();
                    }
                }else {
                    getView().showLoadFailed();
                }
                break;
            default:
                break;
        }
    }
}
