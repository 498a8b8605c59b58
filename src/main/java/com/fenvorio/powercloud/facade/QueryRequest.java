package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.DeviceListApi;
import com.fenvorio.powercloud.api.request.FaultListAllRequest;
import com.fenvorio.powercloud.api.request.FaultListRequest;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;

public class QueryRequest {
    private FaultListRequest viewRemote = new FaultListRequest();
    private UnfinishedWorkRequest billRemote = new UnfinishedWorkRequest();
    private FaultListAllRequest alarmRemote = new FaultListAllRequest();
    private DeviceListApi paymentRemote = new DeviceListApi();
    /**
     * fault is passed unchanged as the second argument to requestFaultListByDevice.
     */
    public void queryReport(String userId, String fault, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        viewRemote.requestFaultListByDevice(userId, fault, ifUsePage, pageSize, handler, requestCode);
    }

    /**
     * queryTrend and queryCompare take the same arguments and differ only in the remote method, as
     * in RecordRequest and CheckRequest.
     */
    public void queryTrend(String userId, String deviceId, String searchGroup, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        billRemote.queryWorkListByCondition(userId, deviceId, searchGroup, ifUsePage, pageSize, handler, requestCode);
    }

    /**
     * deviceId comes before userId here, in the order requestFaultList receives them.
     */
    public void queryUsage(String deviceId,String userId, String status,int ifUsePage,int pageSize,Handler handler,int requestCode) {
        alarmRemote.requestFaultList(deviceId, userId,status, ifUsePage, pageSize,handler, requestCode);
    }
    /**
     * Same loadDeviceList as PaymentRequest.fetchPayment, whose slots carry other names.
     */
    public void queryBill(String userId,String level,String communityName,String displayStatus,int ifUsePage,int pageSize, Handler handler, int requestCode) {
        paymentRemote.loadDeviceList(userId, level, communityName, displayStatus, ifUsePage, pageSize, handler, requestCode);
    }
    public void queryCompare(String userId, String deviceId, String searchGroup, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        billRemote.getWorkListsByCondition(userId, deviceId, searchGroup, ifUsePage, pageSize, handler, requestCode);
    }
}
