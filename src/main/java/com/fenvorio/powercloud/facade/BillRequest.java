package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DispatchWorkRequest;

public class BillRequest {
    private DispatchWorkRequest repairQueryRemote = new DispatchWorkRequest();

    /**
     * Calls dispatchWork with both dates first, as longs, then repairOrderId and userId.
     */
    public void queryLocation(long dateStart, long dateEnd, String repairOrderId, String userId, Handler handler, int requestCode) {
        repairQueryRemote.dispatchWork(dateStart, dateEnd, repairOrderId, userId, handler, requestCode);
    }
}
