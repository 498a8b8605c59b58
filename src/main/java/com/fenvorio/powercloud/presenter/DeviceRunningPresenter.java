/*
 * Gathers a device's running diagnosis data for one view: diagnosis results, faults and alarms,
 * each requested through ReportRequestFacade with its own what code. handleNetMessage routes each
 * reply by that code to a matching view callback. A reply of the wrong type, null included, goes
 * to a fallback that differs per code. The presenter keeps no results between calls, so each reply
 * reaches the view on its own.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;
import com.fenvorio.powercloud.bean.DeviceRunningInfoResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;
import com.fenvorio.powercloud.facade.ReportRequestFacade;
import com.fenvorio.powercloud.ui.view.DeviceDiagnoseCallback;

import java.util.List;

public class DeviceRunningPresenter extends BasePresenter<DeviceDiagnoseCallback> {

    /**
     * What codes 1 to 4 must stay distinct, because the switch below tells the replies apart only
     * by them.
     */
    private final int typeRunning = 1;
    private final int typeDiagnose = 2;
    private final int typeFaultList = 3;
    private final int typeAlarmList = 4;
    private Context mContext;
    private ReportRequestFacade dataSource;

    public DeviceRunningPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new ReportRequestFacade();
    }

    /**
     * 加载设备诊断结果
     *
     * @param measureIds 指标ID
     * @param date       日期
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public void loadDiagnose(List<String> measureIds, String date, String startTime, String endTime) {
        // measureIds, the date and the time range are passed through unchanged; the reply arrives
        // with what code typeDiagnose.
        dataSource.requestDeviceDiagnose(measureIds, date, startTime, endTime, getHandler(), typeDiagnose);
    }

    /**
     * 请求故障列表。
     *
     * @param deviceId 设备ID
     */
    public void loadFaultList(String deviceId) {
        // Only deviceId varies; the other arguments are fixed for every call. The reply arrives
        // with what code typeFaultList.
        dataSource.requestFaultListByDevice(deviceId, "", 3, 1, getHandler(), typeFaultList);
    }

    /**
     * 查询设备告警
     */
    public void loadAlarmList(String deviceId) {
        // deviceId is the only argument that varies; 1 and 3 are the same on every call, and the
        // reply comes back as typeAlarmList.
        dataSource.loadAlarmListByDevice(deviceId, 1, 3, getHandler(), typeAlarmList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case typeRunning: {
                if (msg.obj != null && msg.obj instanceof DeviceRunningInfoResponseDao) {
                    DeviceRunningInfoResponseDao response = (DeviceRunningInfoResponseDao) msg.obj;
                    List<DeviceMeasureVO> responseList = response.getData();
                    // A DeviceRunningInfoResponseDao yields a list of DeviceMeasureVO that is
                    // passed on without a check; other payloads call onDiagnoseError.
                    getView().onDiagnoseMeasuresLoaded(responseList);
                } else {
                    getView().onDiagnoseError();
                }
            }
            break;
            case typeDiagnose: {
                if (msg.obj != null && msg.obj instanceof DeviceDiagnoseResponseDao) {
                    DeviceDiagnoseResponseDao response = (DeviceDiagnoseResponseDao) msg.obj;
                    getView().onDiagnoseLoaded(response);
                } else {
                    getView().onDiagnoseEmpty();
                }
            }
            break;
            case typeFaultList: {
                if (msg.obj != null && msg.obj instanceof FaultListResponseDao) {
                    FaultListResponseDao response = (FaultListResponseDao) msg.obj;
                    getView().onDiagnoseFaultsLoaded(response);
                } else {
                    // A fault-list reply of the wrong type is reported through
                    // onDiagnoseRefreshed.
                    getView().onDiagnoseRefreshed();
                }
            }
            break;
            case typeAlarmList: {
                if (msg.obj != null && msg.obj instanceof AlarmListResponseDao) {
                    AlarmListResponseDao response = (AlarmListResponseDao) msg.obj;
                    getView().onDiagnoseAlarmsLoaded(response);
                } else {
                    // An alarm-list reply of the wrong type is reported through onDiagnoseSaved.
                    getView().onDiagnoseSaved();
                }
            }
            break;

        }
    }

}
