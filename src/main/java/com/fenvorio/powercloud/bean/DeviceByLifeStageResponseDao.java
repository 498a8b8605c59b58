package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding device counts by running state and the devices' map distribution in data.
 */
public class DeviceByLifeStageResponseDao {
    private DeviceByLifeStageDataDao data;

    public DeviceByLifeStageDataDao getData() {
        return data;
    }

    public void setData(DeviceByLifeStageDataDao data) {
        this.data = data;
    }

    /**
     * The four state counts and the distribution list.
     */
    public static class DeviceByLifeStageDataDao {
        private int faultStopCount;//故障停机数
        private int faultRunCount;//故障运行数
        private int normalStopCount;//正常停机数
        private int normalRunCount;//正常运行数
        private List<DeviceByLifeStageDao> deviceDistribuVOs;//设备分布

        public int getFaultStopCount() {
            return faultStopCount;
        }

        public void setFaultStopCount(int faultStopCount) {
            this.faultStopCount = faultStopCount;
        }

        public int getFaultRunCount() {
            return faultRunCount;
        }

        public void setFaultRunCount(int faultRunCount) {
            this.faultRunCount = faultRunCount;
        }

        public int getNormalStopCount() {
            return normalStopCount;
        }

        public void setNormalStopCount(int normalStopCount) {
            this.normalStopCount = normalStopCount;
        }

        public int getNormalRunCount() {
            return normalRunCount;
        }

        public void setNormalRunCount(int normalRunCount) {
            this.normalRunCount = normalRunCount;
        }

        public List<DeviceByLifeStageDao> getDeviceDistribuVOs() {
            return deviceDistribuVOs;
        }

        public void setDeviceDistribuVOs(List<DeviceByLifeStageDao> deviceDistribuVOs) {
            this.deviceDistribuVOs = deviceDistribuVOs;
        }
    }

    /**
     * One map point: the user's name and value = [longitude, latitude, life stage] as text.
     */
    public static class DeviceByLifeStageDao {
        private String userName;//用户名称
        private List<String> value;//经度、纬度、生命周期阶段

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
