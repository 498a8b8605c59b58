/*
 * Holds a work order reply: an int status and statusText plus one CurrentWorkListDao in data that
 * carries the work order with its device, fault, company, maintenance, logistics, operator, spare
 * part and evaluation details. No method computes anything; every getter returns the field as last
 * set, so unset numbers read 0, over reads false and objects and lists read null. The work order
 * is reached through getData(), which stays null until setData runs.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.CompleteLogisticsVO;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceDetailVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.bean.vo.OperationAdVO;
import com.fenvorio.powercloud.bean.vo.OperationOrdVO;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.bean.vo.WorklistEvaluateVO;

import java.util.List;

/**
 * The envelope status is an int while the work order's own status is a String; the two are
 * separate and nothing here converts between them.
 */
public class WorkListResponseDao {
    private int status;
    private String statusText;
    /**
     * Null until setData runs, so check it before calling any work order getter to avoid a
     * NullPointerException.
     */
    private CurrentWorkListDao data;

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

    public CurrentWorkListDao getData() {
        return data;
    }

    public void setData(CurrentWorkListDao data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing WorkListResponseDao and
     * outside code must build one as outer.new CurrentWorkListDao().
     */
    public class CurrentWorkListDao{
        /**
         * area is a numeric code and areaDesc its text; like status with statusName, each pair is
         * set separately and nothing keeps the two in step.
         */
        private int area;
        private String areaDesc;
        private String checkUser;
        private CompanyVO companyVO;
        private CompleteLogisticsVO completeLogisticsVO;
        private String creator;//操作员ID
        /**
         * deviceBasicVOS holds a list and deviceDetailVO a single object, while deviceId and
         * deviceIdName are stored apart from both, so setting one leaves the others unchanged.
         */
        private List<DeviceBasicVO> deviceBasicVOS;
        private DeviceDetailVO deviceDetailVO;
        private String deviceId;
        private String deviceIdName;
        private String deviceUser;
        private String deviceUserName;
        /**
         * A plain int stored next to workListEvaluateVO; setting one does not change the other.
         */
        private int evaluation;
        private String examineNotes;
        private String executionDesc;//执行描述
        /**
         * faultId and faultVO are stored independently, so the id matches nothing inside faultVO
         * unless the caller keeps them aligned.
         */
        private String faultId;
        private FaultVO faultVO;
        /**
         * Reads 0 until set, as does time, and nothing here checks that it comes after time.
         */
        private long finishTime;//完结时间
        private MaintainVO maintainVO;
        private String model;
        /**
         * Each operator role, operationAd and operationOrd, appears as an id, a name, a phone and
         * a value object, all four set separately with no link between them.
         */
        private String operationAd;
        private String operationAdName;
        private String operationAdPhone;
        private OperationAdVO operationAdVO;
        private String operationOrd;
        private String operationOrdName;
        private String operationOrdPhone;
        private OperationOrdVO operationOrdVO;
        /**
         * Defaults to false; it is read through isOver rather than getOver, following the boolean
         * getter naming.
         */
        private boolean over;
        private String photoUrl;
        /**
         * sparePartId is a single value, sparePartList a list of String and sparePartsList a list
         * of ReplaceVO; the two list names differ by one letter but hold different element types,
         * so pick the getter by element type.
         */
        private String sparePartId;//备件编号
        private List<String> sparePartList;
        private List<ReplaceVO> sparePartsList;
        private String spareRefundOrder;
        private String status;//状态
        private String statusName;
        private String supportUser;
        private long time;//工单创建时间
        private String workDesc;//工单描述
        private String workId;//工单编号
        /**
         * The field is spelled workListEvaluateVO but its accessors are getWorklistEvaluateVO and
         * setWorklistEvaluateVO with a lower-case l, so code matching by name sees
         * worklistEvaluateVO through the accessors and workListEvaluateVO through the field.
         */
        private WorklistEvaluateVO workListEvaluateVO;
        private int workType;

        /**
         * Returns the stored list itself, not a copy, so edits through it change this work order.
         */
        public List<ReplaceVO> getSparePartsList() {
            return sparePartsList;
        }

        public void setSparePartsList(List<ReplaceVO> sparePartsList) {
            this.sparePartsList = sparePartsList;
        }

        public String getOperationOrdPhone() {
            return operationOrdPhone;
        }

        public void setOperationOrdPhone(String operationOrdPhone) {
            this.operationOrdPhone = operationOrdPhone;
        }

        public String getOperationAdPhone() {
            return operationAdPhone;
        }

        public void setOperationAdPhone(String operationAdPhone) {
            this.operationAdPhone = operationAdPhone;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public boolean isOver() {
            return over;
        }

        public void setOver(boolean over) {
            this.over = over;
        }

        public CompleteLogisticsVO getCompleteLogisticsVO() {
            return completeLogisticsVO;
        }

        public void setCompleteLogisticsVO(CompleteLogisticsVO completeLogisticsVO) {
            this.completeLogisticsVO = completeLogisticsVO;
        }

        public MaintainVO getMaintainVO() {
            return maintainVO;
        }

        public void setMaintainVO(MaintainVO maintainVO) {
            this.maintainVO = maintainVO;
        }

        public WorklistEvaluateVO getWorklistEvaluateVO() {
            return workListEvaluateVO;
        }

        public void setWorklistEvaluateVO(WorklistEvaluateVO workListEvaluateVO) {
            this.workListEvaluateVO = workListEvaluateVO;
        }

        public OperationOrdVO getOperationOrdVO() {
            return operationOrdVO;
        }

        public void setOperationOrdVO(OperationOrdVO operationOrdVO) {
            this.operationOrdVO = operationOrdVO;
        }

        public OperationAdVO getOperationAdVO() {
            return operationAdVO;
        }

        public void setOperationAdVO(OperationAdVO operationAdVO) {
            this.operationAdVO = operationAdVO;
        }

        /**
         * Returns the stored list of String by reference; compare getSparePartsList, which holds
         * ReplaceVO entries.
         */
        public List<String> getSparePartList() {
            return sparePartList;
        }

        public void setSparePartList(List<String> sparePartList) {
            this.sparePartList = sparePartList;
        }

        public DeviceDetailVO getDeviceDetailVO() {
            return deviceDetailVO;
        }

        public void setDeviceDetailVO(DeviceDetailVO deviceDetailVO) {
            this.deviceDetailVO = deviceDetailVO;
        }

        /**
         * Returns the stored list by reference, or null until setDeviceBasicVOS runs.
         */
        public List<DeviceBasicVO> getDeviceBasicVOS() {
            return deviceBasicVOS;
        }

        public void setDeviceBasicVOS(List<DeviceBasicVO> deviceBasicVOS) {
            this.deviceBasicVOS = deviceBasicVOS;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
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

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceIdName() {
            return deviceIdName;
        }

        public void setDeviceIdName(String deviceIdName) {
            this.deviceIdName = deviceIdName;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        public String getOperationAd() {
            return operationAd;
        }

        public void setOperationAd(String operationAd) {
            this.operationAd = operationAd;
        }

        public String getOperationAdName() {
            return operationAdName;
        }

        public void setOperationAdName(String operationAdName) {
            this.operationAdName = operationAdName;
        }

        public String getOperationOrd() {
            return operationOrd;
        }

        public void setOperationOrd(String operationOrd) {
            this.operationOrd = operationOrd;
        }

        public String getOperationOrdName() {
            return operationOrdName;
        }

        public void setOperationOrdName(String operationOrdName) {
            this.operationOrdName = operationOrdName;
        }

        /**
         * Returns the work order status as the String it was set to, with no parsing; statusName
         * is a separate field.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getSupportUser() {
            return supportUser;
        }

        public void setSupportUser(String supportUser) {
            this.supportUser = supportUser;
        }

        public String getCheckUser() {
            return checkUser;
        }

        public void setCheckUser(String checkUser) {
            this.checkUser = checkUser;
        }

        public String getWorkDesc() {
            return workDesc;
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
        }

        public String getExecutionDesc() {
            return executionDesc;
        }

        public void setExecutionDesc(String executionDesc) {
            this.executionDesc = executionDesc;
        }

        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public String getSparePartId() {
            return sparePartId;
        }

        public void setSparePartId(String sparePartId) {
            this.sparePartId = sparePartId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getSpareRefundOrder() {
            return spareRefundOrder;
        }

        public void setSpareRefundOrder(String spareRefundOrder) {
            this.spareRefundOrder = spareRefundOrder;
        }

        public String getExamineNotes() {
            return examineNotes;
        }

        public void setExamineNotes(String examineNotes) {
            this.examineNotes = examineNotes;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public CompanyVO getCompanyVO() {
            return companyVO;
        }

        public void setCompanyVO(CompanyVO companyVO) {
            this.companyVO = companyVO;
        }

        /**
         * Null until setFaultVO runs, even when faultId is set, since neither is ever filled from
         * the other.
         */
        public FaultVO getFaultVO() {
            return faultVO;
        }

        public void setFaultVO(FaultVO faultVO) {
            this.faultVO = faultVO;
        }
    }
}
