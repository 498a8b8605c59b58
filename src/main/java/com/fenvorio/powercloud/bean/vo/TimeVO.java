package com.fenvorio.powercloud.bean.vo;

/**
 * One time-series point: value (numeric text) and time (epoch ms).
 */
public class TimeVO {

    private String value;
    private long time;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
