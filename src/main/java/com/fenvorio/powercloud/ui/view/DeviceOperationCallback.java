/*
 * onDeviceOperationDone receives a NullResponseDao, while onDeviceOperationFailed takes no
 * arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface DeviceOperationCallback {
    void onDeviceOperationDone(NullResponseDao data);
    void onDeviceOperationFailed();
}
