package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

/**
 * Response holding a device with its component list in data.
 */
public class ComponentTypeResponseDao {
    private DeviceBasicVO data;

    public DeviceBasicVO getData() {
        return data;
    }

    public void setData(DeviceBasicVO data) {
        this.data = data;
    }
}
