package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class RecordRequest {
    private UnfinishedWorkRequest unfinishedWorkRequest = new UnfinishedWorkRequest();

    /**
     * queryWorkListByCondition and getWorkListsByCondition take the same argument types and differ
     * only in the remote call of the same name, which sends the second argument as condition or
     * as search respectively.
     */
    public void queryWorkListByCondition(String token, String condition, String status, int pageNo, int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.queryWorkListByCondition(token, condition, status, pageNo, pageSize, handler, requestCode);
    }

    public void getWorkListsByCondition(String token, String keyword, String status, int pageNo, int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.getWorkListsByCondition(token, keyword, status, pageNo, pageSize, handler, requestCode);
    }
}
