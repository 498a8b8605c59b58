/*
 * Bundles three device-level lookups, diagnosis over measure ids and a time span, the faults of a
 * device and the alarms of a device, each delegated to its own request object created with the
 * facade. No state passes between them, and Handler and requestCode go through unchanged.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.AlarmListApi;
import com.fenvorio.powercloud.api.request.DeviceDiagnoseRequest;
import com.fenvorio.powercloud.api.request.FaultListRequest;

import java.util.List;

public class ReportRequestFacade {
    private DeviceDiagnoseRequest deviceDiagnoseRequest = new DeviceDiagnoseRequest();
    private FaultListRequest faultListRequest = new FaultListRequest();
    private AlarmListApi alarmListApi = new AlarmListApi();

    public void requestDeviceDiagnose(List<String> measureIds, String date, String startTime, String endTime, Handler handler, int requestCode) {
        deviceDiagnoseRequest.requestDeviceDiagnose(measureIds, date, startTime, endTime, handler, requestCode);
    }

    /**
     * Page size comes before page number here, matching requestFaultListByDevice, while
     * loadAlarmListByDevice takes them in the reverse order.
     */
    public void requestFaultListByDevice(String deviceId, String condition, int pageSize, int pageNo, Handler handler, int requestCode) {
        faultListRequest.requestFaultListByDevice(deviceId, condition, pageSize, pageNo, handler, requestCode);
    }

    public void loadAlarmListByDevice(String deviceId, int pageNo, int pageSize, Handler handler, int requestCode) {
        alarmListApi.loadAlarmListByDevice(deviceId, pageNo, pageSize, handler, requestCode);
    }
}
