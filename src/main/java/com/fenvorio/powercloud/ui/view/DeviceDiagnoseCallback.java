/*
 * Declares eight callbacks: four no-argument signals for error, empty, refreshed and saved, and
 * four that each carry one result, namely a DeviceDiagnoseResponseDao, an AlarmListResponseDao, a
 * FaultListResponseDao or a list of DeviceMeasureVO.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;

import java.util.List;

public interface DeviceDiagnoseCallback {
    void onDiagnoseLoaded(DeviceDiagnoseResponseDao data);
    void onDiagnoseError();
    void onDiagnoseEmpty();
    void onDiagnoseRefreshed();
    void onDiagnoseSaved();
    void onDiagnoseAlarmsLoaded(AlarmListResponseDao data);
    void onDiagnoseFaultsLoaded(FaultListResponseDao data);
    void onDiagnoseMeasuresLoaded(List<DeviceMeasureVO> list);
}
