package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.CompanyVO;

/**
 * Response holding one customer company's details in data.
 */
public class DevUserResponseDao {
    private CompanyVO data;

    public CompanyVO getData() {
        return data;
    }

    public void setData(CompanyVO data) {
        this.data = data;
    }
}
