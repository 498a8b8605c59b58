/*
 * Sends four independent statistics requests through the base handler, each tagged with its own
 * code from 1 to 4, and turns each reply into one view callback. handleNetMessage checks that a
 * reply has the expected response type. A match passes the response on, and anything else, null
 * included, goes to a fallback callback chosen per code. Nothing from a reply is stored, so the
 * requests can be issued in any order.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.facade.ElectricityRequest;
import com.fenvorio.powercloud.ui.view.LifecycleStatisticsCallback;

import java.util.List;

/**
 * 生命周期统计的业务接口
 */

public class LifeCyclePresenter extends BasePresenter<LifecycleStatisticsCallback> {

    private Context mContext;
    private ElectricityRequest lifeCycleApi;

    /**
     * These are request codes. handleNetMessage switches on the literal values 1 to 4, so these
     * fields must stay in step with its cases.
     */
    private final int requestUserInfo = 1;
    private final int requestDeviceByStage = 2;
    private final int requestLifeCycleStats = 3;
    private final int requestDeviceComp = 4;

    public LifeCyclePresenter(Context context) {
        this.mContext = context;
        this.lifeCycleApi = new ElectricityRequest();
    }

    /**
     * The reply comes back as code 1 and reaches onStatsUserInfoLoaded only if it is a
     * UserInfoResponseDao.
     */
    public void loadUserInfo(String token) {

        lifeCycleApi.loadUserInfoWithDevice(token, super.getHandler(), requestUserInfo);
    }

    public void loadDeviceByLifeStage(String token, int lifeStage, String province) {

        // Sends with code 2; lifeStage and province are passed through unchanged.
        lifeCycleApi.loadDevicesByLifeStage(token, lifeStage, province, super.getHandler(), requestDeviceByStage);
    }

    public void loadLifeCycleStats(String token) {

        lifeCycleApi.loadDeviceCountByUser(token, super.getHandler(), requestLifeCycleStats);
    }

    public void loadDeviceComponents(String token, String deviceId) {

        lifeCycleApi.loadDeviceCompId(token, deviceId, super.getHandler(), requestDeviceComp);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        // The fallbacks differ by code: user info falls back to onLifecycleError, devices by stage
        // to onLifecycleEmpty, and both the count and component requests to onLifecycleRefreshed.
        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof UserInfoResponseDao) {
                    UserInfoResponseDao response = (UserInfoResponseDao) message.obj;
                    getView().onStatsUserInfoLoaded(response);
                } else {
                    getView().onLifecycleError();
                }
                break;
            case 2:
                if (message.obj != null && message.obj instanceof DeviceByLifeStageResponseDao) {
                    DeviceByLifeStageResponseDao response = (DeviceByLifeStageResponseDao) message.obj;
                    getView().onDeviceByLifeStageStatsLoaded(response);
                } else {
                    getView().onLifecycleEmpty();
                }
                break;
            case 3:
                if (message.obj != null && message.obj instanceof CountLifeCycleStatisticsResponseDao) {
                    CountLifeCycleStatisticsResponseDao response = (CountLifeCycleStatisticsResponseDao) message.obj;
                    getView().onLifeCycleCountLoaded(response);
                } else {
                    getView().onLifecycleRefreshed();
                }
                break;
            case 4:
                if (message.obj != null && message.obj instanceof DeviceCompIdResponseDao) {
                    DeviceCompIdResponseDao response = (DeviceCompIdResponseDao) message.obj;
                    // Only the inner list of component ids reaches the view, not the response
                    // itself.
                    List<DeviceCompIdResponseDao.DeviceCompIdDao> compIds = response.getData();
                    getView().onDeviceCompIdsLoaded(compIds);
                } else {
                    getView().onLifecycleRefreshed();
                }
                break;
        }
    }
}
