package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.ReplaceVO;

import java.util.List;

/**
 * Response holding the spare part replacements of a work order.
 */
public class SparePartResponseDao {
    private List<ReplaceVO> data;

    public List<ReplaceVO> getData() {
        return data;
    }

    public void setData(List<ReplaceVO> data) {
        this.data = data;
    }
}
