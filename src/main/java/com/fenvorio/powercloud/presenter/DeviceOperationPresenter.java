/*
 * The confirmation is sent through VoucherRequest under what code 1, and handleNetMessage handles
 * that reply. A NullResponseDao goes to onDeviceActionDone, and anything else, null included, goes
 * to onDeviceActionFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.VoucherRequest;
import com.fenvorio.powercloud.ui.view.DeviceActionCallback;

/**
 * Submits the confirmation of a work order and reports the outcome to the view as done or failed.
 */
public class DeviceOperationPresenter extends BasePresenter<DeviceActionCallback> {

    private final int startPage = 1;
    private Context mContext;
    private VoucherRequest dataSource;

    public DeviceOperationPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new VoucherRequest();
    }

    /**
     * 提交请求
     */
    public void submitRequest(String confirmationDesc, int status, String workId) {
        // The literal 1 must match case 1 below, or the reply would not be recognised; the
        // description, status and workId are sent unchanged.
        dataSource.confirmWork(confirmationDesc, status, workId, getHandler(), 1);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case 1: {
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao responseInfo = (NullResponseDao) msg.obj;
                    getView().onDeviceActionDone(responseInfo);
                } else {
                    getView().onDeviceActionFailed();
                }
            }
            break;
        }
    }

}
