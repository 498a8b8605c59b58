/*
 * Submits a fault record for one device through a TicketRequest and tells the
 * DeviceOperationCallback view whether it succeeded. The request and the reply are matched by
 * operationWhat. A NullResponseDao reply calls onDeviceOperationDone, and a null or other reply
 * calls onDeviceOperationFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.TicketRequest;
import com.fenvorio.powercloud.ui.view.DeviceOperationCallback;

/**
 * Presenter of the operation currently carrying on for the particular device feature.
 *
 *
 */
public class OperationPresenter extends BasePresenter<DeviceOperationCallback> {

    private final int operationWhat = 1;

    private Context mContext;
    private TicketRequest operationModel;

    public OperationPresenter(Context context) {
        super();
        mContext = context;
        operationModel = new TicketRequest();
    }

    /**
     * token, desc, deviceId and faultTime are passed unchanged to submitFaultRecord, and the reply
     * returns under operationWhat.
     */
    public void submitFaultRecord(String token, String desc, String deviceId, long faultTime) {
        operationModel.submitFaultRecord(token, desc, deviceId, faultTime, getHandler(), operationWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case operationWhat:
                // Success is judged by the reply's type alone, and the NullResponseDao is passed
                // on without its contents being checked. The instanceof test also fails for null,
                // so one branch covers both a missing reply and an unexpected one.
                if (msg.obj == null || !(msg.obj instanceof NullResponseDao)) {
                    getView().onDeviceOperationFailed();
                    break;
                }
                NullResponseDao nullDao = (NullResponseDao)msg.obj;
                getView().onDeviceOperationDone(nullDao);
                break;


            default:
                break;
        }
    }

}
