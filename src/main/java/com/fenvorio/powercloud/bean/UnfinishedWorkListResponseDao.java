package com.fenvorio.powercloud.bean;

/**
 * Response holding a page of work orders as an array, wrapped twice: data.data.
 */
public class UnfinishedWorkListResponseDao {
    private WorkListsDao data;

    public WorkListsDao getData() {
        return data;
    }

    public void setData(WorkListsDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the work orders.
     */
    public static class WorkListsDao {
        private WorkListResponseDao.CurrentWorkListDao[] data;

        public WorkListResponseDao.CurrentWorkListDao[] getData() {
            return data;
        }

        public void setData(WorkListResponseDao.CurrentWorkListDao[] data) {
            this.data = data;
        }
    }
}
