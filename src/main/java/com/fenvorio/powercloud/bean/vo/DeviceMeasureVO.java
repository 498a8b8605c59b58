package com.fenvorio.powercloud.bean.vo;

/**
 * Carries the same six fields as DataUnitVO but shares no supertype with it, so converting between
 * the two means copying each field. Unset numbers read as 0.
 */
public class DeviceMeasureVO {

    /**
     * pTime
     */
    private long pTime;

    /**
     * dqf
     */
    private int dqf;

    /**
     * pValue
     */
    private String pValue;

    /**
     * pUnit
     */
    private String pUnit;

    /**
     * pDesc
     */
    private String pDesc;

    /**
     * pId
     */
    private String pId;

    /**
     * Function: 获取 pId
     *
     * @return String pId
     */
    public String getpId() {
        // getpId keeps the JavaBeans property name pId. Renaming it getPId would change that name
        // to PId.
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

    /**
     * Function: 获取 pTime
     *
     * @return long pTime
     */
    public long getpTime() {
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
     * Function: 获取 pValue
     *
     * @return String pValue
     */
    public String getpValue() {
        // pValue is text. Parse it before comparing numerically, since "10" sorts before "9" as
        // strings.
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

}
