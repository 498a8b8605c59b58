package com.fenvorio.powercloud.bean;

/**
 * Response to the latest-version query; only the latest version's name is read.
 */
public class VersionInfoResponseDao {
    private VersionInfoDao data;

    public VersionInfoDao getData() {
        return data;
    }

    public void setData(VersionInfoDao data) {
        this.data = data;
    }

    /**
     * The latest version of the app.
     */
    public static class VersionInfoDao {
        private String versionName;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
