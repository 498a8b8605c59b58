package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.request.FaultAnalysisRequest;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.ui.view.FaultAnalysisView;

/**
 * desc : 故障分析列表
 **/
public class FaultAnalysisPresenter extends BasePresenter<FaultAnalysisView> {

    private Context mContext;
    private FaultAnalysisRequest faultAnalysisRequest;

    /**
     * Message code that ties the reply in handleNetMessage to this request.
     */
    private final int requestWhat = 1;

    public FaultAnalysisPresenter(Context mContext) {
        this.mContext = mContext;
        faultAnalysisRequest = new FaultAnalysisRequest();
    }

    /**
     * 加载故障分析列表
     *
     * @param faultId
     */
    public void loadFaultAnalysis(String faultId) {
        faultAnalysisRequest.requestFaultAnalysis(faultId, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                // The analysis reply is expected as a SparePartResponseDao, and the whole object
                // goes to the view.
                if (msg.obj != null && msg.obj instanceof SparePartResponseDao) {
                    SparePartResponseDao responseDao = (SparePartResponseDao) msg.obj;
                    getView().showFaultAnalysis(responseDao);
                } else {
                    getView().onFaultAnalysisFailed();
                }
                break;
        }
    }
}
