/*
 * Delivers a list of DeviceBasicVO items, or signals an empty result through a callback with no
 * arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

public interface DeviceBasicListCallback {
    void onDeviceBasicListResultLoaded(List<DeviceBasicVO> list);
    void onDeviceBasicListEmpty();
}
