/*
 * Queries a device's parameters through DeviceRequestFacade and hands the returned list of
 * FunctionDao items to the view. The reply returns under what code typeParams. A reply of another
 * type, null included, calls onFunctionListEmpty instead.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceParamsResponseDao;
import com.fenvorio.powercloud.bean.FunctionDao;
import com.fenvorio.powercloud.facade.DeviceRequestFacade;
import com.fenvorio.powercloud.ui.view.FunctionListCallback;

import java.util.List;

public class DeviceParamsPresenter extends BasePresenter<FunctionListCallback> {

    private final int typeParams = 1;
    private Context mContext;
    private DeviceRequestFacade dataSource;

    public DeviceParamsPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new DeviceRequestFacade();
    }

    /**
     * 查询参数
     */
    public void loadParams(String deviceId) {
        // The second argument is always empty here, so deviceId is the only part that differs
        // between calls.
        dataSource.queryDevice(deviceId, "", getHandler(), typeParams);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeParams: {
                if (msg.obj != null && msg.obj instanceof DeviceParamsResponseDao) {
                    DeviceParamsResponseDao response = (DeviceParamsResponseDao) msg.obj;
                    List<FunctionDao> functions = response.getData();
                    // The list is passed without a null or size check.
                    getView().onFunctionListLoaded(functions);
                } else {
                    getView().onFunctionListEmpty();
                }
            }
            break;
        }

    }

}
