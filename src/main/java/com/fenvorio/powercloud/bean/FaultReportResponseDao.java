package com.fenvorio.powercloud.bean;

/**
 * Response holding one fault report in data.
 */
public class FaultReportResponseDao {
    private FaultReportDao data;

    public FaultReportDao getData() {
        return data;
    }

    public void setData(FaultReportDao data) {
        this.data = data;
    }

    /**
     * One fault report. The two times are boxed, so a missing time reads null.
     */
    public static class FaultReportDao {
        private Long gmtCreate;//报告日期
        private String reportId;//报告编号
        private String contractName;//合同名称
        private String faultId;//故障编号
        private String name;//产品名称
        private String nameId;//型号
        private String deviceId;//出厂编号
        private Long gmtReceive;//接收日期
        private String faultDesc;//故障描述
        private String faultResult;//维修结果
        private String faultAnalysis;//原因分析
        private String faultMeasures;//处理措施

        public Long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameId() {
            return nameId;
        }

        public void setNameId(String nameId) {
            this.nameId = nameId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public Long getGmtReceive() {
            return gmtReceive;
        }

        public void setGmtReceive(Long gmtReceive) {
            this.gmtReceive = gmtReceive;
        }

        public String getFaultDesc() {
            return faultDesc;
        }

        public void setFaultDesc(String faultDesc) {
            this.faultDesc = faultDesc;
        }

        public String getFaultResult() {
            return faultResult;
        }

        public void setFaultResult(String faultResult) {
            this.faultResult = faultResult;
        }

        public String getFaultAnalysis() {
            return faultAnalysis;
        }

        public void setFaultAnalysis(String faultAnalysis) {
            this.faultAnalysis = faultAnalysis;
        }

        public String getFaultMeasures() {
            return faultMeasures;
        }

        public void setFaultMeasures(String faultMeasures) {
            this.faultMeasures = faultMeasures;
        }
    }
}
