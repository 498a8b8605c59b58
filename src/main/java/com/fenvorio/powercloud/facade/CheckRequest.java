package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class CheckRequest {
    private UnfinishedWorkRequest unfinishedWorkRequest = new UnfinishedWorkRequest();

    /**
     * Same pair of list calls as RecordRequest and QueryRequest.
     */
    public void queryWorkListByCondition(String token, String condition, String status,int pageNo,int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.queryWorkListByCondition(token, condition, status, pageNo, pageSize, handler, requestCode);
    }

    public void getWorkListsByCondition(String token, String keyword, String status,int pageNo,int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.getWorkListsByCondition(token, keyword, status, pageNo, pageSize, handler, requestCode);
    }
    /**
     * Starts work on the work order workId; beginToWork receives workId and token in that
     * order.
     */
    public void beginToWork(String workId,String token, Handler handler, int requestCode) {
        unfinishedWorkRequest.beginToWork(workId,token, handler, requestCode);
    }
}
