/*
 * Requests the spare parts tied to a fault and passes the reply to the view. loadFaultAnalysis
 * sends the request with requestWhat on the presenter's handler. handleNetMessage hands a
 * SparePartResponseDao, as a whole, to onSparePartInfoLoaded and reports anything else through
 * onSparePartEmpty.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.SparePartByFaultRequest;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.ui.view.SparePartListCallback;

/**
 * desc : 故障分析列表
 **/
public class FaultAnalysisPresenter extends BasePresenter<SparePartListCallback> {

    private Context mContext;
    private SparePartByFaultRequest faultAnalysisRequest;

    private final int requestWhat = 1;

    public FaultAnalysisPresenter(Context mContext) {
        this.mContext = mContext;
        faultAnalysisRequest = new SparePartByFaultRequest();
    }

    /**
     * 加载故障分析列表
     *
     * @param faultId
     */
    public void loadFaultAnalysis(String faultId) {
        faultAnalysisRequest.requestSparePartsByFault(faultId, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                if (msg.obj != null && msg.obj instanceof SparePartResponseDao) {
                    SparePartResponseDao responseDao = (SparePartResponseDao) msg.obj;
                    // The response is not unpacked here; reading its contents is left to the view.
                    getView().onSparePartInfoLoaded(responseDao);
                } else {
                    // A missing or mistyped reply is reported as an empty result; this view has no
                    // separate failure callback.
                    getView().onSparePartEmpty();
                }
                break;
        }
    }
}
