package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding a device's control parameters in data.
 */
public class DeviceParamsResponseDao {
    private List<FunctionDao> data;

    public List<FunctionDao> getData() {
        return data;
    }

    public void setData(List<FunctionDao> data) {
        this.data = data;
    }
}
