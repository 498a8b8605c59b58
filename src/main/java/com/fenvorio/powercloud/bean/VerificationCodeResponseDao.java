package com.fenvorio.powercloud.bean;

/**
 * Response to a verification code request: status (0 = sent) and data, which is only logged.
 */
public class VerificationCodeResponseDao {
    private int status;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
