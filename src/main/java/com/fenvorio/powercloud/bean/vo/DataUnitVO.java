package com.fenvorio.powercloud.bean.vo;

/**
 * Holds one reading as plain values. An unset long or int reads as 0 and an unset String reads as
 * null, so a real zero and a value never set look the same.
 */
public class DataUnitVO {


    /**
     * pTime
     */
    private long pTime;

    /**
     * dqf
     */
    private int dqf;

    /**
     * pUnit
     */
    private String pUnit;

    /**
     * pValue
     */
    private String pValue;

    /**
     * pDesc
     */
    private String pDesc;

    /**
     * pId
     */
    private String pId;

    /**
     * Function: 获取 pTime
     *
     * @return long pTime
     */
    public long getpTime() {
        // The lower-case p after "get" keeps the JavaBeans property name pTime. A getter named
        // getPTime would give the property name PTime instead.
        return pTime;
    }

    /**
     * Function: 设置 pTime
     *
     * @param pTime The pTime to set.
     */
    public void setpTime(long pTime) {
        this.pTime = pTime;
    }

    /**
     * Function: 获取 dqf
     *
     * @return int dqf
     */
    public int getDqf() {
        return dqf;
    }

    /**
     * Function: 设置 dqf
     *
     * @param dqf The dqf to set.
     */
    public void setDqf(int dqf) {
        this.dqf = dqf;
    }

    /**
     * Function: 获取 pUnit
     *
     * @return String pUnit
     */
    public String getpUnit() {
        return pUnit;
    }

    /**
     * Function: 设置 pUnit
     *
     * @param pUnit The pUnit to set.
     */
    public void setpUnit(String pUnit) {
        this.pUnit = pUnit;
    }

    /**
     * Function: 获取 pValue
     *
     * @return String pValue
     */
    public String getpValue() {
        // The value is kept as text. Parse it before any numeric comparison, because as strings
        // "10" sorts before "9".
        return pValue;
    }

    /**
     * Function: 设置 pValue
     *
     * @param pValue The pValue to set.
     */
    public void setpValue(String pValue) {
        this.pValue = pValue;
    }

    /**
     * Function: 获取 pDesc
     *
     * @return String pDesc
     */
    public String getpDesc() {
        return pDesc;
    }

    /**
     * Function: 设置 pDesc
     *
     * @param pDesc The pDesc to set.
     */
    public void setpDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    /**
     * Function: 获取 pId
     *
     * @return String pId
     */
    public String getpId() {
        return pId;
    }

    /**
     * Function: 设置 pId
     *
     * @param pId The pId to set.
     */
    public void setpId(String pId) {
        this.pId = pId;
    }

}
