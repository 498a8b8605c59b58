package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class CheckRequest {
    private UnfinishedWorkRequest billRemote = new UnfinishedWorkRequest();

    /**
     * Same pair of list calls as RecordRequest and QueryRequest, with limit in the page-size slot.
     */
    public void queryCheck(String userId, String deviceId, String searchGroup,int ifUsePage,int limit, Handler handler, int requestCode) {
        billRemote.queryWorkListByCondition(userId, deviceId, searchGroup, ifUsePage, limit, handler, requestCode);
    }

    public void queryCheckHistory(String userId, String deviceId, String searchGroup,int ifUsePage,int limit, Handler handler, int requestCode) {
        billRemote.getWorkListsByCondition(userId, deviceId, searchGroup, ifUsePage, limit, handler, requestCode);
    }
    /**
     * submitCode is passed where other methods pass requestCode; beginToWork receives taskId and
     * deviceId.
     */
    public void submitCheck(String taskId,String deviceId, Handler handler, int submitCode) {
        billRemote.beginToWork(taskId,deviceId, handler, submitCode);
    }
}
