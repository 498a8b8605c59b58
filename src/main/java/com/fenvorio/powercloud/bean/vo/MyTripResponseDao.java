package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * Response holding the user's trip: a starting company and the ending companies.
 */
public class MyTripResponseDao {

    private MyTripDao data;

    public MyTripDao getData() {
        return data;
    }

    public void setData(MyTripDao data) {
        this.data = data;
    }

    /**
     * The trip's starting point and ending points.
     */
    public static class MyTripDao {

        private CompanyVO startingPoint;
        private List<CompanyVO> endingPoint;

        public CompanyVO getStartingPoint() {
            return startingPoint;
        }

        public void setStartingPoint(CompanyVO startingPoint) {
            this.startingPoint = startingPoint;
        }

        public List<CompanyVO> getEndingPoint() {
            return endingPoint;
        }

        public void setEndingPoint(List<CompanyVO> endingPoint) {
            this.endingPoint = endingPoint;
        }
    }
}
