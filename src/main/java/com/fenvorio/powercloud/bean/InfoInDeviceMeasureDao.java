package com.fenvorio.powercloud.bean;

/**
 * One fault or alarm row of the device measure screen: a status value and its title.
 */
public class InfoInDeviceMeasureDao {
    private int status;
    private String title;

    public InfoInDeviceMeasureDao(int status, String title) {
        this.status = status;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
