/*
 * Holds a fault record reply as plain state: the outer object carries the envelope fields
 * (timestamp, error, message, path, status, statusText) and one nested FaultVODao in data, which
 * carries the fault record with its device, contract, company, user and work-list details. Neither
 * class computes anything; every getter returns the field as last set and every setter overwrites
 * it, so values stay at Java defaults (0, false or null) until set. The fault record is reached
 * only through getData(), which stays null until setData runs.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.ContractVO;
import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.bean.vo.WorkListVO;

import java.util.List;

/**
 * The envelope fields and the nested record are independent, so setting status changes neither
 * statusText nor data; code building a reply must set each field it needs.
 */
public class FaultResponseDao {
    /**
     * Stored as a raw long with no unit conversion here; it reads 0 until setTimestamp runs.
     */
    private long timestamp;//响应式的时间戳
    private String error;//错误信息
    private String message;//用户提示信息
    private String path;//请求路径
    /**
     * status and statusText are separate fields that nothing here keeps in agreement, and this
     * envelope status is distinct from FaultVODao.status, which describes the fault record itself.
     */
    private int status;//响应码
    private String statusText;//响应状态
    /**
     * Null until setData runs, so readers should check it before calling any record getter to
     * avoid a NullPointerException.
     */
    private FaultVODao data;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    /**
     * Returns the same FaultVODao instance that was stored, not a copy, so changes made through it
     * show up in this response.
     */
    public FaultVODao getData() {
        return data;
    }

