package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.MaintainVO;

/**
 * Response holding one maintenance record, with statusText.
 */
public class MaintainResponseDao {
    private String statusText;
    private MaintainVO data;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public MaintainVO getData() {
        return data;
    }

    public void setData(MaintainVO data) {
        this.data = data;
    }
}
