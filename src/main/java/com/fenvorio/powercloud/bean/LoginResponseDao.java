package com.fenvorio.powercloud.bean;

/**
 * Response to a login: status, statusText and the access_token granted.
 */
public class LoginResponseDao {
    private int status;
    private String statusText;
    private String access_token;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
