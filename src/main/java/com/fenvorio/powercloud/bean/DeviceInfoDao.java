/*
 * Holds three strings, state, num and name, set together by the constructor and each readable and
 * replaceable through its own getter and setter.
 */
package com.fenvorio.powercloud.bean;

public class DeviceInfoDao {
    private String mState;
    private String mNum;
    private String mName;

    /**
     * Every instance must be built with all three values, and null is stored as given.
     */
    public DeviceInfoDao(String mState, String mNum, String mName) {
        this.mState = mState;
        this.mNum = mNum;
        this.mName = mName;
    }

    public String getState() {
        return mState;
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    public String getNum() {
        return mNum;
    }

    public void setNum(String mNum) {
        this.mNum = mNum;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
