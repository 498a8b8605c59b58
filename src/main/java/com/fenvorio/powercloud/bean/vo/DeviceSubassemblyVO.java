package com.fenvorio.powercloud.bean.vo;

/**
 * Describes one subassembly. The ints number, status, property and use, and the long produceTime,
 * all default to 0, so an unset field and a real zero look alike.
 */
public class DeviceSubassemblyVO {

    /**
     * subassemblyId
     */
    private String subassemblyId;

    /**
     * componentId
     */
    private String componentId;

    /**
     * subassemblyName
     */
    private String subassemblyName;

    /**
     * unit
     */
    private String unit;

    /**
     * number
     */
    private int number;

    /**
     * produceTime
     */
    private long produceTime;

    /**
     * status
     */
    private int status;

    /**
     * supplierId
     */
    private String supplierId;

    /**
     * supplierName
     */
    private String supplierName;

    /**
     * subassemblyType
     */
    private String subassemblyType;

    /**
     * batch
     */
    private String batch;

    /**
     * property
     */
    private int property;

    /**
     * propertyDesc
     */
    private String propertyDesc;

    /**
     * use
     */
    private int use;

    /**
     * Function: 获取 subassemblyId
     *
     * @return String subassemblyId
     */
    public String getSubassemblyId() {
        return subassemblyId;
    }

    /**
     * Function: 设置 subassemblyId
     *
     * @param subassemblyId The subassemblyId to set.
     */
    public void setSubassemblyId(String subassemblyId) {
        this.subassemblyId = subassemblyId;
    }

    /**
     * Function: 获取 componentId
     *
     * @return String componentId
     */
    public String getComponentId() {
        // componentId is a plain string with no link to subassemblyId, and either may be null.
        return componentId;
    }

    /**
     * Function: 设置 componentId
     *
     * @param componentId The componentId to set.
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * Function: 获取 subassemblyName
     *
     * @return String subassemblyName
     */
    public String getSubassemblyName() {
        return subassemblyName;
    }

    /**
     * Function: 设置 subassemblyName
     *
     * @param subassemblyName The subassemblyName to set.
     */
    public void setSubassemblyName(String subassemblyName) {
        this.subassemblyName = subassemblyName;
    }

    /**
     * Function: 获取 unit
     *
     * @return String unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Function: 设置 unit
     *
     * @param unit The unit to set.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Function: 获取 number
     *
     * @return int number
     */
    public int getNumber() {
        // number is an int, so it holds at most 2147483647. Nothing here rejects negative counts.
        return number;
    }

    /**
     * Function: 设置 number
     *
     * @param number The number to set.
     */
    public void setNumber(int number) {
        this.number = number;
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
        // supplierId and supplierName are independent. Setting one leaves the other unchanged, so
        // the two can disagree.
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
     * Function: 获取 supplierName
     *
     * @return String supplierName
     */
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Function: 设置 supplierName
     *
     * @param supplierName The supplierName to set.
     */
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Function: 获取 subassemblyType
     *
     * @return String subassemblyType
     */
    public String getSubassemblyType() {
        return subassemblyType;
    }

    /**
     * Function: 设置 subassemblyType
     *
     * @param subassemblyType The subassemblyType to set.
     */
    public void setSubassemblyType(String subassemblyType) {
        this.subassemblyType = subassemblyType;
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
     * Function: 获取 property
     *
     * @return int property
     */
    public int getProperty() {
        // property and propertyDesc are set separately. Nothing here keeps the description in step
        // with the code, so whoever sets one must also set the other.
        return property;
    }

    /**
     * Function: 设置 property
     *
     * @param property The property to set.
     */
    public void setProperty(int property) {
        this.property = property;
    }

    /**
     * Function: 获取 propertyDesc
     *
     * @return String propertyDesc
     */
    public String getPropertyDesc() {
        return propertyDesc;
    }

    /**
     * Function: 设置 propertyDesc
     *
     * @param propertyDesc The propertyDesc to set.
     */
    public void setPropertyDesc(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    /**
     * Function: 获取 status
     *
     * @return int status
     */
    public int getStatus() {
        // status is an int here, whereas SparePartVO keeps its status as a String, so copying
        // between them needs a conversion.
        return status;
    }

    /**
     * Function: 设置 status
     *
     * @param status The status to set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Function: 获取 use
     *
     * @return int use
     */
    public int getUse() {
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
}
