/*
 * Loads a device's details and the ids of its components, each through VersionRequest with the
 * presenter's handler. The two replies return to handleNetMessage under what codes typeInfo and
 * typeComponentIds and are handed to the view separately. A reply of the wrong type, null
 * included, goes to a failure callback that differs per request: onDeviceInfoError for details and
 * onDeviceInfoEmpty for component ids.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.DeviceInfoResponseDao;
import com.fenvorio.powercloud.facade.VersionRequest;
import com.fenvorio.powercloud.ui.view.DeviceInfoCallback;

import java.util.List;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoCallback> {

    private final int typeInfo = 1;
    private final int typeComponentIds = 2;
    private Context mContext;
    private VersionRequest dataSource;

    public DeviceInfoPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new VersionRequest();
    }

    /**
     * 加载设备详情
     */
    public void loadDeviceInfo(String deviceId) {
        dataSource.loadDeviceInfo(deviceId, getHandler(), typeInfo);
    }

    /**
     * 获取设备组件id集合
     */
    public void loadComponentIds(String deviceId) {
        // Component ids are fetched by the measure-id request, and the reply is tagged
        // typeComponentIds.
        dataSource.loadDeviceMeasureId(deviceId, getHandler(), typeComponentIds);
    }


    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeInfo: {
                if (msg.obj != null && msg.obj instanceof DeviceInfoResponseDao) {
                    DeviceInfoResponseDao response = (DeviceInfoResponseDao) msg.obj;
                    // Only the data part of the reply reaches the view, and it is passed without a
                    // null check.
                    getView().onDeviceInfoLoaded(response.getData());

                } else {
                    getView().onDeviceInfoError();
                }
            }
            break;
            case typeComponentIds: {
                if (msg.obj != null && msg.obj instanceof DeviceCompIdResponseDao) {
                    DeviceCompIdResponseDao response = (DeviceCompIdResponseDao) msg.obj;
                    List<DeviceCompIdResponseDao.DeviceCompIdDao> componentIds = response.getData();
                    // The id list is passed as returned, with no null or size check.
                    getView().onDeviceInfoCompIdsLoaded(componentIds);
                } else {
                    getView().onDeviceInfoEmpty();
                }
            }
            break;
        }
    }
}
