package com.fenvorio.powercloud.bean;

/**
 * Response to a profile, photo or password update: status and statusText.
 */
public class UpdateUserInfoResponseDao {
    private int status;
    private String statusText;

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
}
