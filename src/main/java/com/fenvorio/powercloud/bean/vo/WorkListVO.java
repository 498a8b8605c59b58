/*
 * Mutable value object for one work-order record: private fields, each read and written through
 * its own public getter and setter pair, with no other logic. Setters store exactly what they get,
 * without checks or copies, and getters return the stored value. Reference fields such as the
 * nested device detail and the spare-part list are therefore shared with the caller. Unset String
 * and object fields stay null and numeric fields stay 0. Paging fields sit beside the record
 * fields, so one instance can carry both a record and a page request.
 */
package com.fenvorio.powercloud.bean.vo;

import java.util.List;

public class WorkListVO {
    private String checkUser;
    private String creator;
    /**
     * Nested device detail; the getter hands back the same DeviceDetailVO instance the setter
     * received, so changes made to it show through this object.
     */
    private DeviceDetailVO deviceDetailVO;
    private String deviceId;
    private String deviceUser;
    /**
     * endTime, startTime and time are longs that default to 0, so a record whose times were never
     * set reports 0 rather than null.
     */
    private long endTime;
    /**
     * Primitive int, so an unset evaluation reads as 0 and cannot be told apart from an evaluation
     * set to 0.
     */
    private int evaluation;
    private String examineNotes;
    private String executionDesc;
    private String faultId;

    private String workDesc;
    private String workId;
    /**
     * The phone and name fields are set separately from operationAd and operationOrd; no setter
     * updates any other field, so keeping them consistent is up to the caller.
     */
    private  String operationAdPhone;
    private String operationOrdPhone;
    public String getOperationAdPhone() {
        return operationAdPhone;
    }

    public void setOperationAdPhone(String operationAdPhone) {
        this.operationAdPhone = operationAdPhone;
    }

    public String getOperationOrdPhone() {
        return operationOrdPhone;
    }

    public void setOperationOrdPhone(String operationOrdPhone) {
        this.operationOrdPhone = operationOrdPhone;
    }

    private String model;
    private String operationAd;
    private String operationOrd;
    /**
     * pageNo and pageSize default to 0 until set; they are stored as given, so any value,
     * including a negative one, is kept.
     */
    private int pageNo;
    private int pageSize;
    /**
     * setSparePartList keeps the caller's list itself, not a copy, and accepts null;
     * getSparePartList then returns that same list, so adding to it changes this object.
     */
    private List<String> sparePartList;
    private long startTime;
    /**
     * status is a String, unlike the int evaluation, so unset means null; any text is accepted.
     */
    private String status;
    private String supportUser;
    private long time;


    private String operationAdName;

    public String getOperationAdName() {
        return operationAdName;
    }

    public void setOperationAdName(String operationAdName) {
        this.operationAdName = operationAdName;
    }

    public String getOperationOrdName() {
        return operationOrdName;
    }

    public void setOperationOrdName(String operationOrdName) {
        this.operationOrdName = operationOrdName;
    }

    private String operationOrdName;

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public DeviceDetailVO getDeviceDetailVO() {
        return deviceDetailVO;
    }

    public void setDeviceDetailVO(DeviceDetailVO deviceDetailVO) {
        this.deviceDetailVO = deviceDetailVO;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public String getExamineNotes() {
        return examineNotes;
    }

    public void setExamineNotes(String examineNotes) {
        this.examineNotes = examineNotes;
    }

    public String getExecutionDesc() {
        return executionDesc;
    }

    public void setExecutionDesc(String executionDesc) {
        this.executionDesc = executionDesc;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOperationAd() {
        return operationAd;
    }

    public void setOperationAd(String operationAd) {
        this.operationAd = operationAd;
    }

    public String getOperationOrd() {
        return operationOrd;
    }

    public void setOperationOrd(String operationOrd) {
        this.operationOrd = operationOrd;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getSparePartList() {
        return sparePartList;
    }

    public void setSparePartList(List<String> sparePartList) {
        this.sparePartList = sparePartList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupportUser() {
        return supportUser;
    }

    public void setSupportUser(String supportUser) {
        this.supportUser = supportUser;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

}
