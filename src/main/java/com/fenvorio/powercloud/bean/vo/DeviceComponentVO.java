package com.fenvorio.powercloud.bean.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One device component with its subassemblies.
 */
public class DeviceComponentVO implements Serializable {

    private String componentId;
    private String componentName;
    private List<DeviceSubassemblyVO> deviceSubassemblyVOList;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public List<DeviceSubassemblyVO> getDeviceSubassemblyVOList() {
        return deviceSubassemblyVOList;
    }

    public void setDeviceSubassemblyVOList(List<DeviceSubassemblyVO> deviceSubassemblyVOList) {
        this.deviceSubassemblyVOList = deviceSubassemblyVOList;
    }
}
