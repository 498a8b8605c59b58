/*
 * Holds a reply whose data is a list of SaveEnergyDao entries, each with four long values, beside
 * an int status and statusText. Nothing is computed; getters return the stored references, so
 * getData yields the same list that setData received, or null before that.
 */
package com.fenvorio.powercloud.bean;

import java.util.List;

public class SaveEnergyResponseDao {

    private int status;
    private String statusText;
    private List<SaveEnergyDao> data;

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

    public List<SaveEnergyDao> getData() {
        return data;
    }

    public void setData(List<SaveEnergyDao> data) {
        this.data = data;
    }

    /**
     * Non-static inner class tied to an enclosing SaveEnergyResponseDao; its four long fields read
     * 0 until set and hold whole numbers only.
     */
    public class SaveEnergyDao{
        private long dczjybm;
        private long dczzjrl;
        private long jstpfl;
        private long ljjydl;

        public long getDczzjrl() {
            return dczzjrl;
        }

        public void setDczzjrl(long dczzjrl) {
            this.dczzjrl = dczzjrl;
        }

        public long getLjjydl() {
            return ljjydl;
        }

        public void setLjjydl(long ljjydl) {
            this.ljjydl = ljjydl;
        }

        public long getDczjybm() {
            return dczjybm;
        }

        public void setDczjybm(long dczjybm) {
            this.dczjybm = dczjybm;
        }

        public long getJstpfl() {
            return jstpfl;
        }

        public void setJstpfl(long jstpfl) {
            this.jstpfl = jstpfl;
        }
    }
}
