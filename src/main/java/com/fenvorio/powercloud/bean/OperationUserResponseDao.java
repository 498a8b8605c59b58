package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

/**
 * Response holding the customer companies with their devices.
 */
public class OperationUserResponseDao {
    private List<OperationUserDao> data;

    public List<OperationUserDao> getData() {
        return data;
    }

    public void setData(List<OperationUserDao> data) {
        this.data = data;
    }

    /**
     * One customer company and its devices.
     */
    public static class OperationUserDao {
        private String companyName;
        private String companyId;
        private List<DeviceBasicVO> deviceBasicVOS;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public List<DeviceBasicVO> getDeviceBasicVOS() {
            return deviceBasicVOS;
        }

        public void setDeviceBasicVOS(List<DeviceBasicVO> deviceBasicVOS) {
            this.deviceBasicVOS = deviceBasicVOS;
        }
    }
}
