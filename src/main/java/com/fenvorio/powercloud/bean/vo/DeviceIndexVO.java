package com.fenvorio.powercloud.bean.vo;

/**
 * One test index of a device and its result (matter 1 means passed).
 */
public class DeviceIndexVO {

    private String indexName;
    private int matter;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public int getMatter() {
        return matter;
    }

    public void setMatter(int matter) {
        this.matter = matter;
    }
}
