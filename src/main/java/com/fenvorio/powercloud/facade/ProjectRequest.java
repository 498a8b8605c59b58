package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.ComponentTypeApi;
import com.fenvorio.powercloud.api.request.SparePartRequest;

public class ProjectRequest {
    private ComponentTypeApi signRemote = new ComponentTypeApi();
    private SparePartRequest profileRemote = new SparePartRequest();

    public void loadProject(String deviceId, Handler handler, int requestCode) {
        signRemote.loadDeviceFormInfo(deviceId, handler, requestCode);
    }
    /**
     * Adds a spare replacement through addSpareReplace with mainId, deviceId and partId in that
     * order.
     */
    public void updateProject(String mainId,String deviceId,String partId, Handler handler, int requestCode) {
        profileRemote.addSpareReplace(mainId, deviceId, partId, handler, requestCode);
    }
    /**
     * Calls updateSpareReplace with worksheetId, deviceId and partId; ConfigRequest holds its own
     * SparePartRequest.
     */
    public void deleteProject(String worksheetId,String deviceId,String partId, Handler handler, int requestCode) {
        profileRemote.updateSpareReplace(worksheetId, deviceId, partId, handler, requestCode);
    }
}
