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

    /**
     * Request code returned in msg.what.
     */
    private final int operationWhat = 1;

    private Context mContext;
    private TicketRequest operationModel;

    public OperationPresenter(Context context) {
        super();
        mContext = context;
        operationModel = new TicketRequest();
    }

    /**
     * id, num, command and time are passed unchanged to submitFaultRecord, and the reply returns
     * under operationWhat.
     */
    public void submitOperation(String id, String num, String command, long time) {
        operationModel.submitFaultRecord(id, num, command, time, getHandler(), operationWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case operationWhat:
                // Only a NullResponseDao counts as success. Anything else, including null, reports
                // a failure.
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
