package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * Response holding the device list of one unit for a device user.
 */
public class DevListForDevUserResponseDao {

    private List<DeviceBasicVO> data;

    public List<DeviceBasicVO> getData() {
        return data;
    }

    public void setData(List<DeviceBasicVO> data) {
        this.data = data;
    }
}
