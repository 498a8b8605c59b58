/*
 * Holds one row of measured values, a title and three text values labelled A, B and C, all
 * supplied together by the constructor and replaceable one at a time through the setters.
 */
package com.fenvorio.powercloud.bean;

/**
 * Description: 测量数据JavaBean（标题及A、B、C三项数据）
 */
public class UnitInfoInDeviceMeasureDao {

    private String mTitle;
    private String mAData;
    private String mBData;
    private String mCData;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmAData() {
        return mAData;
    }

    public void setmAData(String mAData) {
        this.mAData = mAData;
    }

    public String getmBData() {
        return mBData;
    }

    public void setmBData(String mBData) {
        this.mBData = mBData;
    }

    public String getmCData() {
        return mCData;
    }

    public void setmCData(String mCData) {
        this.mCData = mCData;
    }

    /**
     * The only constructor takes all four values in the order title, A, B, C; since all are
     * Strings, swapped arguments still compile, so the order must be kept by hand.
     */
    public UnitInfoInDeviceMeasureDao(String mTitle, String mAData, String mBData, String mCData) {

        this.mTitle = mTitle;
        this.mAData = mAData;
        this.mBData = mBData;
        this.mCData = mCData;
    }
}
