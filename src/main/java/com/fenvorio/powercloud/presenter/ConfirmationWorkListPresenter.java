/*
 * Sends a work confirmation for a company, with a status and order time, through
 * ConfirmationWorkListApi, and reports the outcome to the ConfirmationWorkListView.
 * handleNetMessage runs the base handling first. It then treats a NullResponseDao reply tagged
 * confirmationRequestCode as success and any other obj as failure.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.model.api.ConfirmationWorkListApi;
import com.fenvorio.powercloud.ui.view.ConfirmationWorkListView;

public class ConfirmationWorkListPresenter extends BasePresenter<ConfirmationWorkListView>{

    private Context mContext;

    private ConfirmationWorkListApi confirmationWorkApi;

    private final int confirmationRequestCode = 1;

    public ConfirmationWorkListPresenter(Context mContext){
        this.mContext = mContext;
        this.confirmationWorkApi = new ConfirmationWorkListApi();
    }

    /**
     * The arguments go straight to confirmWork together with the handler, so the reply comes back
     * through handleNetMessage.
     */
    public void requestConfirmationWorks(String company, int status, String orderTime){
        confirmationWorkApi.confirmWork(company, status, orderTime, getHandler(), confirmationRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what){
            case confirmationRequestCode:
                if(message.obj != null && message.obj instanceof NullResponseDao){
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onConfirmationSuccess(responseDao);
                }else{
                    getView().onConfirmationFail();
                }
                break;
        }
    }
}
