package com.fenvorio.powercloud.bean;

/**
 * One test item of the device detail screen: its title and status (1 = passed).
 */
public class TestStatusDao {
    private String title;
    private int status;

    public TestStatusDao(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
