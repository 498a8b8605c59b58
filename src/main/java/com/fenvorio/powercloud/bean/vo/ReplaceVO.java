package com.fenvorio.powercloud.bean.vo;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is non-transient, so default Java serialization writes
 * all of them. Adding or removing a field changes the serialized form.
 */
public class ReplaceVO implements Serializable {

    /**
     * replaceId
     */
    private String replaceId;

    /**
     * replaceTime
     */
    private long replaceTime;

    /**
     * deviceUser
     */
    private String deviceUser;

    /**
     * deviceId
     */
    private String deviceId;

    /**
     * deviceType
     */
    private String deviceType;

    /**
     * spareType
     */
    private String spareType;

    /**
     * operationUser
     */
    private String operationUser;

    /**
     * componentId
     */
    private String componentId;

    /**
     * componentName
     */
    private String componentName;

    /**
     * reason
     */
    private String reason;

    /**
     * oldSparePart
     */
    private SparePartVO oldSparePart;
    
    /**
     * newSparePart
     */
    private SparePartVO newSparePart;

    /**
     * newSpareId
     */
    private String newSpareId;

    /**
     * oldSpareId
     */
    private String oldSpareId;

    private String applyId;

    private int use;

    /**
     * Function: 获取 applyId
     *
     * @return String applyId
     */
    public String getApplyId() {
        // applyId is not linked to replaceId. Both are free strings that read null until set.
        return applyId;
    }

    /**
     * Function: 设置 applyId
     *
     * @param applyId The applyId to set.
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Function: 获取 componentId
     *
     * @return String componentId
     */
    public String getComponentId() {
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
     * Function: 获取 componentName
     *
     * @return String componentName
     */
    public String getComponentName() {
        // componentName is not looked up from componentId, and each is set separately.
        return componentName;
    }

    /**
     * Function: 设置 componentName
     *
     * @param componentName The componentName to set.
     */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Function: 获取 newSparePart
     *
     * @return SparePartVO newSparePart
     */
    public SparePartVO getNewSparePart() {
        // newSparePart and newSpareId are separate fields. Setting the object does not update the
        // id, so the two can name different parts.
        return newSparePart;
    }

    /**
     * Function: 设置 newSparePart
     *
     * @param newSparePart The newSparePart to set.
     */
    public void setNewSparePart(SparePartVO newSparePart) {
        this.newSparePart = newSparePart;
    }

    /**
     * Function: 获取 oldSparePart
     *
     * @return SparePartVO oldSparePart
     */
    public SparePartVO getOldSparePart() {
        // oldSparePart and oldSpareId follow the same rule, and neither is filled from the other.
        return oldSparePart;
    }

    /**
     * Function: 设置 oldSparePart
     *
     * @param oldSparePart The oldSparePart to set.
     */
    public void setOldSparePart(SparePartVO oldSparePart) {
        this.oldSparePart = oldSparePart;
    }

    /**
     * Function: 获取 replaceId
     *
     * @return String replaceId
     */
    public String getReplaceId() {
        return replaceId;
    }

    /**
     * Function: 设置 replaceId
     *
     * @param replaceId The replaceId to set.
     */
    public void setReplaceId(String replaceId) {
        this.replaceId = replaceId;
    }

    /**
     * Function: 获取 replaceTime
     *
     * @return long replaceTime
     */
    public long getReplaceTime() {
        return replaceTime;
    }

    /**
     * Function: 设置 replaceTime
     *
     * @param replaceTime The replaceTime to set.
     */
    public void setReplaceTime(long replaceTime) {
        this.replaceTime = replaceTime;
    }

    /**
     * Function: 获取 deviceUser
     *
     * @return String deviceUser
     */
    public String getDeviceUser() {
        return deviceUser;
    }

    /**
     * Function: 设置 deviceUser
     *
     * @param deviceUser The deviceUser to set.
     */
    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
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
     * Function: 获取 deviceType
     *
     * @return String deviceType
     */
    public String getDeviceType() {
        // deviceType is a String here but an int in FaultVO, so moving the value between them
        // needs a conversion.
        return deviceType;
    }

    /**
     * Function: 设置 deviceType
     *
     * @param deviceType The deviceType to set.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Function: 获取 spareType
     *
     * @return String spareType
     */
    public String getSpareType() {
        // spareType here is independent of the spareType held inside either SparePartVO. Nothing
        // keeps them equal.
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
     * Function: 获取 operationUser
     *
     * @return String operationUser
     */
    public String getOperationUser() {
        return operationUser;
    }

    /**
     * Function: 设置 operationUser
     *
     * @param operationUser The operationUser to set.
     */
    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }

    /**
     * Function: 获取 reason
     *
     * @return String reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * Function: 设置 reason
     *
     * @param reason The reason to set.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Function: 获取 newSpareId
     *
     * @return String newSpareId
     */
    public String getNewSpareId() {
        return newSpareId;
    }

    /**
     * Function: 设置 newSpareId
     *
     * @param newSpareId The newSpareId to set.
     */
    public void setNewSpareId(String newSpareId) {
        this.newSpareId = newSpareId;
    }

    /**
     * Function: 获取 oldSpareId
     *
     * @return String oldSpareId
     */
    public String getOldSpareId() {
        return oldSpareId;
    }

    /**
     * Function: 设置 oldSpareId
     *
     * @param oldSpareId The oldSpareId to set.
     */
    public void setOldSpareId(String oldSpareId) {
        this.oldSpareId = oldSpareId;
    }

    /**
     * Function: 获取 use
     *
     * @return int use
     */
    public int getUse() {
        // use is an int that reads 0 until set, so an unset value and a real 0 look the same.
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