    public void setData(FaultVODao data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing FaultResponseDao and code
     * outside the outer class must create one as outer.new FaultVODao(); it only stores the fault
     * record and its related objects, with no logic of its own.
     */
    public class FaultVODao{
        private String analysisDesc;//分析描述
        /**
         * analysisExecutor holds an id while analysisExecutorName and analysisExecutorPhone hold
         * display values; all three are set separately and nothing here checks that they describe
         * the same person.
         */
        private String analysisExecutor;//分析审批人的UserId
        private String analysisExecutorName;//分析人名字
        private String analysisExecutorPhone;//分析人电话
        private long analysisTime;//分析日期
        /**
         * Related objects such as companyVO, contractVO and userInfoVO are stored by reference and
         * each reads null until its own setter runs.
         */
        private CompanyVO companyVO;
        /**
         * contractId and contractName are stored apart from contractVO, so setting either of them
         * leaves contractVO unchanged.
         */
        private String contractId;//合同编号
        private String contractName;//合同名称
        private ContractVO contractVO;
        /**
         * createType is a numeric code and createTypeDesc its text; they are set separately and a
         * change to one does not update the other. The same holds for faultType with
         * faultTypeDesc, regionCode with regionCodeDesc and status with statusName.
         */
        private int createType;
        private String createTypeDesc;
        private String deviceDesc;//设备描述
        /**
         * deviceDetailVO holds one device and deviceDetailVOs a list; they are independent fields,
         * so filling one leaves the other null.
         */
        private DeviceDetailVO deviceDetailVO;
        private List<DeviceDetailVO> deviceDetailVOs;
        private String deviceId;//设备号
        private int deviceType;//设备类型
        private String deviceUser;//客户职工号
        private String deviceUserName;//客户名称
        /**
         * startTime and endTime, like pageNo and pageSize, are plain numbers with no check that
         * start precedes end or that page values are positive.
         */
        private long endTime;
        private String executor;//客服人员的UserId
        /**
         * Defaults to false when never set; its reader is isFailure rather than getFailure,
         * following the boolean getter naming.
         */
        private boolean failure;//是否立即现场服务
        private String failureDesc;//失效描述
        private String failureExecutor;//失效核审人
        private long failureTime;//失效开始日期
        private String faultExecutor;//故障处理客服人员的UserId
        private String faultId;//故障编号
        private int faultType;
        private String faultTypeDesc;
        private String materielId;//物料编号
        private int pageNo;
        private int pageSize;
        private int regionCode;//区域
        private String regionCodeDesc;
        private String reportError;//故障描述
        private String spareId;//备件编号
        private long startTime;
        /**
         * State code of the fault record, distinct from the outer envelope status; statusName
         * holds its text.
         */
        private int status;//状态
        private String statusName;
        private long time;//故障报修时间
        private UserInfoVO userInfoVO;
        private String workId;//工作单号
        /**
         * Work entries linked to this fault; null until setWorkListVO runs.
         */
        private List<WorkListVO> workListVO;

        public int getFaultType() {
            return faultType;
        }

        public void setFaultType(int faultType) {
            this.faultType = faultType;
        }

        public String getFaultTypeDesc() {
            return faultTypeDesc;
        }

        public void setFaultTypeDesc(String faultTypeDesc) {
            this.faultTypeDesc = faultTypeDesc;
        }

        public ContractVO getContractVO() {
            return contractVO;
        }

        public void setContractVO(ContractVO contractVO) {
            this.contractVO = contractVO;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * record.
         */
        public List<DeviceDetailVO> getDeviceDetailVOs() {
            return deviceDetailVOs;
        }

        public void setDeviceDetailVOs(List<DeviceDetailVO> deviceDetailVOs) {
            this.deviceDetailVOs = deviceDetailVOs;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public String getCreateTypeDesc() {
            return createTypeDesc;
        }

        public void setCreateTypeDesc(String createTypeDesc) {
            this.createTypeDesc = createTypeDesc;
        }

        public int getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(int regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionCodeDesc() {
            return regionCodeDesc;
        }

        public void setRegionCodeDesc(String regionCodeDesc) {
            this.regionCodeDesc = regionCodeDesc;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public UserInfoVO getUserInfoVO() {
            return userInfoVO;
        }

        public void setUserInfoVO(UserInfoVO userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getDeviceUser() {
            return deviceUser;
        }

        public void setDeviceUser(String deviceUser) {
            this.deviceUser = deviceUser;
        }

        public String getDeviceUserName() {
            return deviceUserName;
        }

        public void setDeviceUserName(String deviceUserName) {
            this.deviceUserName = deviceUserName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceDesc() {
            return deviceDesc;
        }

        public void setDeviceDesc(String deviceDesc) {
            this.deviceDesc = deviceDesc;
        }

        public String getSpareId() {
            return spareId;
        }

        public void setSpareId(String spareId) {
            this.spareId = spareId;
        }

        public String getMaterielId() {
            return materielId;
        }

        public void setMaterielId(String materielId) {
            this.materielId = materielId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CompanyVO getCompanyVO() {
            return companyVO;
        }

        public void setCompanyVO(CompanyVO companyVO) {
            this.companyVO = companyVO;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getReportError() {
            return reportError;
        }

        public void setReportError(String reportError) {
            this.reportError = reportError;
        }

        public String getExecutor() {
            return executor;
        }

        public void setExecutor(String executor) {
            this.executor = executor;
        }

        public String getFaultExecutor() {
            return faultExecutor;
        }

        public void setFaultExecutor(String faultExecutor) {
            this.faultExecutor = faultExecutor;
        }

        public boolean isFailure() {
            return failure;
        }

        public void setFailure(boolean failure) {
            this.failure = failure;
        }

        public long getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(long failureTime) {
            this.failureTime = failureTime;
        }

        public String getFailureDesc() {
            return failureDesc;
        }

        public void setFailureDesc(String failureDesc) {
            this.failureDesc = failureDesc;
        }

        public String getFailureExecutor() {
            return failureExecutor;
        }

        public void setFailureExecutor(String failureExecutor) {
            this.failureExecutor = failureExecutor;
        }

        public long getAnalysisTime() {
            return analysisTime;
        }

        public void setAnalysisTime(long analysisTime) {
            this.analysisTime = analysisTime;
        }

        public String getAnalysisDesc() {
            return analysisDesc;
        }

        public void setAnalysisDesc(String analysisDesc) {
            this.analysisDesc = analysisDesc;
        }

        public String getAnalysisExecutor() {
            return analysisExecutor;
        }

        public void setAnalysisExecutor(String analysisExecutor) {
            this.analysisExecutor = analysisExecutor;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        /**
         * Returns the stored list by reference, not a copy; edits made by the caller are seen by
         * every later reader of this record.
         */
        public List<WorkListVO> getWorkListVO() {
            return workListVO;
        }

        public void setWorkListVO(List<WorkListVO> workListVO) {
            this.workListVO = workListVO;
        }

        public DeviceDetailVO getDeviceDetailVO() {
            return deviceDetailVO;
        }

        public void setDeviceDetailVO(DeviceDetailVO deviceDetailVO) {
            this.deviceDetailVO = deviceDetailVO;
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

        /**
         * Reads 0 when never set, which cannot be told apart from an explicit page number of 0.
         */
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

        public String getAnalysisExecutorName() {
            return analysisExecutorName;
        }

        public void setAnalysisExecutorName(String analysisExecutorName) {
            this.analysisExecutorName = analysisExecutorName;
        }

        public String getAnalysisExecutorPhone() {
            return analysisExecutorPhone;
        }

        public void setAnalysisExecutorPhone(String analysisExecutorPhone) {
            this.analysisExecutorPhone = analysisExecutorPhone;
        }
    }
}
