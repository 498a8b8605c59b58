/*
 * Holds one task list entry as an id, an operation name and an int status, set together by the
 * constructor and changed later through setters.
 */
package com.fenvorio.powercloud.bean;

/**
 * Description: 运维任务列表条目
 */
public class WorkListItemDao {

    private String mWorkListId;
    private String mOperationName;
    private int mStatus;

    /**
     * All three values are required here; there is no no-argument constructor, so an entry cannot
     * be created empty.
     */
    public WorkListItemDao(String mWorkListId, String mOperationName, int mStatus) {
        this.mWorkListId = mWorkListId;
        this.mOperationName = mOperationName;
        this.mStatus = mStatus;
    }

    public String getmWorkListId() {
        return mWorkListId;
    }

    public void setmWorkListId(String mWorkListId) {
        this.mWorkListId = mWorkListId;
    }

    public String getmOperationName() {
        return mOperationName;
    }

    public void setmOperationName(String mOperationName) {
        this.mOperationName = mOperationName;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
