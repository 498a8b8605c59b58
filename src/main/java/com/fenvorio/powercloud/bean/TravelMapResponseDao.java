package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding the business trips shown on the map.
 */
public class TravelMapResponseDao {
    private List<TraveDao> data;

    public List<TraveDao> getData() {
        return data;
    }

    public void setData(List<TraveDao> data) {
        this.data = data;
    }
}
