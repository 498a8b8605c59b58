/*
 * Fetches real-time measure data for a device through TokenRequest and passes the typed reply,
 * unchanged, to the view. The reply comes back to handleNetMessage under what code typeMeasureV2.
 * A reply of any other type, null included, calls onDeviceMeasureEmpty instead.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceMeasureResponseV2Dao;
import com.fenvorio.powercloud.facade.TokenRequest;
import com.fenvorio.powercloud.ui.view.DeviceMeasureCallback;

public class DeviceMeasureV2Presenter extends BasePresenter<DeviceMeasureCallback> {

    private final int typeMeasureV2 = 1;
    private Context mContext;
    private TokenRequest dataSource;

    public DeviceMeasureV2Presenter(Context context) {
        this.mContext = context;
        this.dataSource = new TokenRequest();
    }

    /**
     * 获取组件实时指标数据V2
     */
    public void loadMeasureV2(String deviceId) {
        // The handler and typeMeasureV2 go with the request so the reply is routed back to
        // handleNetMessage below.
        dataSource.loadRealTimeMonitor(deviceId, getHandler(), typeMeasureV2);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeMeasureV2: {
                if (msg.obj != null && msg.obj instanceof DeviceMeasureResponseV2Dao) {
                    DeviceMeasureResponseV2Dao response = (DeviceMeasureResponseV2Dao) msg.obj;
                    getView().onDeviceMeasureLoaded(response);
                } else {
                    getView().onDeviceMeasureEmpty();
                }
            }
            break;
        }

    }
}
