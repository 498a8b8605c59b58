package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding a page of business trips, wrapped twice: data.data.
 */
public class TravelListResponseDao {
    private TravelListDao data;

    public TravelListDao getData() {
        return data;
    }

    public void setData(TravelListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the trips.
     */
    public static class TravelListDao {
        private List<TraveDao> data;

        public List<TraveDao> getData() {
            return data;
        }

        public void setData(List<TraveDao> data) {
            this.data = data;
        }
    }
}
