/*
 * Bundles the contract, basic, factory and install parts of one device with a list of its
 * subassemblies into one mutable holder. No field is initialised or defaulted, so each getter
 * returns null until its setter has run, and nothing checks that the parts describe the same
 * device.
 */
package com.fenvorio.powercloud.bean.vo;

import java.util.List;

public class DeviceDetailVO {

    private ContractVO contractVO;

    private DeviceBasicVO deviceBasicVO;

    /**
     * DeviceFactoryVO exposes public fields, so the referenced object can change without going
     * through these setters.
     */
    private DeviceFactoryVO deviceFactoryVO;

    private DeviceInstallVO deviceInstallVO;

    /**
     * deviceSubassemblyVOList
     */
    private List<DeviceSubassemblyVO> deviceSubassemblyVOList;

    /**
     * Function: 获取 deviceSubassemblyVOList
     *
     * @return List deviceSubassemblyVOList
     */
    public List<DeviceSubassemblyVO> getDeviceSubassemblyVOList() {
        return deviceSubassemblyVOList;
    }

    /**
     * Function: 设置 deviceSubassemblyVOList
     *
     * @param deviceSubassemblyVOList The deviceSubassemblyVOList to set.
     */
    public void setDeviceSubassemblyVOList(List<DeviceSubassemblyVO> deviceSubassemblyVOList) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through the getter.
        this.deviceSubassemblyVOList = deviceSubassemblyVOList;
    }

    public ContractVO getContractVO() {
        return contractVO;
    }

    public void setContractVO(ContractVO contractVO) {
        this.contractVO = contractVO;
    }

    public DeviceBasicVO getDeviceBasicVO() {
        return deviceBasicVO;
    }

    public void setDeviceBasicVO(DeviceBasicVO deviceBasicVO) {
        this.deviceBasicVO = deviceBasicVO;
    }

    public DeviceFactoryVO getDeviceFactoryVO() {
        return deviceFactoryVO;
    }

    public void setDeviceFactoryVO(DeviceFactoryVO deviceFactoryVO) {
        this.deviceFactoryVO = deviceFactoryVO;
    }

    public DeviceInstallVO getDeviceInstallVO() {
        return deviceInstallVO;
    }

    public void setDeviceInstallVO(DeviceInstallVO deviceInstallVO) {
        this.deviceInstallVO = deviceInstallVO;
    }
}
