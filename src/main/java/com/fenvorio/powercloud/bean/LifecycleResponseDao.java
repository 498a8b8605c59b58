package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceLifeVO;

import java.util.List;

/**
 * Response holding a device's lifecycle records, wrapped twice: data.data, with statusText.
 */
public class LifecycleResponseDao {
    private String statusText;
    private LifecycleDao data;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public LifecycleDao getData() {
        return data;
    }

    public void setData(LifecycleDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the lifecycle records.
     */
    public static class LifecycleDao {
        private List<DeviceLifeVO> data;

        public List<DeviceLifeVO> getData() {
            return data;
        }

        public void setData(List<DeviceLifeVO> data) {
            this.data = data;
        }
    }
}
