/*
 * Sends the home screen's requests through one HomeApi, tagging each with its own what code from 1
 * to 7, and routes every reply to the matching HomeView callback in handleNetMessage. Each case
 * passes a reply object of the expected type to a loaded callback, and anything else, including
 * null, to a failed callback. The task list case only reports whether any task exists. The load
 * methods are independent of each other, and none here waits on another's result.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.net.api.HomeApi;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyInHPResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.bean.TaskDao;
import com.fenvorio.powercloud.bean.TaskListResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.ui.view.HomeView;

import java.util.List;

/**
 * 主界面 presenter
 */
public class HomePagePresenter extends BasePresenter<HomeView> {

    private HomeApi homeApi;
    private Context mContext;

    public HomePagePresenter(Context context) {
        super();
        mContext = context;
        homeApi = new HomeApi();
    }

    /**
     * Each code must differ from the others, because handleNetMessage picks the branch and the
     * expected reply type by msg.what alone.
     */
    private final int requestLifeStage = 1;
    private final int requestSaveEnergy = 2;
    private final int requestAlarms = 3;
    private final int requestUserInfo = 4;
    private final int requestSaveEnergyHp = 5;
    private final int requestDeviceComp = 6;
    private final int requestTaskList = 7;

    /**
     * method: 按生命周期统计设备信息
     */
    public void loadDeviceByLifeStage(String userId, int isInstallment, String startTime) {
        homeApi.getDeviceByLifeStage(userId, isInstallment, startTime, getHandler(), requestLifeStage);
    }

    /**
     * method: 获取节能减排数据
     */
    public void loadSaveEnergy(String userId) {
        homeApi.getSaveEnergy(userId, getHandler(), requestSaveEnergy);
    }

    /**
     * method: 主页近期告警
     */
    private int pageNo = 1;

    /**
     * pageNo, mPageSize and startIndex have no setters, so every loadAlarms call asks for page 1
     * with three alarms from index 0.
     */
    private int mPageSize = 3;

    private int startIndex = 0;

    public void loadAlarms(String userId) {
        homeApi.getAlarms(userId, pageNo, mPageSize, startIndex, getHandler(), requestAlarms);
    }

    public void loadUserInfo(String userId) {
        homeApi.getUserInfo(userId, getHandler(), requestUserInfo);
    }

    public void loadDeviceCompId(String userId) {
        // The second argument is always sent as an empty string.
        homeApi.getDeviceCompId(userId, "", getHandler(), requestDeviceComp);
    }

    public void loadTaskList(String compId) {
        // Only compId varies; the other arguments are fixed, and the reply is used only to tell
        // whether the list is empty.
        homeApi.getTaskList(compId, null, 1, 2, getHandler(), requestTaskList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestLifeStage:// 按生命周期统计设备信息
                if (msg.obj != null && msg.obj instanceof DeviceByLifeStageResponseDao) {
                    // The whole reply object goes to the view, which is left to unpack its data.
                    DeviceByLifeStageResponseDao obj = (DeviceByLifeStageResponseDao)msg.obj;
                    getView().onDeviceByLifeStageLoaded(obj);
                } else {
                    getView().onDeviceByLifeStageFailed();
                }
                break;
            case requestSaveEnergy:// 获取节能减排数据
                // Logs, on every save-energy reply, whether the object has the expected type,
                // before the null and type check runs.
                Log.e("dbg", "HomePagePresenter handleNetMessage " + (msg.obj instanceof SaveEnergyResponseDao));
                if (msg.obj != null && msg.obj instanceof SaveEnergyResponseDao) {
                    SaveEnergyResponseDao obj = (SaveEnergyResponseDao)msg.obj;
                    getView().onSaveEnergyLoaded(obj);
                } else {
                    getView().onSaveEnergyFailed();
                }
                break;
            case requestAlarms:// 主页近期告警
                if (msg.obj != null && msg.obj instanceof AlarmListResponseDao) {
                    AlarmListResponseDao obj = (AlarmListResponseDao)msg.obj;
                    getView().onAlarmsLoaded(obj);
                } else {
                    getView().onAlarmsFailed();
                }
                break;
            case requestUserInfo:// 用户信息
                if (msg.obj != null && msg.obj instanceof UserInfoResponseDao) {
                    UserInfoResponseDao obj = (UserInfoResponseDao)msg.obj;
                    getView().onUserInfoLoaded(obj);
                } else {
                    getView().onUserInfoFailed();
                }
                break;
            case requestSaveEnergyHp:// 主页节能数据
                if (msg.obj != null && msg.obj instanceof SaveEnergyInHPResponseDao) {
                    SaveEnergyInHPResponseDao obj = (SaveEnergyInHPResponseDao)msg.obj;
                    getView().onSaveEnergyInHomePageLoaded(obj);
                } else {
                    getView().onSaveEnergyInHomePageFailed();
                }
                break;
            case requestDeviceComp:// 获取设备组件id
                if (msg.obj != null && msg.obj instanceof DeviceCompIdResponseDao) {
                    DeviceCompIdResponseDao obj = (DeviceCompIdResponseDao)msg.obj;
                    getView().onDeviceCompIdLoaded(obj);
                } else {
                    getView().onDeviceCompIdFailed();
                }
                break;
            case requestTaskList:// 获取任务列表
                if (msg.obj != null && msg.obj instanceof TaskListResponseDao) {
                    // Each missing level (the reply itself, its data wrapper or the inner list)
                    // ends in onNoTasks, the same callback as an empty list, so the view cannot
                    // tell a failed request from no tasks.
                    TaskListResponseDao.TaskListDao data = ((TaskListResponseDao) msg.obj).getData();
                    if (data != null) {
                        List<TaskDao> list = data.getData();
                        if (list != null) {
                            if (list.size() != 0) {
                                getView().onTasksPresent();
                            } else {
                                getView().onNoTasks();
                            }
                        } else {
                            getView().onNoTasks();
                        }
                    } else {
                        getView().onNoTasks();
                    }
                } else {
                    getView().onNoTasks();
                }
                break;
        }
    }
}
