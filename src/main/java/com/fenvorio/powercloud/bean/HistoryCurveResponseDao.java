package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DataUnitVO;

import java.util.List;
import java.util.Map;

/**
 * Response holding history curves in data, keyed by measure id.
 */
public class HistoryCurveResponseDao {
    private Map<String, List<DataUnitVO>> data;

    public Map<String, List<DataUnitVO>> getData() {
        return data;
    }

    public void setData(Map<String, List<DataUnitVO>> data) {
        this.data = data;
    }
}
