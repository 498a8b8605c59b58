/*
 * Submits a new fault through FaultApi and reports the outcome to FaultView: a NullResponseDao
 * reply counts as success, and anything else, including null, counts as failure.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.FaultApi;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.FaultView;

/**
 * 新建故障 presenter
 */
public class NewFaultPresenter extends BasePresenter<FaultView> {

    private FaultApi faultApi;
    private Context mContext;

    public NewFaultPresenter(Context context) {
        super();
        mContext = context;
        faultApi = new FaultApi();
    }

    private final int requestSubmitFault = 1;
    /**
     * All arguments go to the API unchanged; deviceIds is a single long value, not a list, and the
     * reply arrives later in handleNetMessage under code 1.
     */
    public void submitFault(String compId, String energyStationId, String note, long deviceIds) {
        faultApi.submitFault(compId, energyStationId, note, deviceIds, getHandler(), requestSubmitFault);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestSubmitFault:// 提交新建故障
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao obj = (NullResponseDao)msg.obj;
                    getView().onFaultSubmitted(obj);
                } else {
                    getView().onFaultSubmitFailed();
                }
                break;
        }
    }
}
