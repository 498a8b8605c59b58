/*
 * Delivers a list of DeviceSubassemblyVO items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;

import java.util.List;

public interface SubassemblyCallback {
    void onSubassemblyListLoaded(List<DeviceSubassemblyVO> list);
    void onSubassemblyEmpty();
}
