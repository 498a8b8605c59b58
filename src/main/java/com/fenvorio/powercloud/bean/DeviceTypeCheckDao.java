/*
 * Holds a type string, an int check flag and a measure id, all set at construction and each with a
 * getter and setter.
 */
package com.fenvorio.powercloud.bean;

public class DeviceTypeCheckDao {
    private String mType;
    /**
     * Kept as an int rather than a boolean, so any int is accepted and callers decide which values
     * count as checked.
     */
    private int mIsChecked;
    private String mMeasureId;

    public DeviceTypeCheckDao(String mType, int mIsChecked, String measureId) {
        this.mType = mType;
        this.mIsChecked = mIsChecked;
        mMeasureId = measureId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getIsChecked() {
        return mIsChecked;
    }

    public void setIsChecked(int mIsChecked) {
        this.mIsChecked = mIsChecked;
    }

    public String getMeasureId() {
        return mMeasureId;
    }

    public void setMeasureId(String measureId) {
        mMeasureId = measureId;
    }

}
