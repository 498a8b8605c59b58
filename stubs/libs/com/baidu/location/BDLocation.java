/* Stand-in for the Baidu Location SDK BDLocation (not served here): one position handed on by
 * LocationClient, wrapping an android.location.Location. */
package com.baidu.location;

/**
 * A position with its accuracy, coordinate type and result code.
 */
public class BDLocation {

    /** Result code: a GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** Result code: no position could be had (no provider, no permission). */
    public static final int TypeCriteriaException = 62;
    /** Result code: a cached (last known) position. */
    public static final int TypeCacheLocation = 65;
    /** Result code: a network (cell/Wi-Fi) fix. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String coorType;
    private int locType;

    public BDLocation() {
    }

    /** Latitude in degrees (Double.MIN_VALUE when there is no position). */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /** Longitude in degrees (Double.MIN_VALUE when there is no position). */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy radius in metres (0 when unknown). */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Coordinate type of latitude and longitude. Positions from the stand-in LocationClient are
     * the platform's own, so "wgs84".
     */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Result code: one of the Type* constants. */
    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
