package com.fenvorio.powercloud.bean;

/**
 * One step of a logistics timeline: state, detail text, date and time, all preformatted strings.
 */
public class LogisticsInformationDao {
    private String state;
    private String detail;
    private String date;
    private String time;

    public LogisticsInformationDao(String state, String detail, String date, String time) {
        this.state = state;
        this.detail = detail;
        this.date = date;
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
