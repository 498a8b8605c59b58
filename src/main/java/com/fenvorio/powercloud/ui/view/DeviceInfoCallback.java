/*
 * onDeviceInfoLoaded receives a DeviceInfoDaoV2 and onDeviceInfoCompIdsLoaded a list of the nested
 * DeviceCompIdDao type, while the error and empty callbacks take no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.DeviceInfoDaoV2;

import java.util.List;

public interface DeviceInfoCallback {
    void onDeviceInfoLoaded(DeviceInfoDaoV2 data);
    void onDeviceInfoError();
    void onDeviceInfoEmpty();
    void onDeviceInfoCompIdsLoaded(List<DeviceCompIdResponseDao.DeviceCompIdDao> list);
}
