package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;

import java.util.List;

/**
 * Response holding a device's measured running values in data.
 */
public class DeviceRunningInfoResponseDao {
    private List<DeviceMeasureVO> data;

    public List<DeviceMeasureVO> getData() {
        return data;
    }

    public void setData(List<DeviceMeasureVO> data) {
        this.data = data;
    }
}
