/*
 * Requests diagnosis results, fault lists and alarm lists for devices through
 * DeviceRunningInfoModel, each tagged with its own reply code. handleNetMessage passes each
 * matching reply whole to its show method, or calls the matching failure method when the reply is
 * null or of another type. It also handles a running-info code by unwrapping a DeviceMeasureVO
 * list before showing it.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.DeviceRunningInfoModel;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;
import com.fenvorio.powercloud.bean.DeviceRunningInfoResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;
import com.fenvorio.powercloud.ui.view.DeviceRunningInfoView;

import java.util.List;

/** 运行信息Presenter */
public class DeviceRunningInfoPresenter extends BasePresenter<DeviceRunningInfoView> {

    private Context mContext;
    private DeviceRunningInfoModel model;

    /**
     * There are four distinct codes, one per reply type, each matched by a case in
     * handleNetMessage.
     */
    private final int runningWhat = 1;
    private final int diagnoseWhat = 2;
    private final int faultWhat = 3;
    private final int alarmWhat = 4;

    public DeviceRunningInfoPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new DeviceRunningInfoModel();
    }

    /**
     * 加载诊断结论
     * @param pIds 设备id数组
     * @param startTime 起始时间
     * @param endTime 截止时间
     */
    public void loadDiagnosis(List<String> pIds, String startTime, String endTime, String userId){
        // pIds is passed on as given, so several devices can go into one diagnosis request, and
        // userId travels with it.
        model.loadDiagnosis(pIds, startTime, endTime, userId, this.getHandler(),diagnoseWhat);
    }

    /**
     * 加载故障列表
     * @param pId 设备id
     */
    public void loadFaultList(String pId){
        // The fault loader passes 3 then 1, while the alarm loader passes 1 then 3; keep each
        // model method's own argument order when changing either call.
        model.loadFaultList(pId, "", 3, 1, this.getHandler(), faultWhat);
    }

    /**
     * 加载报警列表
     * @param pId 设备id
     */
    public void loadAlarmList(String pId){
        model.loadAlarmList(pId, 1, 3, this.getHandler(), alarmWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case runningWhat:
                if(msg.obj != null && msg.obj instanceof DeviceRunningInfoResponseDao){
                    DeviceRunningInfoResponseDao responseDao = (DeviceRunningInfoResponseDao)msg.obj;
                    List<DeviceMeasureVO> measures = responseDao.getData();
                    // Only this case unwraps its reply, and the list from getData goes to the view
                    // without a null or empty check.
                    getView().showRunningInfo(measures);
                }else {
                    getView().onRunningInfoFailed();
                }
                break;
            case diagnoseWhat:
                if(msg.obj != null && msg.obj instanceof DeviceDiagnoseResponseDao){
                    DeviceDiagnoseResponseDao responseDao = (DeviceDiagnoseResponseDao)msg.obj;
                    // The full DeviceDiagnoseResponseDao goes to the view, which unwraps it
                    // itself.
                    getView().showDiagnosis(responseDao);
                }else {
                    getView().onDiagnosisFailed();
                }
                break;
            case faultWhat:
                if(msg.obj != null && msg.obj instanceof FaultListResponseDao){
                    FaultListResponseDao responseDao = (FaultListResponseDao)msg.obj;
                    getView().showFaultList(responseDao);
                }else{
                    getView().onFaultListFailed();
                }
                break;
            case alarmWhat:
                if(msg.obj != null && msg.obj instanceof AlarmListResponseDao){
                    AlarmListResponseDao responseDao = (AlarmListResponseDao)msg.obj;
                    getView().showAlarmList(responseDao);
                }else{
                    getView().onAlarmListFailed();
                }
                break;
            default:
                break;
        }
    }
}
