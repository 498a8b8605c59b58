package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.MaintainListVo;

/**
 * Response holding a page of maintenance records.
 */
public class OperationListResponseDao {
    private MaintainListVo data;

    public MaintainListVo getData() {
        return data;
    }

    public void setData(MaintainListVo data) {
        this.data = data;
    }
}
