package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.AlarmVO;

import java.util.List;

/**
 * Response holding a page of alarms for all devices, wrapped twice: data.data.
 */
public class AlarmListAllResponseDao {
    private int status;//响应码
    private AlarmListAllDao data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AlarmListAllDao getData() {
        return data;
    }

    public void setData(AlarmListAllDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the alarm list.
     */
    public static class AlarmListAllDao {
        private List<AlarmVO> data;

        public List<AlarmVO> getData() {
            return data;
        }

        public void setData(List<AlarmVO> data) {
            this.data = data;
        }
    }
}
