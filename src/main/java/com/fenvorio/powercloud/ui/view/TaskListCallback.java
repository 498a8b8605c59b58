/*
 * Delivers a list of TaskDao items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.TaskDao;

import java.util.List;

public interface TaskListCallback {
    void onTaskListLoaded(List<TaskDao> list);
    void onTaskListEmpty();
}
