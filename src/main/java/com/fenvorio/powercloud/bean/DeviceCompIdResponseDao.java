package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding a device's live readings in data, one entry per measure in a fixed order.
 */
public class DeviceCompIdResponseDao {
    private List<DeviceCompIdDao> data;

    public List<DeviceCompIdDao> getData() {
        return data;
    }

    public void setData(List<DeviceCompIdDao> data) {
        this.data = data;
    }

    /**
     * One live reading: value and unit.
     */
    public static class DeviceCompIdDao {
        private float pValue;//测量值
        private String pUnit;//单位

        public float getpValue() {
            return pValue;
        }

        public void setpValue(float pValue) {
            this.pValue = pValue;
        }

        public String getpUnit() {
            return pUnit;
        }

        public void setpUnit(String pUnit) {
            this.pUnit = pUnit;
        }
    }
}
