/*
 * Forwards work-list calls to two request objects each instance creates; the methods keep no
 * state, so this class puts no order on calls, and every argument is passed on unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;
import com.fenvorio.powercloud.api.request.WorkListRequest2;

public class ConsumptionRequest {
    private WorkListRequest2 workListRequest2 = new WorkListRequest2();
    private UnfinishedWorkRequest unfinishedWorkRequest = new UnfinishedWorkRequest();
    /**
     * The first three methods use WorkListRequest2; beginToWork uses
     * UnfinishedWorkRequest instead.
     */
    public void getWorkListDetail(String workListId, Handler handler, int requestCode) {
        workListRequest2.getWorkListDetail(workListId, handler, requestCode);
    }
    /**
     * confirmTravel takes workId before token, the same order as beginToWork below.
     */
    public void confirmTravel(String workId, String token, Handler handler, int requestCode) {
        workListRequest2.confirmTravel(workId, token, handler, requestCode);
    }
    /**
     * Only workId is sent; no token is passed to generateWorkList.
     */
    public void generateWorkList(String workId, Handler handler, int requestCode) {
        workListRequest2.generateWorkList(workId, handler, requestCode);
    }
    /**
     * Same beginToWork call as CheckRequest.beginToWork.
     */
    public void beginToWork(String workId, String token, Handler handler, int requestCode) {
        unfinishedWorkRequest.beginToWork(workId, token, handler, requestCode);
    }
}
