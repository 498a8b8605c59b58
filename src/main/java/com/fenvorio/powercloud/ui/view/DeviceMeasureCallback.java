/*
 * Reports either a loaded DeviceMeasureResponseV2Dao or, with no argument, an empty result.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.DeviceMeasureResponseV2Dao;

public interface DeviceMeasureCallback {
    void onDeviceMeasureLoaded(DeviceMeasureResponseV2Dao data);
    void onDeviceMeasureEmpty();
}
