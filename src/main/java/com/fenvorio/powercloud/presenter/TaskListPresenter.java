/*
 * Loads a paged task list and submits single tasks, both through the base handler. loadTasks sends
 * pageNo with a size of 20 as code 1. The reply replaces the held list on page 1 or is merged into
 * it by task id on later pages, and the view then gets the whole list. submitTask sends code 2,
 * whose reply is read but produces no view callback. A reply with no task list at either level is
 * reported as onTaskListEmpty.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.TaskDao;
import com.fenvorio.powercloud.bean.TaskListResponseDao;
import com.fenvorio.powercloud.facade.SettingRequest;
import com.fenvorio.powercloud.ui.view.TaskListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表的业务接口
 */
public class TaskListPresenter extends BasePresenter<TaskListCallback> {

    private Context mContext;
    private SettingRequest taskApi;

    /**
     * One-based page, read both when sending and when the reply arrives. Callers change it through
     * setPageNo.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    // 请求码
    private final int listWhat = 1;
    private final int submitWhat = 2;
    /**
     * Ids of the held tasks, kept in the same order as tasks and used only to skip duplicates on
     * later pages.
     */
    private List<String> taskIds;

    private List<TaskDao> tasks;

    public TaskListPresenter(Context context) {
        this.mContext = context;
        this.taskApi = new SettingRequest();
        tasks = new ArrayList<>();
        taskIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }


    public void loadTasks(String token) {

        // The second argument is sent as null.
        taskApi.selectInvertItemByPage(token, null, pageNo, PAGE_SIZE,
                super.getHandler(), listWhat);
    }

    public void submitTask(String itemId) {

        taskApi.updateInvertItemStatus(itemId, super.getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 2:
                if (message.obj != null && message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                }
                break;
            case 1:
                if (message.obj != null && message.obj instanceof TaskListResponseDao) {
                    TaskListResponseDao response = (TaskListResponseDao) message.obj;
                    // The list is unwrapped in two steps, so a missing outer data object and a
                    // missing inner list both end up as null and take the empty branch.
                    List<TaskDao> tasksResponse = response.getData() != null
                            ? response.getData().getData() : null;
                    if (tasksResponse != null) {
                        if (pageNo == 1) {
                            tasks.clear();
                            taskIds.clear();
                            for (int i = 0; i < tasksResponse.size(); i++) {
                                tasks.add(tasksResponse.get(i));
                                taskIds.add(tasksResponse.get(i).getId());
                            }
                        } else {
                            // 跳过已加载的任务
                            for (int i = 0; i < tasksResponse.size(); i++) {
                                boolean alreadyLoaded = false;
                                for (int j = 0; j < taskIds.size(); j++) {

                                    // Ids are compared with equals, so two tasks count as the same
                                    // only when their id strings match.
                                    if (taskIds.get(j).equals(tasksResponse.get(i).getId())) {
                                        alreadyLoaded = true;
                                        break;
                                    }
                                }
                                if (!alreadyLoaded) {
                                    tasks.add(tasksResponse.get(i));
                                    taskIds.add(tasksResponse.get(i).getId());
                                }
                            }

                            // A later page with fewer than 20 tasks steps pageNo back by one. For
                            // example, page 4 returning 7 tasks leaves pageNo at 3.
                            if (tasksResponse.size() < PAGE_SIZE) {
                                pageNo--;
                            }
                        }
                        getView().onTaskListLoaded(tasks);
                    } else {
                        getView().onTaskListEmpty();
                    }
                } else {
                    getView().onTaskListEmpty();
                }
                break;
        }
    }
}
