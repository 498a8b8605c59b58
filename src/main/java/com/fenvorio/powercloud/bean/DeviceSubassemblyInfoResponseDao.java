package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;

import java.util.List;

/**
 * Response holding a page of device subassemblies, wrapped twice: data.data.
 */
public class DeviceSubassemblyInfoResponseDao {
    private DeviceSubassemblyListDao data;

    public DeviceSubassemblyListDao getData() {
        return data;
    }

    public void setData(DeviceSubassemblyListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the subassembly list.
     */
    public static class DeviceSubassemblyListDao {
        private List<DeviceSubassemblyVO> data;

        public List<DeviceSubassemblyVO> getData() {
            return data;
        }

        public void setData(List<DeviceSubassemblyVO> data) {
            this.data = data;
        }
    }
}
