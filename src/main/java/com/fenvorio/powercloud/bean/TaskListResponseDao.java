package com.fenvorio.powercloud.bean;

import java.util.List;

/**
 * Response holding a page of pending tasks, wrapped twice: data.data.
 */
public class TaskListResponseDao {
    private TaskListDao data;

    public TaskListDao getData() {
        return data;
    }

    public void setData(TaskListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the tasks.
     */
    public static class TaskListDao {
        private List<TaskDao> data;

        public List<TaskDao> getData() {
            return data;
        }

        public void setData(List<TaskDao> data) {
            this.data = data;
        }
    }
}
