package com.fenvorio.powercloud.bean;

/**
 * Response holding one device's overview in data.
 */
public class DeviceInfoResponseDao {
    private DeviceInfoDaoV2 data;

    public DeviceInfoDaoV2 getData() {
        return data;
    }

    public void setData(DeviceInfoDaoV2 data) {
        this.data = data;
    }
}
