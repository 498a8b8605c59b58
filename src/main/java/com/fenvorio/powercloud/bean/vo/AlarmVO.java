package com.fenvorio.powercloud.bean.vo;

/**
 * One device alarm: its id, description and time (epoch ms).
 */
public class AlarmVO {

    private int alarmId;
    private String desc;
    private long time;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
