package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.SparePartRequest;
import com.fenvorio.powercloud.api.request.WorkFinishRequest;

public class ConfigRequest {
    /**
     * Each ConfigRequest builds its own remotes when constructed; no instance shares them.
     */
    private SparePartRequest profileRemote = new SparePartRequest();
    private WorkFinishRequest reportRemote = new WorkFinishRequest();

    public void postSummary(String id, Handler handler, int requestCode) {
        profileRemote.getSpareReplaceList(id, handler, requestCode);
    }

    /**
     * Calls finishWork; the times are strings, passed on unparsed in the given order.
     */
    public void queryStatistics(String userId, String startTime, String endTime, String worksheetId, Handler handler, int requestCode) {
        reportRemote.finishWork(userId, startTime, endTime, worksheetId, handler, requestCode);
    }
}
