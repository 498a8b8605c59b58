/*
 * Models a response that carries an int status, a status text and a data object with three long
 * totals; no constructor is declared, so a new instance starts with status 0 and null text and
 * data until the setters fill them.
 */
package com.fenvorio.powercloud.bean;

public class CountLifeCycleStatisticsResponseDao {
    private int status;

    private String statusText;

    private CountLifeCycleStatisticsDao data;

    /**
     * Non-static inner class: outside code must create it through an outer instance, as outer.new
     * CountLifeCycleStatisticsDao(), and each instance keeps a reference to that outer object; its
     * three counts start at 0.
     */
    public class CountLifeCycleStatisticsDao{
        private long companyCount;

        private long deviceCount;

        private long installedCapacityCount;

        public long getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(long companyCount) {
            this.companyCount = companyCount;
        }

        public long getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(long deviceCount) {
            this.deviceCount = deviceCount;
        }

        public long getInstalledCapacityCount() {
            return installedCapacityCount;
        }

        public void setInstalledCapacityCount(long installedCapacityCount) {
            this.installedCapacityCount = installedCapacityCount;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public CountLifeCycleStatisticsDao getData() {
        return data;
    }

    public void setData(CountLifeCycleStatisticsDao data) {
        this.data = data;
    }
}
