package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DataUnitVO;

import java.util.List;

/**
 * Response holding diagnosis curves in data, one entry per requested measure id.
 */
public class DeviceDiagnoseResponseDao {
    private List<DeviceDiagnoseDao> data;

    public List<DeviceDiagnoseDao> getData() {
        return data;
    }

    public void setData(List<DeviceDiagnoseDao> data) {
        this.data = data;
    }

    /**
     * One measure's samples.
     */
    public static class DeviceDiagnoseDao {
        private String measureId;//测量点编号
        private List<DataUnitVO> list;//数据点

        public String getMeasureId() {
            return measureId;
        }

        public void setMeasureId(String measureId) {
            this.measureId = measureId;
        }

        public List<DataUnitVO> getList() {
            return list;
        }

        public void setList(List<DataUnitVO> list) {
            this.list = list;
        }
    }
}
