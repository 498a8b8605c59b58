/*
 * Requests logistics information for a user through LogisticsApi and passes a
 * LogisticsInfoResponseDao reply, whole, to the view's onLogisticsLoaded.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.LogisticsApi;
import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;
import com.fenvorio.powercloud.ui.view.LogisticsView;

/**
 * 物流信息页面 presenter
 */
public class LogisticsInformationPresenter extends BasePresenter<LogisticsView> {

    private LogisticsApi logisticsApi;
    private Context mContext;

    public LogisticsInformationPresenter(Context context) {
        super();
        mContext = context;
        logisticsApi = new LogisticsApi();
    }

    private final int requestLogistics = 1;
    public void loadLogistics(String userId) {
        logisticsApi.getLogistics(userId, getHandler(), requestLogistics);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestLogistics:// 物流信息
                // There is no else branch: a null or differently typed reply makes no view call,
                // so this presenter reports no failure to the view.
                if (msg.obj != null && msg.obj instanceof LogisticsInfoResponseDao) {
                    LogisticsInfoResponseDao obj = (LogisticsInfoResponseDao)msg.obj;
                    getView().onLogisticsLoaded(obj);
                }
                break;
        }
    }
}
