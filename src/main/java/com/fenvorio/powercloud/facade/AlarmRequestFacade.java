/*
 * Routes a spare-part lookup by work id and a work-list examination to one SparePartRequest2 owned
 * by this facade for its lifetime; both methods pass their Handler and requestCode through
 * untouched.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.SparePartRequest2;

public class AlarmRequestFacade {
    private SparePartRequest2 sparePartRequest2 = new SparePartRequest2();

    public void requestSparePartsByWorkId(String workId, Handler handler, int requestCode) {
        sparePartRequest2.requestSparePartsByWorkId(workId, handler, requestCode);
    }

    public void setWorkListExamine(String workId, int status, String examineNotes, Handler handler, int requestCode) {
        sparePartRequest2.setWorkListExamine(workId, status, examineNotes, handler, requestCode);
    }
}
