package com.fenvorio.powercloud.bean.vo;

/**
 * Each field is a plain value with no checks. fNo, fIndex and value read 0 until set, and fDesc
 * and fDit read null.
 */
public class FaultUnitVO {

    /**
     * fNo
     */
    private int fNo;

    /**
     * fIndex
     */
    private int fIndex;

    /**
     * fDesc
     */
    private String fDesc;

    /**
     * fDit
     */
    private String fDit;

    private int value;

    /**
     * Function: 获取 fNo
     *
     * @return int fNo
     */
    public int getfNo() {
        // The spelling getfNo gives the JavaBeans property name fNo. A getter named getFNo would
        // give FNo.
        return fNo;
    }

    /**
     * Function: 设置 fNo
     *
     * @param fNo The fNo to set.
     */
    public void setfNo(int fNo) {
        this.fNo = fNo;
    }

    /**
     * Function: 获取 fIndex
     *
     * @return int fIndex
     */
    public int getfIndex() {
        return fIndex;
    }

    /**
     * Function: 设置 fIndex
     *
     * @param fIndex The fIndex to set.
     */
    public void setfIndex(int fIndex) {
        this.fIndex = fIndex;
    }

    /**
     * Function: 获取 fDesc
     *
     * @return String fDesc
     */
    public String getfDesc() {
        return fDesc;
    }

    /**
     * Function: 设置 fDesc
     *
     * @param fDesc The fDesc to set.
     */
    public void setfDesc(String fDesc) {
        this.fDesc = fDesc;
    }

    /**
     * Function: 获取 fDit
     *
     * @return String fDit
     */
    public String getfDit() {
        return fDit;
    }

    /**
     * Function: 设置 fDit
     *
     * @param fDit The fDit to set.
     */
    public void setfDit(String fDit) {
        this.fDit = fDit;
    }

    /**
     * Function: 获取 value
     *
     * @return int value
     */
    public int getValue() {
        return value;
    }

    /**
     * Function: 设置 value
     *
     * @param value The value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
