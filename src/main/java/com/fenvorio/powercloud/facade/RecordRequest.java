package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class RecordRequest {
    private UnfinishedWorkRequest billRemote = new UnfinishedWorkRequest();

    /**
     * fetchHistory and fetchTrend take identical arguments and differ only in the remote call:
     * queryWorkListByCondition here, getWorkListsByCondition below.
     */
    public void fetchHistory(String userId, String deviceId, String status, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        billRemote.queryWorkListByCondition(userId, deviceId, status, ifUsePage, pageSize, handler, requestCode);
    }

    public void fetchTrend(String userId, String deviceId, String searchGroup, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        billRemote.getWorkListsByCondition(userId, deviceId, searchGroup, ifUsePage, pageSize, handler, requestCode);
    }
}
