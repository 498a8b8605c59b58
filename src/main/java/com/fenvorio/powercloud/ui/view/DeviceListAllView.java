package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

/**
 * Device list: the whole cached list on success, nothing on failure.
 */
public interface DeviceListAllView {
    void showDeviceList(List<DeviceBasicVO> list);
    void showLoadError();
}
