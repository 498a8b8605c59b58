/*
 * Wraps a list of MaintainVO in one data field, which is null until setData is called.
 */
package com.fenvorio.powercloud.bean.vo;

import java.util.List;

public class MaintainListVo {

    private List<MaintainVO> data;

    public List<MaintainVO> getData() {
        return data;
    }

    public void setData(List<MaintainVO> data) {
        this.data = data;
    }

}
