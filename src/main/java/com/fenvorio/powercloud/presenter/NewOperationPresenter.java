/*
 * Submits a new maintenance operation through a WorkOrderRequest and reports the outcome to the
 * ScheduleOperationCallback view. submitNewOperation sends the request with operationWhat.
 * handleNetMessage treats a NullResponseDao reply as done and anything else as failed.
 */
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

    private final int operationWhat = 1;

    private Context mContext;
    private WorkOrderRequest operationModel;

    public NewOperationPresenter(Context context) {
        super();
        mContext = context;
        operationModel = new WorkOrderRequest();
    }

    /**
     * token, desc, deviceIds, planTime, type and companyId are forwarded in that order around the
     * inserted empty argument, and the reply is handled in the operationWhat case.
     */
    public void submitNewOperation(String token, String desc, String deviceIds,
                                   long planTime, int type, String companyId) {
        // An empty theme is inserted as the fourth argument, between deviceIds and planTime.
        operationModel.addMaintain(token, desc, deviceIds, "", planTime, type, companyId, getHandler(), operationWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case operationWhat:
                // Logs at error level, under the tag debug, whether the reply is a
                // NullResponseDao, before the check below acts on it.
                Log.e("debug", "NewOperationPresenter handleNetMessage " + (msg.obj instanceof NullResponseDao));
                // Only the reply's type is checked, so a NullResponseDao counts as success
                // whatever it contains.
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
