/*
 * Updates a work item's description by passing work id, text, Handler and requestCode to a
 * WorkListRequest2 held by the facade.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.WorkListRequest2;

public class TripRequestFacade {
    private WorkListRequest2 workListRequest2 = new WorkListRequest2();

    public void updateWorkList(String workId, String workDesc, Handler handler, int requestCode) {
        workListRequest2.updateWorkList(workId, workDesc, handler, requestCode);
    }
}
