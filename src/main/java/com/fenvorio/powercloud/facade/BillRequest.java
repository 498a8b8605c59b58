package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DispatchWorkRequest;

public class BillRequest {
    private DispatchWorkRequest dispatchWorkRequest = new DispatchWorkRequest();

    /**
     * Calls dispatchWork with both times first, as longs, then userId and workId.
     */
    public void dispatchWork(long departureTime, long planArrivalTime, String userId, String workId, Handler handler, int requestCode) {
        dispatchWorkRequest.dispatchWork(departureTime, planArrivalTime, userId, workId, handler, requestCode);
    }
}
