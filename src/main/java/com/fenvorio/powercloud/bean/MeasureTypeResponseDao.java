package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;

import java.util.List;

/**
 * Response holding a page of measure types, wrapped twice: data.data.
 */
public class MeasureTypeResponseDao {
    private MeasureTypeDao data;

    public MeasureTypeDao getData() {
        return data;
    }

    public void setData(MeasureTypeDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the measure types.
     */
    public static class MeasureTypeDao {
        private List<MeasureTypeVO> data;

        public List<MeasureTypeVO> getData() {
            return data;
        }

        public void setData(List<MeasureTypeVO> data) {
            this.data = data;
        }
    }
}
