package com.fenvorio.powercloud.bean.vo;

import java.util.List;

/**
 * One user's profile: id, number, name, contact, photo, role and devices.
 */
public class UserInfoVO {

    private String id;
    private String no;
    private String name;
    private String phone;
    private String photo;
    private String roleType;
    private String account;
    private String sex;
    private String email;
    private List<DeviceBasicVO> devices;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<DeviceBasicVO> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceBasicVO> devices) {
        this.devices = devices;
    }
}
