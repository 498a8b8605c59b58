package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

/**
 * Response holding one device's faults in data.
 */
public class FaultListResponseDao {
    private int status;//响应码
    private String statusText;//响应状态
    private List<FaultVO> data;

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

    public List<FaultVO> getData() {
        return data;
    }

    public void setData(List<FaultVO> data) {
        this.data = data;
    }
}
