package com.fenvorio.powercloud.bean;

/**
 * Response that carries no data, only status and statusText.
 */
public class NullResponseDao {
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
