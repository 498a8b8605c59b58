package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

/**
 * Response holding a page of devices, wrapped twice: data.data.
 */
public class DeviceListResponseDao {
    private DeviceListDao data;

    public DeviceListDao getData() {
        return data;
    }

    public void setData(DeviceListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the device list.
     */
    public static class DeviceListDao {
        private List<DeviceBasicVO> data;

        public List<DeviceBasicVO> getData() {
            return data;
        }

        public void setData(List<DeviceBasicVO> data) {
            this.data = data;
        }
    }
}
