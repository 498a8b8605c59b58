package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.AlarmVO;

import java.util.List;

/**
 * Response holding a page of alarms in data, with status and the server's error text.
 */
public class AlarmListResponseDao {
    private int status;//响应码
    private String error;//错误信息
    private List<AlarmVO> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<AlarmVO> getData() {
        return data;
    }

    public void setData(List<AlarmVO> data) {
        this.data = data;
    }
}
