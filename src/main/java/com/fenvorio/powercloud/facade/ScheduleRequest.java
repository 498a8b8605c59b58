package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.WorkListRequest;

public class ScheduleRequest {
    private WorkListRequest workListRequest = new WorkListRequest();

    /**
     * All seven values go to createWorkList in declared order; deviceIds is one string, and
     * nothing is converted.
     */
    public void createWorkList(String token, String companyId, String deviceIds, String maintainId, String workDesc, int workType, int workType2, Handler handler, int requestCode) {
        workListRequest.createWorkList(token, companyId, deviceIds, maintainId, workDesc, workType, workType2, handler, requestCode);
    }
}
