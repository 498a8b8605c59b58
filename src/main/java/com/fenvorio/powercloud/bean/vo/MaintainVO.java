package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * One maintenance (operation) record: ids, company, type, examine status, descriptions, times (epoch ms), contracts, work lists and devices.
 */
public class MaintainVO {

    private String id;
    private String companyId;
    private String companyName;
    private CompanyVO company;
    private int maintainType;
    private String maintainTypeDesc;
    private int examineStatus;
    private String examineStatusDesc;
    private String operationOrdName;
    private String reviseDesc;
    private long createTime;
    private long startTime;
    private long endTime;
    private List<ContractVO> contracts;
    private List<WorkListVO> workLists;
    private List<DeviceBasicVO> deviceBasicVOList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public CompanyVO getCompany() {
        return company;
    }

    public void setCompany(CompanyVO company) {
        this.company = company;
    }

    public int getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(int maintainType) {
        this.maintainType = maintainType;
    }

    public String getMaintainTypeDesc() {
        return maintainTypeDesc;
    }

    public void setMaintainTypeDesc(String maintainTypeDesc) {
        this.maintainTypeDesc = maintainTypeDesc;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getExamineStatusDesc() {
        return examineStatusDesc;
    }

    public void setExamineStatusDesc(String examineStatusDesc) {
        this.examineStatusDesc = examineStatusDesc;
    }

    public String getOperationOrdName() {
        return operationOrdName;
    }

    public void setOperationOrdName(String operationOrdName) {
        this.operationOrdName = operationOrdName;
    }

    public String getReviseDesc() {
        return reviseDesc;
    }

    public void setReviseDesc(String reviseDesc) {
        this.reviseDesc = reviseDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<ContractVO> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractVO> contracts) {
        this.contracts = contracts;
    }

    public List<WorkListVO> getWorkLists() {
        return workLists;
    }

    public void setWorkLists(List<WorkListVO> workLists) {
        this.workLists = workLists;
    }

    public List<DeviceBasicVO> getDeviceBasicVOList() {
        return deviceBasicVOList;
    }

    public void setDeviceBasicVOList(List<DeviceBasicVO> deviceBasicVOList) {
        this.deviceBasicVOList = deviceBasicVOList;
    }
}
