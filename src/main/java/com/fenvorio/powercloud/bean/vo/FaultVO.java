package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * Holds one fault record together with query inputs such as startTime, endTime, pageNo and
 * pageSize. Every setter only assigns, so no field is checked or derived from another.
 */
public class FaultVO {

    /**
     * faultTypeDesc
     */
    private String faultTypeDesc;

    /**
     * faultType
     */
    private int faultType;

    /**
     * userInfoVO
     */
    private UserInfoVO userInfoVO;

    /**
     * createType
     */
    private int createType;

    /**
     * createTypeDesc
     */
    private String createTypeDesc;

    /**
     * regionCode
     */
    private int regionCode;

    /**
     * regionCodeDesc
     */
    private String regionCodeDesc;

    private CompanyVO companyVO;

    /**
     * analysisExecutorName
     */
    private String analysisExecutorName;

    /**
     * analysisExecutorPhone
     */
    private String analysisExecutorPhone;

    /**
     * workListVO
     */
    private WorkListVO workListVO;

    /**
     * failureDesc
     */
    private String failureDesc;

    /**
     * faultExecutor
     */
    private String faultExecutor;

    /**
     * deviceDetailVO
     */
    private DeviceDetailVO deviceDetailVO;

    /**
     * deviceDetailVOs
     */
    private List<DeviceDetailVO> deviceDetailVOs;

    /**
     * faultId
     */
    private String faultId;

    /**
     * time
     */
    private long time;

    /**
     * deviceUser
     */
    private String deviceUser;

    /**
     * deviceUserName
     */
    private String deviceUserName;

    /**
     * deviceType
     */
    private int deviceType;

    /**
     * deviceId
     */
    private String deviceId;

    /**
     * deviceDesc
     */
    private String deviceDesc;

    /**
     * spareId
     */
    private String spareId;

    /**
     * materielId
     */
    private String materielId;

    /**
     * status
     */
    private int status;

    /**
     * statusName
     */
    private String statusName;

    /**
     * reportError
     */
    private String reportError;

    /**
     * executor
     */
    private String executor;



    /**
     * failure
     */
    private boolean failure;

    /**
     * failureTime
     */
    private long failureTime;

    /**
     * failureExecutor
     */
    private String failureExecutor;

    /**
     * analysisTime
     */
    private long analysisTime;

    /**
     * analysisDesc
     */
    private String analysisDesc;

    /**
     * analysisExecutor
     */
    private String analysisExecutor;

    /**
     * workId
     */
    private String workId;

    /**
     * startTime
     */
    private long startTime;

    /**
     * endTime
     */
    private long endTime;

    /**
     * pageNo
     */
    private int pageNo;

    /**
     * pageSize
     */
    private int pageSize;

    /**
     * Function: 获取 faultType
     *
     * @return int faultType
     */
    public int getFaultType() {
        // faultType and faultTypeDesc are stored separately. setFaultType does not update the
        // description, so set both together to keep them consistent.
        return faultType;
    }

    /**
     * Function: 设置 faultType
     *
     * @param faultType The faultType to set.
     */
    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    /**
     * Function: 获取 faultTypeDesc
     *
     * @return String faultTypeDesc
     */
    public String getFaultTypeDesc() {
        return faultTypeDesc;
    }

    /**
     * Function: 设置 faultTypeDesc
     *
     * @param faultTypeDesc The faultTypeDesc to set.
     */
    public void setFaultTypeDesc(String faultTypeDesc) {
        this.faultTypeDesc = faultTypeDesc;
    }

    /**
     * Function: 获取 companyVO
     *
     * @return CompanyVO companyVO
     */
    public CompanyVO getCompanyVO() {
        // companyVO, userInfoVO, workListVO and the device detail objects are held by reference
        // and start as null.
        return companyVO;
    }

    /**
     * Function: 设置 companyVO
     *
     * @param companyVO The companyVO to set.
     */
    public void setCompanyVO(CompanyVO companyVO) {
        this.companyVO = companyVO;
    }

