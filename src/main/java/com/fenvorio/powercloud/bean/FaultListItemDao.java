package com.fenvorio.powercloud.bean;

/**
 * One row of a fault or maintenance list, with every column as display text.
 */
public class FaultListItemDao {
    private String mStatus;//状态
    private String mName;//客户名称
    private String mArea;//区域
    private String mInfoType;//类型
    private String mId;//编号
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间

    public FaultListItemDao(String mStatus, String mName, String mArea, String mInfoType, String mId,
                            String mStartTime, String mEndTime) {
        this.mStatus = mStatus;
        this.mName = mName;
        this.mArea = mArea;
        this.mInfoType = mInfoType;
        this.mId = mId;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmArea() {
        return mArea;
    }

    public void setmArea(String mArea) {
        this.mArea = mArea;
    }

    public String getmInfoType() {
        return mInfoType;
    }

    public void setmInfoType(String mInfoType) {
        this.mInfoType = mInfoType;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }
}
