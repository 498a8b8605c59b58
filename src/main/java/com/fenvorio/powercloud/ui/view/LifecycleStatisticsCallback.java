/*
 * Four callbacks carry results: a CountLifeCycleStatisticsResponseDao, a
 * DeviceByLifeStageResponseDao, a list of DeviceCompIdDao and a UserInfoResponseDao. Error, empty
 * and refreshed are no-argument signals. The compId callback takes the nested list, not the whole
 * DeviceCompIdResponseDao that HomeDataCallback receives.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;

import java.util.List;

public interface LifecycleStatisticsCallback {
    void onLifeCycleCountLoaded(CountLifeCycleStatisticsResponseDao data);
    void onDeviceByLifeStageStatsLoaded(DeviceByLifeStageResponseDao data);
    void onDeviceCompIdsLoaded(List<DeviceCompIdResponseDao.DeviceCompIdDao> list);
    void onStatsUserInfoLoaded(UserInfoResponseDao data);
    void onLifecycleError();
    void onLifecycleEmpty();
    void onLifecycleRefreshed();
}
