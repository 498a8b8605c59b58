package com.fenvorio.powercloud.bean;

/**
 * One pending task of the task list.
 */
public class TaskDao {
    private String id;
    private long createTime;
    private String pendingItems;
    private Integer itemType;
    private String itemId;
    private int itemCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPendingItems() {
        return pendingItems;
    }

    public void setPendingItems(String pendingItems) {
        this.pendingItems = pendingItems;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemCheck() {
        return itemCheck;
    }

    public void setItemCheck(int itemCheck) {
        this.itemCheck = itemCheck;
    }
}
