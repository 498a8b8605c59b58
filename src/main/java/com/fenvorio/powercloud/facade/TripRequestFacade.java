package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.WorkListRequest2;

public class TripRequestFacade {
    private WorkListRequest2 tripApi = new WorkListRequest2();

    public void queryDiagnose(String token, String tripId, Handler handler, int id) {
        tripApi.updateWorkList(token, tripId, handler, id);
    }
}
