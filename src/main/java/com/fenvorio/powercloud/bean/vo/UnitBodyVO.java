package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * One device part (unit body) with its data units.
 */
public class UnitBodyVO {

    private String name;
    private List<DataUnitVO> dataUnits;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataUnitVO> getDataUnits() {
        return dataUnits;
    }

    public void setDataUnits(List<DataUnitVO> dataUnits) {
        this.dataUnits = dataUnits;
    }
}
