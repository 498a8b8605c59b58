/*
 * Calls BillRequest.dispatchWork with the caller's times and ids, tagged successWhat. The reply
 * comes back through handleNetMessage and becomes onConfirmDone or onConfirmFailed on the view.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.BillRequest;
import com.fenvorio.powercloud.ui.view.ConfirmOperationCallback;

/**
 * Dispatches one work order to a person and reports confirm done or failed to the view.
 */
public class WorkRecordPresenter extends BasePresenter<ConfirmOperationCallback>{

    private Context mContext;
    private BillRequest model;

    private final int successWhat = 1;

    public WorkRecordPresenter(Context context){
        mContext = context;
        model = new BillRequest();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                // Success depends only on the reply being a NullResponseDao, not on its contents.
                // Anything else calls onConfirmFailed.
                if (msg.obj != null && msg.obj instanceof NullResponseDao){
                    NullResponseDao result = (NullResponseDao) msg.obj;
                    getView().onConfirmDone(result);
                }else{
                    getView().onConfirmFailed();
                }
                break;
        }
    }

    public void dispatchWork(long departureTime, long planArrivalTime, String userId, String workId){
        // Both times are passed unchanged as long values, with no conversion here.
        model.dispatchWork(departureTime, planArrivalTime, userId, workId,getHandler(), successWhat);
    }
}
