package com.fenvorio.powercloud.bean.vo;

import java.io.Serializable;

/**
 * No field is checked. produceTime and physicalNumber read 0 and the strings read null until set.
 */
public class SparePartVO implements Serializable {

    /**
     * spareId
     */
    private String spareId;

    /**
     * deviceId
     */
    private String deviceId;

    /**
     * spareName
     */
    private String spareName;

    /**
     * produceTime
     */
    private long produceTime;

    /**
     * supplierId
     */
    private String supplierId;

    /**
     * spareType
     */
    private String spareType;

    /**
     * batch
     */
    private String batch;

    /**
     * physicalNumber
     */
    private int physicalNumber;

    /**
     * status
     */
    private String status;

    /**
     * deviceModel
     */
    private String deviceModel;

    /**
     * Function: 获取 spareId
     *
     * @return String spareId
     */
    public String getSpareId() {
        return spareId;
    }

    /**
     * Function: 设置 spareId
     *
     * @param spareId The spareId to set.
     */
    public void setSpareId(String spareId) {
        this.spareId = spareId;
    }

    /**
     * Function: 获取 deviceId
     *
     * @return String deviceId
     */
    public String getDeviceId() {
        // deviceId is a plain string. Nothing here checks that it names an existing device.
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
     * Function: 获取 spareName
     *
     * @return String spareName
     */
    public String getSpareName() {
        return spareName;
    }

    /**
     * Function: 设置 spareName
     *
     * @param spareName The spareName to set.
     */
    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    /**
     * Function: 获取 produceTime
     *
     * @return long produceTime
     */
    public long getProduceTime() {
        return produceTime;
    }

    /**
     * Function: 设置 produceTime
     *
     * @param produceTime The produceTime to set.
     */
    public void setProduceTime(long produceTime) {
        this.produceTime = produceTime;
    }

    /**
     * Function: 获取 supplierId
     *
     * @return String supplierId
     */
    public String getSupplierId() {
        return supplierId;
    }

    /**
     * Function: 设置 supplierId
     *
     * @param supplierId The supplierId to set.
     */
    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Function: 获取 spareType
     *
     * @return String spareType
     */
    public String getSpareType() {
        return spareType;
    }

    /**
     * Function: 设置 spareType
     *
     * @param spareType The spareType to set.
     */
    public void setSpareType(String spareType) {
        this.spareType = spareType;
    }

    /**
     * Function: 获取 batch
     *
     * @return String batch
     */
    public String getBatch() {
        return batch;
    }

    /**
     * Function: 设置 batch
     *
     * @param batch The batch to set.
     */
    public void setBatch(String batch) {
        this.batch = batch;
    }

    /**
     * Function: 获取 physicalNumber
     *
     * @return int physicalNumber
     */
    public int getPhysicalNumber() {
        // physicalNumber is an int with a maximum of 2147483647. Nothing here rejects negative
        // values.
        return physicalNumber;
    }

    /**
     * Function: 设置 physicalNumber
     *
     * @param physicalNumber The physicalNumber to set.
     */
    public void setPhysicalNumber(int physicalNumber) {
        this.physicalNumber = physicalNumber;
    }

    /**
     * Function: 获取 status
     *
     * @return String status
     */
    public String getStatus() {
        // status is a String here, while DeviceSubassemblyVO and FaultVO keep status as an int, so
        // values need conversion when copied across.
        return status;
    }

    /**
     * Function: 设置 status
     *
     * @param status The status to set.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Function: 获取 deviceModel
     *
     * @return String deviceModel
     */
    public String getDeviceModel() {
        // deviceModel and spareType are independent strings, and no link between them is enforced
        // here.
        return deviceModel;
    }

    /**
     * Function: 设置 deviceModel
     *
     * @param deviceModel The deviceModel to set.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

}
