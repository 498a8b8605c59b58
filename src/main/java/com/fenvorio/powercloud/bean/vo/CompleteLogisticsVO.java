package com.fenvorio.powercloud.bean.vo;

/**
 * One logistics step: its time ("yyyy-MM-dd HH:mm:ss") and description.
 */
public class CompleteLogisticsVO {

    private String time;
    private String logistics;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }
}
