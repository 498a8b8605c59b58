package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.SparePartRequest2;

public class AlarmRequestFacade {
    private SparePartRequest2 alarmApi = new SparePartRequest2();

    public void fetchWorkList(String workListId, Handler handler, int id) {
        alarmApi.requestSparePartsByWorkId(workListId, handler, id);
    }

    public void queryAlarms(String taskId, int count, String keyword, Handler handler, int id) {
        alarmApi.setWorkListExamine(taskId, count, keyword, handler, id);
    }
}
