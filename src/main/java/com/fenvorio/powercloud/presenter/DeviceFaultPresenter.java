/*
 * Loads a device's faults and a single fault detail through DeviceFaultModel, and forwards each
 * reply object whole to the view. If a reply is null or of another type, the matching failure call
 * runs instead. The detail request also carries a token, and its reply is a NullResponseDao passed
 * straight to onFaultDetailLoaded.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.DeviceFaultModel;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.DeviceFaultView;

/** 设备故障界面Presenter */
public class DeviceFaultPresenter extends BasePresenter<DeviceFaultView> {

    private Context mContext;
    private DeviceFaultModel model;

    private final int faultWhat = 1;
    /**
     * Code 2 tags the fault-detail request made in loadFaultDetail.
     */
    private final int nullWhat = 2;

    public DeviceFaultPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new DeviceFaultModel();
    }

    /**
     * 加载设备故障
     * @param devId 设备id
     */
    public void loadFault(String devId){
        model.loadFault(devId, getHandler(), faultWhat);
    }

    public void loadFaultDetail(String fmsAlarmId, String token){
        model.loadFaultDetail(fmsAlarmId, token, this.getHandler(), nullWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case faultWhat:
                // instanceof is false for null, so a null reply also lands in onFaultFailed
                // without a separate check.
                if(msg.obj instanceof FaultResponseDao){
                    FaultResponseDao responseDao = (FaultResponseDao)msg.obj;
                    getView().showFault(responseDao);
                }else{
                    getView().onFaultFailed();
                }
                break;
            case nullWhat:
                if(msg.obj != null && msg.obj instanceof NullResponseDao){
                    NullResponseDao responseDao = (NullResponseDao)msg.obj;
                    getView().onFaultDetailLoaded(responseDao);
                }else{
                    getView().onFaultDetailFailed();
                }
                break;
            default:
                break;
        }
    }
}
