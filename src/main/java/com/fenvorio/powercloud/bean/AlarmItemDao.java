package com.fenvorio.powercloud.bean;

/**
 * One row of the alarm list screen: icon, alarm text and formatted time.
 */
public class AlarmItemDao {
    private String icon;//图标
    private String info;//告警内容
    private String time;//告警时间（已格式化）

    public AlarmItemDao(String icon, String info, String time) {
        this.icon = icon;
        this.info = info;
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
