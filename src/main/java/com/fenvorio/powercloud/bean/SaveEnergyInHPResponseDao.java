/*
 * Holds a reply whose data is one SaveEnergyInHPDao carrying two TimeVO lists, pi and power,
 * beside an int status and statusText; there is no logic, so each getter returns exactly what its
 * setter stored.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.TimeVO;

import java.util.List;

public class SaveEnergyInHPResponseDao {

    private SaveEnergyInHPDao data;
    private int status;
    private String statusText;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public SaveEnergyInHPDao getData() {
        return data;
    }

    public void setData(SaveEnergyInHPDao data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing SaveEnergyInHPResponseDao; pi and
     * power are independent lists with no check that their lengths match.
     */
    public class SaveEnergyInHPDao{
        private List<TimeVO> pi;
        private List<TimeVO> power;

        public List<TimeVO> getPi() {
            return pi;
        }

        public void setPi(List<TimeVO> pi) {
            this.pi = pi;
        }

        public List<TimeVO> getPower() {
            return power;
        }

        public void setPower(List<TimeVO> power) {
            this.power = power;
        }
    }
}
