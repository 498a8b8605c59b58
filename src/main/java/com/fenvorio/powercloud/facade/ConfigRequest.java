/*
 * Sends work-order requests through two request objects created with each instance: the
 * spare-replacement list goes through SparePartRequest, and finishing a work order goes through
 * WorkFinishRequest.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.SparePartRequest;
import com.fenvorio.powercloud.api.request.WorkFinishRequest;

public class ConfigRequest {
    private SparePartRequest sparePartRequest = new SparePartRequest();
    private WorkFinishRequest workFinishRequest = new WorkFinishRequest();

    /**
     * Only workId is sent; handler and requestCode reach getSpareReplaceList unchanged.
     */
    public void getSpareReplaceList(String workId, Handler handler, int requestCode) {
        sparePartRequest.getSpareReplaceList(workId, handler, requestCode);
    }

    /**
     * Calls finishWork; all four strings are passed on unchanged in the given order.
     */
    public void finishWork(String workId, String executionDesc, String photoUrl, String refundOrder, Handler handler, int requestCode) {
        workFinishRequest.finishWork(workId, executionDesc, photoUrl, refundOrder, handler, requestCode);
    }
}
