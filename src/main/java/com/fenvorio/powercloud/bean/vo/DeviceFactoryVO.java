package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * These fields are public and also have accessors. The setters only assign, so writing a field
 * directly and calling its setter have the same effect.
 */
public class DeviceFactoryVO {

    /**
     * reportFile
     */
    public String reportFile;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * use
     */
    public int use;

    /**
     * tester
     */
    public String tester;

    /**
     * testTime
     */
    public long testTime;

    /**
     * deviceIndexVOS
     */
    public List<DeviceIndexVO> deviceIndexVOS;

    /**
     * errorList
     */
    public List<String> errorList;

    /**
     * factoryTime
     */
    public long factoryTime;

    /**
     * Function: 获取 reportFile
     *
     * @return String reportFile
     */
    public String getReportFile() {
        return reportFile;
    }

    /**
     * Function: 设置 reportFile
     *
     * @param reportFile The reportFile to set.
     */
    public void setReportFile(String reportFile) {
        this.reportFile = reportFile;
    }

    /**
     * Function: 获取 deviceId
     *
     * @return String deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Function: 设置 deviceId
     *
     * @param deviceId The deviceId to set.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Function: 获取 use
     *
     * @return int use
     */
    public int getUse() {
        // use is an int with default 0, so an instance whose setUse was never called reports 0.
        return use;
    }

    /**
     * Function: 设置 use
     *
     * @param use The use to set.
     */
    public void setUse(int use) {
        this.use = use;
    }

    /**
     * Function: 获取 tester
     *
     * @return String tester
     */
    public String getTester() {
        return tester;
    }

    /**
     * Function: 设置 tester
     *
     * @param tester The tester to set.
     */
    public void setTester(String tester) {
        this.tester = tester;
    }

    /**
     * Function: 获取 testTime
     *
     * @return long testTime
     */
    public long getTestTime() {
        // testTime and factoryTime are independent longs. Nothing here orders them or rejects 0 or
        // negative values.
        return testTime;
    }

    /**
     * Function: 设置 testTime
     *
     * @param testTime The testTime to set.
     */
    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    /**
     * Function: 获取 deviceIndexVOS
     *
     * @return List deviceIndexVOS
     */
    public List<DeviceIndexVO> getDeviceIndexVOS() {
        return deviceIndexVOS;
    }

    /**
     * Function: 设置 deviceIndexVOS
     *
     * @param deviceIndexVOS The deviceIndexVOS to set.
     */
    public void setDeviceIndexVOS(List<DeviceIndexVO> deviceIndexVOS) {
        // Stored as given, not copied, so the same list object is shared with whoever passed it
        // in. Null is accepted.
        this.deviceIndexVOS = deviceIndexVOS;
    }

    /**
     * Function: 获取 errorList
     *
     * @return List errorList
     */
    public List<String> getErrorList() {
        return errorList;
    }

    /**
     * Function: 设置 errorList
     *
     * @param errorList The errorList to set.
     */
    public void setErrorList(List<String> errorList) {
        // errorList likewise keeps the caller's list and may be null rather than empty.
        this.errorList = errorList;
    }

    /**
     * Function: 获取 factoryTime
     *
     * @return long factoryTime
     */
    public long getFactoryTime() {
        return factoryTime;
    }

    /**
     * Function: 设置 factoryTime
     *
     * @param factoryTime The factoryTime to set.
     */
    public void setFactoryTime(long factoryTime) {
        this.factoryTime = factoryTime;
    }

}
