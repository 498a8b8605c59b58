package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.WorkOrderRequest;
import com.fenvorio.powercloud.ui.view.ScheduleOperationCallback;

/**
 * Presenter of the operation currently carrying on for the particular device feature.
 *
 *
 */
public class NewOperationPresenter extends BasePresenter<ScheduleOperationCallback> {

    /**
     * Request code returned in msg.what.
     */
    private final int operationWhat = 1;

    private Context mContext;
    private WorkOrderRequest operationModel;

    public NewOperationPresenter(Context context) {
        super();
        mContext = context;
        operationModel = new WorkOrderRequest();
    }

    public void submitNewOperation(String accountId, String accountName, String strategyId,
                                   long time, int orderType, String sourceId) {
        // An empty string is inserted as the fourth argument, between strategyId and time.
        operationModel.addMaintain(accountId, accountName, strategyId, "", time, orderType, sourceId, getHandler(), operationWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case operationWhat:
                // Logs at error level for every reply, before the type check, and prints whether
                // the reply is a NullResponseDao.
                Log.e("debug", "NewOperationPresenter handleNetMessage " + (msg.obj instanceof NullResponseDao));
                // Only a NullResponseDao counts as success. Anything else, including null, reports
                // a failure.
                if (msg.obj == null || !(msg.obj instanceof NullResponseDao)) {
                    getView().onScheduleOperationFailed();
                    break;
                }
                NullResponseDao nullDao = (NullResponseDao)msg.obj;
                getView().onScheduleOperationDone(nullDao);
                break;


            default:
                break;
        }
    }

}
