package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

/**
 * Response holding a page of faults across devices, wrapped twice: data.data.
 */
public class FaultListAllResponseDao {
    private FaultListAll data;

    public FaultListAll getData() {
        return data;
    }

    public void setData(FaultListAll data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the fault list.
     */
    public static class FaultListAll {
        private List<FaultVO> data;

        public List<FaultVO> getData() {
            return data;
        }

        public void setData(List<FaultVO> data) {
            this.data = data;
        }
    }
}
