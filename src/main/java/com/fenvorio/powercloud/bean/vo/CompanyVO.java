package com.fenvorio.powercloud.bean.vo;

/**
 * One customer company (device user): name, area, address, coordinates, contact and device counts.
 */
public class CompanyVO {

    private String id;
    private String name;
    private String areaName;
    private String address;
    private String longitude;
    private String latitude;
    private String phone;
    private String contactName;
    private String industryDesc;
    private String installedCapacity;
    private String deviceCount;
    private int normalRunCount;
    private int normalStopCount;
    private int faultRunCount;
    private int faultStopCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getIndustryDesc() {
        return industryDesc;
    }

    public void setIndustryDesc(String industryDesc) {
        this.industryDesc = industryDesc;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getNormalRunCount() {
        return normalRunCount;
    }

    public void setNormalRunCount(int normalRunCount) {
        this.normalRunCount = normalRunCount;
    }

    public int getNormalStopCount() {
        return normalStopCount;
    }

    public void setNormalStopCount(int normalStopCount) {
        this.normalStopCount = normalStopCount;
    }

    public int getFaultRunCount() {
        return faultRunCount;
    }

    public void setFaultRunCount(int faultRunCount) {
        this.faultRunCount = faultRunCount;
    }

    public int getFaultStopCount() {
        return faultStopCount;
    }

    public void setFaultStopCount(int faultStopCount) {
        this.faultStopCount = faultStopCount;
    }
}
