/*
 * Declares result callbacks for six response types, including user info and the alarm list. It
 * also declares no-argument signals for refresh start and finish, for loading shown and hidden,
 * and for four kinds of error or timeout.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyInHPResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;

public interface HomeDataCallback {
    void onSaveEnergyLoaded(SaveEnergyResponseDao data);
    void onSaveEnergyInHpLoaded(SaveEnergyInHPResponseDao data);

    // 用户信息
    void onUserInfoLoaded(UserInfoResponseDao data);

    void onDeviceCompIdLoaded(DeviceCompIdResponseDao data);
    void onDeviceByLifeStageLoaded(DeviceByLifeStageResponseDao data);

    // 警报
    void onAlarmListLoaded(AlarmListResponseDao data);

    /**
     * Refresh and loading come as start/finish and shown/hidden pairs, none of which take
     * arguments.
     */
    void onRefreshStarted();
    void onRefreshFinished();
    void onLoadingShown();
    void onLoadingHidden();

    void onNetworkError();
    void onHomeDataError();
    void onNetworkErrorShown();
    void onRequestTimeout();
}
