/*
 * Holds five string values that are all set together by the constructor and can each be read or
 * replaced afterwards through a matching getter and setter; nothing is validated or derived.
 */
package com.fenvorio.powercloud.bean;

public class ComponentInfoDao {
    private String mTime;
    private String mManufacturer;
    private String mType;
    private String mNum;
    private String mBatch;

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public void setManufacturer(String mManufacturer) {
        this.mManufacturer = mManufacturer;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getNum() {
        return mNum;
    }

    public void setNum(String mNum) {
        this.mNum = mNum;
    }

    public String getBatch() {
        return mBatch;
    }

    public void setBatch(String mBatch) {
        this.mBatch = mBatch;
    }

    /**
     * The only constructor needs all five values at once, in the order time, manufacturer, type,
     * num, batch; since every parameter is a String, swapped arguments still compile.
     */
    public ComponentInfoDao(String mTime, String mManufacturer, String mType, String mNum, String mBatch) {
        this.mTime = mTime;
        this.mManufacturer = mManufacturer;
        this.mType = mType;
        this.mNum = mNum;
        this.mBatch = mBatch;
    }
}