    /**
     * Function: 获取 deviceDetailVOs
     *
     * @return List deviceDetailVOs
     */
    public List<DeviceDetailVO> getDeviceDetailVOs() {
        // deviceDetailVOs is kept as given, not copied, and is separate from the single
        // deviceDetailVO. Setting one leaves the other untouched.
        return deviceDetailVOs;
    }

    /**
     * Function: 设置 deviceDetailVOs
     *
     * @param deviceDetailVOs The deviceDetailVOs to set.
     */
    public void setDeviceDetailVOs(List<DeviceDetailVO> deviceDetailVOs) {
        this.deviceDetailVOs = deviceDetailVOs;
    }

    /**
     * Function: 获取 userInfoVO
     *
     * @return UserInfoVO userInfoVO
     */
    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * Function: 设置 userInfoVO
     *
     * @param userInfoVO The userInfoVO to set.
     */
    public void setUserInfoVO(UserInfoVO userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    /**
     * Function: 获取 createType
     *
     * @return int createType
     */
    public int getCreateType() {
        // createType and createTypeDesc follow the same rule: the int and its text are independent
        // fields.
        return createType;
    }

    /**
     * Function: 设置 createType
     *
     * @param createType The createType to set.
     */
    public void setCreateType(int createType) {
        this.createType = createType;
    }

    /**
     * Function: 获取 createTypeDesc
     *
     * @return String createTypeDesc
     */
    public String getCreateTypeDesc() {
        return createTypeDesc;
    }

    /**
     * Function: 设置 createTypeDesc
     *
     * @param createTypeDesc The createTypeDesc to set.
     */
    public void setCreateTypeDesc(String createTypeDesc) {
        this.createTypeDesc = createTypeDesc;
    }

    /**
     * Function: 获取 regionCode
     *
     * @return int regionCode
     */
    public int getRegionCode() {
        // regionCode is an int, so leading zeros cannot survive. Text such as 007 would be stored
        // as 7.
        return regionCode;
    }

    /**
     * Function: 设置 regionCode
     *
     * @param regionCode The regionCode to set.
     */
    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Function: 获取 regionCodeDesc
     *
     * @return String regionCodeDesc
     */
    public String getRegionCodeDesc() {
        // regionCodeDesc is not filled from regionCode here and stays null until set.
        return regionCodeDesc;
    }

    /**
     * Function: 设置 regionCodeDesc
     *
     * @param regionCodeDesc The regionCodeDesc to set.
     */
    public void setRegionCodeDesc(String regionCodeDesc) {
        this.regionCodeDesc = regionCodeDesc;
    }

    /**
     * Function: 获取 analysisExecutorName
     *
     * @return String analysisExecutorName
     */
    public String getAnalysisExecutorName() {
        return analysisExecutorName;
    }

    /**
     * Function: 设置 analysisExecutorName
     *
     * @param analysisExecutorName The analysisExecutorName to set.
     */
    public void setAnalysisExecutorName(String analysisExecutorName) {
        this.analysisExecutorName = analysisExecutorName;
    }

    /**
     * Function: 获取 analysisExecutorPhone
     *
     * @return String analysisExecutorPhone
     */
    public String getAnalysisExecutorPhone() {
        // analysisExecutorName and analysisExecutorPhone are stored apart from analysisExecutor.
        // Nothing here derives them from it.
        return analysisExecutorPhone;
    }

    /**
     * Function: 设置 analysisExecutorPhone
     *
     * @param analysisExecutorPhone The analysisExecutorPhone to set.
     */
    public void setAnalysisExecutorPhone(String analysisExecutorPhone) {
        this.analysisExecutorPhone = analysisExecutorPhone;
    }

    /**
     * Function: 获取 workListVO
     *
     * @return WorkListVO workListVO
     */
    public WorkListVO getWorkListVO() {
        return workListVO;
    }

    /**
     * Function: 设置 workListVO
     *
     * @param workListVO The workListVO to set.
     */
    public void setWorkListVO(WorkListVO workListVO) {
        this.workListVO = workListVO;
    }

    /**
     * Function: 获取 deviceDetailVO
     *
     * @return DeviceDetailVO deviceDetailVO
     */
    public DeviceDetailVO getDeviceDetailVO() {
        // deviceDetailVO does not have to match any element of deviceDetailVOs, because nothing
        // here links them.
        return deviceDetailVO;
    }

    /**
     * Function: 设置 deviceDetailVO
     *
     * @param deviceDetailVO The deviceDetailVO to set.
     */
    public void setDeviceDetailVO(DeviceDetailVO deviceDetailVO) {
        this.deviceDetailVO = deviceDetailVO;
    }

    /**
     * Function: 获取 faultId
     *
     * @return String faultId
     */
    public String getFaultId() {
        // faultId is a plain string. Nothing here checks it for null or duplicates.
        return faultId;
    }

    /**
     * Function: 设置 faultId
     *
     * @param faultId The faultId to set.
     */
    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    /**
     * Function: 获取 time
     *
     * @return long time
     */
    public long getTime() {
        return time;
    }

    /**
     * Function: 设置 time
     *
     * @param time The time to set.
     */
    public void setTime(long time) {
        this.time = time;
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
     * Function: 获取 deviceUserName
     *
     * @return String deviceUserName
     */
    public String getDeviceUserName() {
        return deviceUserName;
    }

    /**
     * Function: 设置 deviceUserName
     *
     * @param deviceUserName The deviceUserName to set.
     */
    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    /**
     * Function: 获取 deviceType
     *
     * @return int deviceType
     */
    public int getDeviceType() {
        // deviceType is an int here but a String in ReplaceVO, so copying between the two needs an
        // explicit conversion.
        return deviceType;
    }

    /**
     * Function: 设置 deviceType
     *
     * @param deviceType The deviceType to set.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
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
     * Function: 获取 deviceDesc
     *
     * @return String deviceDesc
     */
    public String getDeviceDesc() {
        return deviceDesc;
    }

    /**
     * Function: 设置 deviceDesc
     *
     * @param deviceDesc The deviceDesc to set.
     */
    public void setDeviceDesc(String deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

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
     * Function: 获取 materielId
     *
     * @return String materielId
     */
    public String getMaterielId() {
        return materielId;
    }

    /**
     * Function: 设置 materielId
     *
     * @param materielId The materielId to set.
     */
    public void setMaterielId(String materielId) {
        this.materielId = materielId;
    }

    /**
     * Function: 获取 status
     *
     * @return int status
     */
    public int getStatus() {
        // status and statusName are independent. A status of 0 is also what an unset field reads.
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
     * Function: 获取 statusName
     *
     * @return String statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * Function: 设置 statusName
     *
     * @param statusName The statusName to set.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Function: 获取 reportError
     *
     * @return String reportError
     */
    public String getReportError() {
        return reportError;
    }

    /**
     * Function: 设置 reportError
     *
     * @param reportError The reportError to set.
     */
    public void setReportError(String reportError) {
        this.reportError = reportError;
    }

    /**
     * Function: 获取 executor
     *
     * @return String executor
     */
    public String getExecutor() {
        // executor, faultExecutor, failureExecutor and analysisExecutor are four separate strings.
        // Setting one leaves the others as they were.
        return executor;
    }

    /**
     * Function: 设置 executor
     *
     * @param executor The executor to set.
     */
    public void setExecutor(String executor) {
        this.executor = executor;
    }

    /**
     * Function: 获取 faultExecutor
     *
     * @return String faultExecutor
     */
    public String getFaultExecutor() {
        return faultExecutor;
    }

    /**
     * Function: 设置 faultExecutor
     *
     * @param faultExecutor The faultExecutor to set.
     */
    public void setFaultExecutor(String faultExecutor) {
        this.faultExecutor = faultExecutor;
    }

    /**
     * Function: 获取 failure
     *
     * @return boolean failure
     */
    public boolean isFailure() {
        // failure is a primitive boolean, so it is false until set and cannot hold an unknown
        // state.
        return failure;
    }

    /**
     * Function: 设置 failure
     *
     * @param failure The failure to set.
     */
    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    /**
     * Function: 获取 failureTime
     *
     * @return long failureTime
     */
    public long getFailureTime() {
        // failureTime, analysisTime and time default to 0. Nothing here checks them against each
        // other.
        return failureTime;
    }

    /**
     * Function: 设置 failureTime
     *
     * @param failureTime The failureTime to set.
     */
    public void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
    }

    /**
     * Function: 获取 failureDesc
     *
     * @return String failureDesc
     */
    public String getFailureDesc() {
        return failureDesc;
    }

    /**
     * Function: 设置 failureDesc
     *
     * @param failureDesc The failureDesc to set.
     */
    public void setFailureDesc(String failureDesc) {
        this.failureDesc = failureDesc;
    }

    /**
     * Function: 获取 failureExecutor
     *
     * @return String failureExecutor
     */
    public String getFailureExecutor() {
        return failureExecutor;
    }

    /**
     * Function: 设置 failureExecutor
     *
     * @param failureExecutor The failureExecutor to set.
     */
    public void setFailureExecutor(String failureExecutor) {
        this.failureExecutor = failureExecutor;
    }

    /**
     * Function: 获取 analysisTime
     *
     * @return long analysisTime
     */
    public long getAnalysisTime() {
        return analysisTime;
    }

    /**
     * Function: 设置 analysisTime
     *
     * @param analysisTime The analysisTime to set.
     */
    public void setAnalysisTime(long analysisTime) {
        this.analysisTime = analysisTime;
    }

    /**
     * Function: 获取 analysisDesc
     *
     * @return String analysisDesc
     */
    public String getAnalysisDesc() {
        return analysisDesc;
    }

    /**
     * Function: 设置 analysisDesc
     *
     * @param analysisDesc The analysisDesc to set.
     */
    public void setAnalysisDesc(String analysisDesc) {
        this.analysisDesc = analysisDesc;
    }

    /**
     * Function: 获取 analysisExecutor
     *
     * @return String analysisExecutor
     */
    public String getAnalysisExecutor() {
        return analysisExecutor;
    }

    /**
     * Function: 设置 analysisExecutor
     *
     * @param analysisExecutor The analysisExecutor to set.
     */
    public void setAnalysisExecutor(String analysisExecutor) {
        this.analysisExecutor = analysisExecutor;
    }

    /**
     * Function: 获取 workId
     *
     * @return String workId
     */
    public String getWorkId() {
        // workId is stored apart from workListVO. Nothing here ensures they refer to the same work
        // list.
        return workId;
    }

    /**
     * Function: 设置 workId
     *
     * @param workId The workId to set.
     */
    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /**
     * Function: 获取 startTime
     *
     * @return long startTime
     */
    public long getStartTime() {
        // startTime and endTime are not checked for order, so an endTime below startTime is stored
        // as given.
        return startTime;
    }

    /**
     * Function: 设置 startTime
     *
     * @param startTime The startTime to set.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Function: 获取 endTime
     *
     * @return long endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Function: 设置 endTime
     *
     * @param endTime The endTime to set.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Function: 获取 pageNo
     *
     * @return int pageNo
     */
    public int getPageNo() {
        // pageNo and pageSize read 0 until set. Nothing here supplies defaults or rejects negative
        // values.
        return pageNo;
    }

    /**
     * Function: 设置 pageNo
     *
     * @param pageNo The pageNo to set.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Function: 获取 pageSize
     *
     * @return int pageSize
     */
    public int getPageSize() {
        // pageSize is an int, so multiplying it by pageNo can overflow. For example, 100000 *
        // 100000 exceeds 2147483647.
        return pageSize;
    }

    /**
     * Function: 设置 pageSize
     *
     * @param pageSize The pageSize to set.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
