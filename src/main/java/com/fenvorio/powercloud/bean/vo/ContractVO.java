package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * One contract: id, name, attention notes, dates (epoch ms) and the devices it covers.
 */
public class ContractVO {

    private String contractId;
    private String contractName;
    private String attention;
    private long createTime;
    private long deliveryDate;
    private List<DeviceDetailVO> details;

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

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<DeviceDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<DeviceDetailVO> details) {
        this.details = details;
    }
}
