package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceListApi;
import com.fenvorio.powercloud.api.request.FaultListAllRequest;
import com.fenvorio.powercloud.api.request.FaultListRequest;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class QueryRequest {
    private FaultListRequest faultListRequest = new FaultListRequest();
    private UnfinishedWorkRequest unfinishedWorkRequest = new UnfinishedWorkRequest();
    private FaultListAllRequest faultListAllRequest = new FaultListAllRequest();
    private DeviceListApi deviceListApi = new DeviceListApi();
    /**
     * condition is passed unchanged as the second argument to requestFaultListByDevice; pageSize
     * comes before pageNo.
     */
    public void requestFaultListByDevice(String deviceId, String condition, int pageSize, int pageNo, Handler handler, int requestCode) {
        faultListRequest.requestFaultListByDevice(deviceId, condition, pageSize, pageNo, handler, requestCode);
    }

    /**
     * queryWorkListByCondition and getWorkListsByCondition take the same argument types and differ
     * only in the remote method, as in RecordRequest and CheckRequest; the first sends the second
     * argument as condition, the other as search.
     */
    public void queryWorkListByCondition(String token, String condition, String status, int pageNo, int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.queryWorkListByCondition(token, condition, status, pageNo, pageSize, handler, requestCode);
    }

    /**
     * token, condition and faultStatus come in the order requestFaultList receives them.
     */
    public void requestFaultList(String token,String condition, String faultStatus,int pageNo,int pageSize,Handler handler,int requestCode) {
        faultListAllRequest.requestFaultList(token, condition,faultStatus, pageNo, pageSize,handler, requestCode);
    }
    /**
     * Same loadDeviceList as PaymentRequest.loadDeviceList.
     */
    public void loadDeviceList(String token,String deviceStatus,String industry,String keyword,int pageNo,int pageSize, Handler handler, int requestCode) {
        deviceListApi.loadDeviceList(token, deviceStatus, industry, keyword, pageNo, pageSize, handler, requestCode);
    }
    public void getWorkListsByCondition(String token, String keyword, String status, int pageNo, int pageSize, Handler handler, int requestCode) {
        unfinishedWorkRequest.getWorkListsByCondition(token, keyword, status, pageNo, pageSize, handler, requestCode);
    }
}
