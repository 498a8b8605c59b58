package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

/**
 * Devices of one user: the list on success (possibly empty), nothing on failure.
 */
public interface DeviceListForDevUserView {
    void showDeviceList(List<DeviceBasicVO> deviceList);
    void showLoadFailed();
}
