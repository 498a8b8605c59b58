/*
 * Queries logistics details for a work list through an InspectionRequest and passes a
 * LogisticsInfoResponseDao reply to the LogisticsInfoCallback view. The request and its reply are
 * paired by the logisticsWhat code carried in msg.what.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;
import com.fenvorio.powercloud.facade.InspectionRequest;
import com.fenvorio.powercloud.ui.view.LogisticsInfoCallback;

/**
 * Presenter of the logistics info feature.
 *
 *
 */
public class LogisticsPresenter extends BasePresenter<LogisticsInfoCallback> {

    private final int logisticsWhat = 1;
    private Context mContext;
    private InspectionRequest logisticsModel;

    public LogisticsPresenter(Context context) {
        super();
        mContext = context;
        logisticsModel = new InspectionRequest();
    }

    /**
     * workListId is passed to queryLogisticsInfo, and its reply comes back under logisticsWhat.
     */
    public void loadLogistics(String workListId) {
        logisticsModel.queryLogisticsInfo(workListId, getHandler(), logisticsWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case logisticsWhat:
                // A null or differently typed reply is ignored, so in that case the view gets
                // neither data nor a failure callback.
                if (msg.obj == null || !(msg.obj instanceof LogisticsInfoResponseDao)) {
                    break;
                }
                LogisticsInfoResponseDao logisticsDao = (LogisticsInfoResponseDao)msg.obj;
                getView().onLogisticsInfoLoaded(logisticsDao);
                break;


            default:
                break;
        }
    }

}
