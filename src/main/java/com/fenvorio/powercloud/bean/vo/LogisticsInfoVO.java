package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * Logistics of one part flow (type 1 new part, 2 fault part, 3 repair part) with its steps.
 */
public class LogisticsInfoVO {

    private int type;
    private List<CompleteLogisticsVO> completeLogisticsVOList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CompleteLogisticsVO> getCompleteLogisticsVOList() {
        return completeLogisticsVOList;
    }

    public void setCompleteLogisticsVOList(List<CompleteLogisticsVO> completeLogisticsVOList) {
        this.completeLogisticsVOList = completeLogisticsVOList;
    }
}
