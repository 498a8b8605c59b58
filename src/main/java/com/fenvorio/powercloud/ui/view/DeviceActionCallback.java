/*
 * onDeviceActionDone receives a NullResponseDao, while onDeviceActionFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface DeviceActionCallback {
    void onDeviceActionDone(NullResponseDao data);
    void onDeviceActionFailed();
}
