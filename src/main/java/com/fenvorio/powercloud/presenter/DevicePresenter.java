/*
 * Starts the home-screen requests through one ElectricityOrderRequest and routes each reply back
 * to the HomeDataCallback view. Each load method passes the shared handler from getHandler along
 * with its own request code. handleNetMessage then switches on msg.what using those codes, casts
 * msg.obj to the expected response type and hands it to the view. If obj is null or of another
 * type, each case calls its own fallback view method instead. The task case looks two levels into
 * the response and only tells the view whether the task list has any items.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyInHPResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.bean.TaskDao;
import com.fenvorio.powercloud.bean.TaskListResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.facade.ElectricityOrderRequest;
import com.fenvorio.powercloud.ui.view.HomeDataCallback;

import java.util.List;

/**
 * Presenter of the device related feature.
 *
 *
 */
public class DevicePresenter extends BasePresenter<HomeDataCallback> {

    /**
     * Paging values sent with every alarm query. Nothing in this class changes them, so each call
     * asks for page 1 with 3 items at offset 0.
     */
    private int pageNo = 1;
    private int mPageSize = 3;
    private int pageOffset = 0;

    /**
     * Request codes that come back in msg.what. They must stay distinct within this class, or
     * handleNetMessage could not tell the replies apart.
     */
    private final int deviceWhat = 1;
    private final int saveEnergyWhat = 2;
    private final int alarmWhat = 3;
    private final int userInfoWhat = 4;
    private final int saveEnergyHpWhat = 5;
    private final int compIdWhat = 6;
    private final int taskWhat = 7;
    private Context mContext;
    private ElectricityOrderRequest deviceModel;

    public DevicePresenter(Context context) {
        super();
        mContext = context;
        deviceModel = new ElectricityOrderRequest();
    }

    /**
     * Passes lifeStage and province through unchanged, and the reply is handled in the deviceWhat
     * case.
     */
    public void loadDevicesByLifeStage(String token, int lifeStage, String province) {
        deviceModel.loadDevicesByLifeStage(token, lifeStage, province, getHandler(), deviceWhat);
    }

    public void loadSaveEnergyRecord(String token) {
        deviceModel.querySaveEnergy(token, getHandler(), saveEnergyWhat);
    }

    public void loadAlarms(String token) {
        deviceModel.queryAlarmList(
                token, pageNo, mPageSize, pageOffset, getHandler(), alarmWhat);
    }

    public void loadUserInfo(String token) {
        deviceModel.loadUserInfoWithDevice(token, getHandler(), userInfoWhat);
    }

    /**
     * Calls loadDeviceCompId with an empty deviceId. The reply is expected under compIdWhat
     * as a DeviceCompIdResponseDao.
     */
    public void loadDeviceCompId(String token) {
        deviceModel.loadDeviceCompId(token, "", getHandler(), compIdWhat);
    }

    public void loadTasks(String token) {
        // Asks for task page 1 with size 2 and a null second argument. The taskWhat case only
        // checks whether that page holds any tasks.
        deviceModel.selectInvertItemByPage(token, null, 1, 2, getHandler(), taskWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        // The base class sees every message first, before the per-request switch below.
        super.handleNetMessage(msg);
        switch (msg.what) {
            case deviceWhat:
                // A missing or differently typed reply calls onLoadingShown and skips the cast
                // below, which would otherwise throw a ClassCastException.
                if (msg.obj == null || !(msg.obj instanceof DeviceByLifeStageResponseDao)) {
                    getView().onLoadingShown();
                    break;
                }
                DeviceByLifeStageResponseDao deviceDao = (DeviceByLifeStageResponseDao)msg.obj;
                getView().onDeviceByLifeStageLoaded(deviceDao);
                break;

            case saveEnergyWhat:
                if (msg.obj == null || !(msg.obj instanceof SaveEnergyResponseDao)) {
                    getView().onLoadingHidden();
                    break;
                }
                SaveEnergyResponseDao saveEnergyDao = (SaveEnergyResponseDao)msg.obj;
                getView().onSaveEnergyLoaded(saveEnergyDao);
                break;

            case alarmWhat:
                if (msg.obj == null || !(msg.obj instanceof AlarmListResponseDao)) {
                    getView().onNetworkErrorShown();
                    break;
                }
                AlarmListResponseDao alarmDao = (AlarmListResponseDao)msg.obj;
                getView().onAlarmListLoaded(alarmDao);
                break;

            case userInfoWhat:
                if (msg.obj == null || !(msg.obj instanceof UserInfoResponseDao)) {
                    getView().onHomeDataError();
                    break;
                }
                UserInfoResponseDao infoDao = (UserInfoResponseDao)msg.obj;
                getView().onUserInfoLoaded(infoDao);
                break;

            case saveEnergyHpWhat:
                if (msg.obj == null || !(msg.obj instanceof SaveEnergyInHPResponseDao)) {
                    getView().onNetworkError();;
                    break;
                }
                SaveEnergyInHPResponseDao energyDao = (SaveEnergyInHPResponseDao)msg.obj;
                getView().onSaveEnergyInHpLoaded(energyDao);
                break;

            case compIdWhat:
                if (msg.obj == null || !(msg.obj instanceof DeviceCompIdResponseDao)) {
                    getView().onRequestTimeout();;
                    break;
                }
                DeviceCompIdResponseDao compIdDao = (DeviceCompIdResponseDao)msg.obj;
                getView().onDeviceCompIdLoaded(compIdDao);
                break;

            case taskWhat :
                if (msg.obj == null || !(msg.obj instanceof TaskListResponseDao)) {
                    getView().onRefreshFinished();;
                    break;
                }
                TaskListResponseDao taskDao = (TaskListResponseDao)msg.obj;
                // The payload is nested: the response's data is a TaskListDao, whose own data is
                // the List of TaskDao. A null at either level ends with onRefreshFinished.
                TaskListResponseDao.TaskListDao dao = taskDao.getData();
                if (dao == null) {
                    getView().onRefreshFinished();
                    break;
                }
                List<TaskDao> list = dao.getData();
                if (list == null) {
                    getView().onRefreshFinished();
                    break;
                }
                // A non-empty list, for example 2 tasks, calls onRefreshStarted, and an empty list
                // calls onRefreshFinished. The tasks themselves are never passed to the view.
                if (list.size() != 0) {
                    getView().onRefreshStarted();
                } else {
                    getView().onRefreshFinished();
                }

                break;

            default:
                break;
        }
    }

}
