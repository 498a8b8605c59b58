package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;

/**
 * Response holding one device's production, install and contract details in data.
 */
public class DeviceDetailResponseDao {
    private DeviceDetailVO data;

    public DeviceDetailVO getData() {
        return data;
    }

    public void setData(DeviceDetailVO data) {
        this.data = data;
    }
}
