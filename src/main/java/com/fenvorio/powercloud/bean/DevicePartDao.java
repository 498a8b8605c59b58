/*
 * Holds a part's name with current, voltage and temperature values as strings, plus three optional
 * title strings labelled A, B and C. The choice of constructor decides whether the titles are set;
 * getters and setters read or replace each value.
 */
package com.fenvorio.powercloud.bean;

public class DevicePartDao {
    private String mName;
    private String mCurrent;
    private String mVoltage;
    private String mTemperature;

    /**
     * These stay null when the four-argument constructor is used, until setATitle, setBTitle or
     * setCTitle is called.
     */
    private String mATitle;
    private String mBTitle;
    private String mCTitle;

    public String getATitle() {
        return mATitle;
    }

    public void setATitle(String mATitle) {
        this.mATitle = mATitle;
    }

    public String getBTitle() {
        return mBTitle;
    }

    public void setBTitle(String mBTitle) {
        this.mBTitle = mBTitle;
    }

    public String getCTitle() {
        return mCTitle;
    }

    public void setCTitle(String mCTitle) {
        this.mCTitle = mCTitle;
    }

    /**
     * Leaves the three titles null, so callers that display them must handle that case.
     */
    public DevicePartDao(String mName, String mCurrent, String mVoltage, String mTemperature) {
        this.mName = mName;
        this.mCurrent = mCurrent;
        this.mVoltage = mVoltage;
        this.mTemperature = mTemperature;
    }

    /**
     * Same as the four-argument form, then stores the three titles in A, B, C order.
     */
    public DevicePartDao(String mName, String mCurrent, String mVoltage, String mTemperature, String ATitle, String BTitle, String CTitle) {
        this.mName = mName;
        this.mCurrent = mCurrent;
        this.mVoltage = mVoltage;
        this.mTemperature = mTemperature;
        this.mATitle = ATitle;
        this.mBTitle = BTitle;
        this.mCTitle = CTitle;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getCurrent() {
        return mCurrent;
    }

    public void setCurrent(String mCurrent) {
        this.mCurrent = mCurrent;
    }

    public String getVoltage() {
        return mVoltage;
    }

    public void setVoltage(String mVoltage) {
        this.mVoltage = mVoltage;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public void setTemperature(String mTemperature) {
        this.mTemperature = mTemperature;
    }
}
