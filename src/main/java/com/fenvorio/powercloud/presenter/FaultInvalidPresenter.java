/*
 * Marks a fault as invalid, with a remark, and reports the result through a generic action
 * callback. submitFaultInvalid forwards the caller's token, fault id and remark tagged with
 * faultInvalidRequestWhat. handleNetMessage then calls onActionDone with a NullResponseDao reply,
 * or onActionFailed otherwise.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.FaultInvalidRequest;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.GenericActionCallback;

/**
 * desc : 故障失效
 **/
public class FaultInvalidPresenter extends BasePresenter<GenericActionCallback> {

    private Context mContext;
    private FaultInvalidRequest faultInvalidRequest;

    /**
     * Reply tag; the only case handled in handleNetMessage.
     */
    private final int faultInvalidRequestWhat = 1;

    public FaultInvalidPresenter(Context mContext) {
        this.mContext = mContext;
        faultInvalidRequest = new FaultInvalidRequest();
    }

    /**
     * 提交故障失效
     *
     * @param faultId
     * @param remark
     */
    public void submitFaultInvalid(String token, String faultId, String remark) {
        // The token comes from the caller on each call; the presenter stores none.
        faultInvalidRequest.setFaultInvalid(token, faultId, remark, getHandler(), faultInvalidRequestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case faultInvalidRequestWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) msg.obj;
                    getView().onActionDone(responseDao);
                } else {
                    getView().onActionFailed();
                }
                break;
        }
    }
}
