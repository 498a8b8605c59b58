package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.WorkListRequest;

public class ScheduleRequest {
    private WorkListRequest statRemote = new WorkListRequest();

    /**
     * completionTime and evaluation are strings here, unlike the int evaluation in WorkListVO, and
     * both pass through unconverted.
     */
    public void submitSchedule(String faultId, String executionDesc, String completionTime, String supportUser, String evaluation, int pageNum, int limit, Handler handler, int requestCode) {
        statRemote.createWorkList(faultId, executionDesc, completionTime, supportUser, evaluation, pageNum, limit, handler, requestCode);
    }
}
