/*
 * Sends ScheduleRequest.createWorkList with the caller's values and the successWhat code. The
 * reply comes back through handleNetMessage, and the view hears onResetDone or onResetFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.ScheduleRequest;
import com.fenvorio.powercloud.ui.view.ResetOperationCallback;

/**
 * Submits one new work list and reports the outcome to the view as done or failed. No paging
 * state is kept here.
 */
public class RepairSubmitPresenter extends BasePresenter<ResetOperationCallback> {

    private Context mContext;
    private ScheduleRequest model;

    private final int successWhat = 1;

    public RepairSubmitPresenter(Context context){
        mContext = context;
        model = new ScheduleRequest();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                // Any NullResponseDao counts as done because its fields are not read. Any other or
                // absent reply calls onResetFailed.
                if (msg.obj != null && msg.obj instanceof NullResponseDao){
                    NullResponseDao result = (NullResponseDao) msg.obj;
                    getView().onResetDone(result);
                }else{
                    getView().onResetFailed();
                }
                break;
        }
    }

    public void submitRecord(String token, String companyId, String deviceIds, String maintainId, String workDesc,
                             int workType, int workType2){
        // The seven values are passed through unchanged and in the order received.
        model.createWorkList(token,companyId,deviceIds,maintainId,workDesc,workType,workType2,getHandler(),successWhat);
    }
}
