/*
 * Describes one swap of a part as two groups of three strings, num, batch and type for the new
 * part and the same for the old part, all set by the constructor and each with its own getter and
 * setter.
 */
package com.fenvorio.powercloud.bean;

public class ExchangePartDao {
    private String mNewPartNum;
    private String mNewPartBatch;
    private String mNewPartType;

    private String mOldPartNum;
    private String mOldPartBatch;
    private String mOldpartType;

    /**
     * Argument order is new num, new batch, new type, then old num, old batch, old type; all six
     * are Strings, so mixing up new and old compiles without complaint.
     */
    public ExchangePartDao(String mNewPartNum, String mNewPartBatch, String mNewPartType, String mOldPartNum, String mOldPartBatch, String mOldpartType) {
        this.mNewPartNum = mNewPartNum;
        this.mNewPartBatch = mNewPartBatch;
        this.mNewPartType = mNewPartType;
        this.mOldPartNum = mOldPartNum;
        this.mOldPartBatch = mOldPartBatch;
        this.mOldpartType = mOldpartType;
    }

    public String getNewPartNum() {
        return mNewPartNum;
    }

    public void setNewPartNum(String mNewPartNum) {
        this.mNewPartNum = mNewPartNum;
    }

    public String getNewPartBatch() {
        return mNewPartBatch;
    }

    public void setNewPartBatch(String mNewPartBatch) {
        this.mNewPartBatch = mNewPartBatch;
    }

    public String getNewPartType() {
        return mNewPartType;
    }

    public void setNewPartType(String mNewPartType) {
        this.mNewPartType = mNewPartType;
    }

    public String getOldPartNum() {
        return mOldPartNum;
    }

    public void setOldPartNum(String mOldPartNum) {
        this.mOldPartNum = mOldPartNum;
    }

    public String getOldPartBatch() {
        return mOldPartBatch;
    }

    public void setOldPartBatch(String mOldPartBatch) {
        this.mOldPartBatch = mOldPartBatch;
    }

    /**
     * The old-type accessors spell part with a lower-case p, unlike the new-type ones, and callers
     * must use that exact name.
     */
    public String getOldpartType() {
        return mOldpartType;
    }

    public void setOldpartType(String mOldpartType) {
        this.mOldpartType = mOldpartType;
    }
}
