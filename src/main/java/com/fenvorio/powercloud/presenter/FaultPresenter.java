/*
 * Each request goes out through MaintainRequestFacade with the presenter's handler, and
 * handleNetMessage reports the reply to the view by its what code. A FaultResponseDao goes to
 * onFaultLoaded, and a NullResponseDao from the analysis request goes to onFaultActionDone.
 * Anything else goes to onFaultEmpty or onFaultActionFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.MaintainRequestFacade;
import com.fenvorio.powercloud.ui.view.FaultActionCallback;

/**
 * Loads a fault's details and sets the fault to analysis; the replies are told apart by what
 * codes 1 and 2.
 */
public class FaultPresenter extends BasePresenter<FaultActionCallback> {

    private final int typeFaultDetail = 1;
    private final int typeSetAnalysis = 2;
    private Context mContext;
    private MaintainRequestFacade dataSource;

    public FaultPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new MaintainRequestFacade();
    }

    /**
     * 加载故障详情
     */
    public void loadFaultDetail(String faultId) {
        // The fault id is sent unchanged, and the reply is tagged typeFaultDetail.
        dataSource.queryFaultDetail(faultId, getHandler(), typeFaultDetail);
    }

    /**
     * 设置故障分析
     */
    public void setFaultAnalysis(String token, String faultId) {
        // The reply comes back as typeSetAnalysis and is reported through onFaultActionDone or
        // onFaultActionFailed.
        dataSource.setFaultAnalysis(token, faultId, getHandler(), typeSetAnalysis);
    }


    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeFaultDetail: {
                // instanceof is false for null, so a null payload also ends in onFaultEmpty.
                if (msg.obj instanceof FaultResponseDao) {
                    FaultResponseDao faultResponse = (FaultResponseDao) msg.obj;
                    getView().onFaultLoaded(faultResponse);
                } else {
                    getView().onFaultEmpty();
                }
            }
            break;
            case typeSetAnalysis: {
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao responseInfo = (NullResponseDao) msg.obj;
                    getView().onFaultActionDone(responseInfo);
                } else {
                    getView().onFaultActionFailed();
                }
            }
            break;
        }
    }

}
