/* Stand-in for the Baidu Location SDK LocationClientOption (not served here): keeps the settings
 * the app gives; mode, GPS switch and scan span choose how LocationClient asks LocationManager. */
package com.baidu.location;

/**
 * Settings of a {@link LocationClient}.
 */
public final class LocationClientOption {

    /** Which sources to use. */
    public enum LocationMode {
        /** GPS (when opened) and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException = true;
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;
    private boolean isNeedAltitude;

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode locationMode) {
        if (locationMode != null) {
            this.locationMode = locationMode;
        }
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /** Sets the wanted coordinate type ("gcj02", "bd09ll", "bd09"); kept only. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * Sets the interval between positions in ms; below 1000 (the default 0) means one position
     * per start().
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /** Allows GPS in Hight_Accuracy mode (off by default). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setIsNeedAltitude(boolean isNeedAltitude) {
        this.isNeedAltitude = isNeedAltitude;
    }

    public boolean isNeedAltitude() {
        return isNeedAltitude;
    }
}
