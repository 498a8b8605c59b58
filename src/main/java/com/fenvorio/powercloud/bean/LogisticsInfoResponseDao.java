package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.LogisticsInfoVO;

import java.util.List;

/**
 * Response holding the logistics entries of a work order.
 */
public class LogisticsInfoResponseDao {
    private List<LogisticsInfoVO> data;

    public List<LogisticsInfoVO> getData() {
        return data;
    }

    public void setData(List<LogisticsInfoVO> data) {
        this.data = data;
    }
}
