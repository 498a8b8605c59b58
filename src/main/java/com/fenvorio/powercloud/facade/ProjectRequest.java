package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.ComponentTypeApi;
import com.fenvorio.powercloud.api.request.SparePartRequest;

public class ProjectRequest {
    private ComponentTypeApi componentTypeApi = new ComponentTypeApi();
    private SparePartRequest sparePartRequest = new SparePartRequest();

    public void loadDeviceFormInfo(String deviceId, Handler handler, int requestCode) {
        componentTypeApi.loadDeviceFormInfo(deviceId, handler, requestCode);
    }
    /**
     * Adds a spare replacement through addSpareReplace with deviceId, applyId and applyList in
     * that order.
     */
    public void addSpareReplace(String deviceId,String applyId,String applyList, Handler handler, int requestCode) {
        sparePartRequest.addSpareReplace(deviceId, applyId, applyList, handler, requestCode);
    }
    /**
     * Calls updateSpareReplace with deviceId, applyId and applyList; ConfigRequest holds its own
     * SparePartRequest.
     */
    public void updateSpareReplace(String deviceId,String applyId,String applyList, Handler handler, int requestCode) {
        sparePartRequest.updateSpareReplace(deviceId, applyId, applyList, handler, requestCode);
    }
}
