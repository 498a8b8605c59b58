package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;

import java.util.List;

/**
 * Response holding a page of device measures, wrapped twice: data.data.
 */
public class DeviceMeasureResponseDao {
    private DeviceMeasureListDao data;

    public DeviceMeasureListDao getData() {
        return data;
    }

    public void setData(DeviceMeasureListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the measure list.
     */
    public static class DeviceMeasureListDao {
        private List<DeviceMeasureVO> data;

        public List<DeviceMeasureVO> getData() {
            return data;
        }

        public void setData(List<DeviceMeasureVO> data) {
            this.data = data;
        }
    }
}
