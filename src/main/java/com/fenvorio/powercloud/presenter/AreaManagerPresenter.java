/*
 * Drives an area manager screen with four independent requests: user info, devices by life stage,
 * life-cycle statistics and device component ids. Each one passes the shared handler and its own
 * request code. handleNetMessage routes replies by that code to matching view callbacks. A reply
 * whose obj is null or of another type goes to a failure callback.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.model.api.AreaManagerApi;
import com.fenvorio.powercloud.ui.view.AreaManagerView;

import java.util.List;

public class AreaManagerPresenter extends BasePresenter<AreaManagerView>{

    private Context mContext;

    private AreaManagerApi areaApi;

    /**
     * These codes must stay distinct, because they are the only way handleNetMessage can tell
     * which request a reply belongs to.
     */
    private final int userInfoRequestCode = 1;
    private final int lifeStageRequestCode = 2;
    private final int lifeCycleCountRequestCode = 3;
    private final int compIdRequestCode = 4;

    public AreaManagerPresenter(Context mContext){
        this.mContext = mContext;
        this.areaApi = new AreaManagerApi();
    }

    public void requestUserInfo(String company){
        areaApi.getUserInfo(company, getHandler(), userInfoRequestCode);
    }

    public void requestDeviceByLifeStage(String lifeCycleCode, int lifeCycleId, String company){
        areaApi.getDeviceByLifeStage(lifeCycleCode, lifeCycleId, company, getHandler(), lifeStageRequestCode);
    }

    public void requestLifeCycleCount(String company){
        areaApi.countLifeCycleStatistics(company, getHandler(), lifeCycleCountRequestCode);
    }

    public void requestDeviceCompIds(String lifeCycleCode, String company){
        areaApi.getDeviceCompIds(lifeCycleCode, company, getHandler(), compIdRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what){
            case userInfoRequestCode:
                if(message.obj != null && message.obj instanceof UserInfoResponseDao){
                    UserInfoResponseDao responseDao = (UserInfoResponseDao) message.obj;
                    getView().showUserInfo(responseDao);
                }else{
                    getView().showUserInfoFail();
                }
                break;
            case lifeStageRequestCode:
                if(message.obj != null && message.obj instanceof DeviceByLifeStageResponseDao){
                    DeviceByLifeStageResponseDao responseDao = (DeviceByLifeStageResponseDao) message.obj;
                    getView().showDeviceByLifeStage(responseDao);
                }else{
                    getView().showDeviceByLifeStageFail();
                }
                break;

            case lifeCycleCountRequestCode:
                if(message.obj != null && message.obj instanceof CountLifeCycleStatisticsResponseDao){
                    CountLifeCycleStatisticsResponseDao responseDao = (CountLifeCycleStatisticsResponseDao) message.obj;
                    getView().showLifeCycleStatistics(responseDao);
                }else{
                    // Failed statistics and failed component-id replies both end here, so the view
                    // gets the same callback for either failure.
                    getView().onStatisticsFail();
                }
                break;

            case compIdRequestCode:
                if(message.obj != null && message.obj instanceof DeviceCompIdResponseDao){
                    DeviceCompIdResponseDao responseDao = (DeviceCompIdResponseDao) message.obj;

                    // Only the inner data list goes to the view, not the whole response.
                    List<DeviceCompIdResponseDao.DeviceCompIdDao> compIds = responseDao.getData();

                    getView().showDeviceCompIds(compIds);
                }else{
                    getView().onStatisticsFail();
                }
                break;
        }
    }
}
