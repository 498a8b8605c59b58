package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * Installation information of one device: site, installer, dates (epoch ms), communication settings and installation test results.
 */
public class DeviceInstallVO {

    private String projectName;
    private String deviceId;
    private String provinceName;
    private String address;
    private String installer;
    private long installTime;
    private long deliveryTime;
    private long transportTime;
    private String model;
    private String ip;
    private String dtuPort;
    private String serialNumber;
    private String systemModel;
    private String correspondingLoad;
    private String mainboardVersion;
    private String unitModel;
    private String cardSource;
    private String cardNumber;
    private String operator;
    private String communicationProtocol;
    private String contractNumber;
    private String environment;
    private List<String> errorList;
    private List<DeviceIndexVO> deviceIndexVOS;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInstaller() {
        return installer;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(long transportTime) {
        this.transportTime = transportTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDtuPort() {
        return dtuPort;
    }

    public void setDtuPort(String dtuPort) {
        this.dtuPort = dtuPort;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public String getCorrespondingLoad() {
        return correspondingLoad;
    }

    public void setCorrespondingLoad(String correspondingLoad) {
        this.correspondingLoad = correspondingLoad;
    }

    public String getMainboardVersion() {
        return mainboardVersion;
    }

    public void setMainboardVersion(String mainboardVersion) {
        this.mainboardVersion = mainboardVersion;
    }

    public String getUnitModel() {
        return unitModel;
    }

    public void setUnitModel(String unitModel) {
        this.unitModel = unitModel;
    }

    public String getCardSource() {
        return cardSource;
    }

    public void setCardSource(String cardSource) {
        this.cardSource = cardSource;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCommunicationProtocol() {
        return communicationProtocol;
    }

    public void setCommunicationProtocol(String communicationProtocol) {
        this.communicationProtocol = communicationProtocol;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<String> errorList) {
        this.errorList = errorList;
    }

    public List<DeviceIndexVO> getDeviceIndexVOS() {
        return deviceIndexVOS;
    }

    public void setDeviceIndexVOS(List<DeviceIndexVO> deviceIndexVOS) {
        this.deviceIndexVOS = deviceIndexVOS;
    }
}
