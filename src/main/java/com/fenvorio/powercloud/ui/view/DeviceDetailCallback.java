/*
 * Only onDeviceDetailLoaded carries a data object and only onDetailError carries a String message,
 * while the empty, refreshed and deleted callbacks take no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.DeviceDetailResponseDao;

public interface DeviceDetailCallback {
    void onDeviceDetailLoaded(DeviceDetailResponseDao data);
    void onDetailError(String message);
    void onDetailEmpty();
    void onDetailRefreshed();
    void onDetailDeleted();
}
