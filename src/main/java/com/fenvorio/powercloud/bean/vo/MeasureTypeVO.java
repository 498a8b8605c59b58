package com.fenvorio.powercloud.bean.vo;

/**
 * Fields are plain values with no checks. The strings read null and flastTime reads 0 until set.
 */
public class MeasureTypeVO {

    /**
     * fname
     */
    private String fname;

    /**
     * fmeasureId
     */
    private String fmeasureId;

    /**
     * fupperLimit
     */
    private String fupperLimit;

    /**
     * flowerLimit
     */
    private String flowerLimit;

    /**
     * flastTime
     */
    private long flastTime;

    /**
     * Function: 获取 fname
     *
     * @return String fname
     */
    public String getFname() {
        return fname;
    }

    /**
     * Function: 设置 fname
     *
     * @param fname The fname to set.
     */
    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * Function: 获取 fmeasureId
     *
     * @return String fmeasureId
     */
    public String getFmeasureId() {
        return fmeasureId;
    }

    /**
     * Function: 设置 fmeasureId
     *
     * @param fmeasureId The fmeasureId to set.
     */
    public void setFmeasureId(String fmeasureId) {
        this.fmeasureId = fmeasureId;
    }

    /**
     * Function: 获取 fupperLimit
     *
     * @return String fupperLimit
     */
    public String getFupperLimit() {
        // The limits are strings, so compare them only after parsing, since "10" sorts before "9"
        // as text. Nothing here checks that the upper limit is above the lower.
        return fupperLimit;
    }

    /**
     * Function: 设置 fupperLimit
     *
     * @param fupperLimit The fupperLimit to set.
     */
    public void setFupperLimit(String fupperLimit) {
        this.fupperLimit = fupperLimit;
    }

    /**
     * Function: 获取 flowerLimit
     *
     * @return String flowerLimit
     */
    public String getFlowerLimit() {
        return flowerLimit;
    }

    /**
     * Function: 设置 flowerLimit
     *
     * @param flowerLimit The flowerLimit to set.
     */
    public void setFlowerLimit(String flowerLimit) {
        this.flowerLimit = flowerLimit;
    }

    /**
     * Function: 获取 flastTime
     *
     * @return long flastTime
     */
    public long getFlastTime() {
        return flastTime;
    }

    /**
     * Function: 设置 flastTime
     *
     * @param flastTime The flastTime to set.
     */
    public void setFlastTime(long flastTime) {
        this.flastTime = flastTime;
    }

}
