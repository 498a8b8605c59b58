/*
 * Pairs a callback carrying a list of DeviceComponentVO items with a no-argument callback for the
 * empty case.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;

import java.util.List;

public interface ComponentListCallback {
    void onComponentListResultLoaded(List<DeviceComponentVO> list);
    void onComponentListEmpty();
}
