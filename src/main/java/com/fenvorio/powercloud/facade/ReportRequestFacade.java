package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.AlarmListApi;
import com.fenvorio.powercloud.api.request.DeviceDiagnoseRequest;
import com.fenvorio.powercloud.api.request.FaultListRequest;

import java.util.List;

public class ReportRequestFacade {
    private DeviceDiagnoseRequest reportApi = new DeviceDiagnoseRequest();
    private FaultListRequest statisticsApi = new FaultListRequest();
    private AlarmListApi measureApi = new AlarmListApi();

    public void submitReportBatch(List<String> statisticsIds, String dateField, String rangeStart, String rangeEnd, Handler handler, int id) {
        reportApi.requestDeviceDiagnose(statisticsIds, dateField, rangeStart, rangeEnd, handler, id);
    }

    public void queryStatistics(String token, String statisticsId, int page, int size, Handler handler, int id) {
        statisticsApi.requestFaultListByDevice(token, statisticsId, page, size, handler, id);
    }

    public void queryDeviceReport(String deviceId, int page, int size, Handler handler, int id) {
        measureApi.loadAlarmListByDevice(deviceId, page, size, handler, id);
    }
}
