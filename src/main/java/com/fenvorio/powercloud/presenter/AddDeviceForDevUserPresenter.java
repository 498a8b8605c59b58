/*
 * Submits a list of device ids to be added under a work id and reports the outcome to the
 * AddDeviceForDevUserView. The request goes out through AddDeviceForDevUserApi with the
 * presenter's handler. handleNetMessage lets the base class look at every message first, then
 * handles only replies tagged addDeviceRequestCode.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.model.api.AddDeviceForDevUserApi;
import com.fenvorio.powercloud.ui.view.AddDeviceForDevUserView;

import java.util.List;

public class AddDeviceForDevUserPresenter extends BasePresenter<AddDeviceForDevUserView> {

    private Context mContext;

    private AddDeviceForDevUserApi addDeviceApi;

    /**
     * This is the only request code here, so any other message.what is left to the base class.
     */
    private final int addDeviceRequestCode = 1;

    public AddDeviceForDevUserPresenter(Context mContext){
        this.mContext = mContext;
        this.addDeviceApi = new AddDeviceForDevUserApi();
    }

    /**
     * The outcome arrives in handleNetMessage with addDeviceRequestCode as message.what.
     */
    public void addDevices(String workId, List<String> deviceIds){
        addDeviceApi.addDevices(workId, deviceIds, getHandler(), addDeviceRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what){
            case addDeviceRequestCode:
                // Success needs a NullResponseDao; any other obj, including null, ends in
                // showSubmitFailure.
                if(message.obj != null && message.obj instanceof NullResponseDao){
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onResult(responseDao);
                }else {
                    getView().showSubmitFailure();
                }
                break;
        }
    }
}
