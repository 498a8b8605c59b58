/*
 * Turns a component-type reply into the view's component list. When a message with what code 1
 * carries a ComponentTypeResponseDao, its DeviceBasicVO data supplies the list of
 * DeviceComponentVO items handed to onComponentListResultLoaded. Any other payload, or a reply
 * with no data, ends in onComponentListEmpty. The presenter keeps no list of its own, so each
 * reply is passed on as it stands.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.facade.SignRequest;
import com.fenvorio.powercloud.ui.view.ComponentListCallback;

import java.util.List;

public class DeviceComponentTypePresenter extends BasePresenter<ComponentListCallback> {

    private final int startPage = 1;
    private Context mContext;
    private SignRequest dataSource;

    public DeviceComponentTypePresenter(Context context) {
        this.mContext = context;
        this.dataSource = new SignRequest();
    }

    @Override
    public void handleNetMessage(Message msg) {
        // The base handling runs before the switch, so it sees every message, including what codes
        // this class does not handle.
        super.handleNetMessage(msg);

        switch (msg.what) {
            case 1: {
                if (msg.obj != null && msg.obj instanceof ComponentTypeResponseDao) {
                    ComponentTypeResponseDao result = (ComponentTypeResponseDao) msg.obj;
                    if (result != null) {
                        DeviceBasicVO data = result.getData();
                        if (data != null) {
                            List<DeviceComponentVO> componentList = data.getDeviceComponentVOList();
                            // The list goes to the view without a check, so a null or empty list
                            // inside the data still counts as loaded rather than empty.
                            getView().onComponentListResultLoaded(componentList);
                        } else {
                            getView().onComponentListEmpty();
                        }
                    } else {
                        getView().onComponentListEmpty();
                    }
                } else {
                    getView().onComponentListEmpty();
                }
            }
            break;
        }
    }
}
