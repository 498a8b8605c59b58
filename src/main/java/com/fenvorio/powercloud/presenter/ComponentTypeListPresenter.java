/*
 * Turns a ComponentTypeResponseDao into its device's component list for the ComponentTypeListView.
 * handleNetMessage runs the base handling, then, for componentTypeRequestCode, opens the
 * response's DeviceBasicVO and passes its component list to showComponentTypes. A wrong or missing
 * reply, or a response without device data, calls showComponentTypesFail.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.model.api.ComponentTypeListApi;
import com.fenvorio.powercloud.ui.view.ComponentTypeListView;

import java.util.List;

public class ComponentTypeListPresenter extends BasePresenter<ComponentTypeListView> {

    private Context mContext;

    private ComponentTypeListApi componentTypeApi;

    private final int componentTypeRequestCode = 1;

    public ComponentTypeListPresenter(Context mContext) {
        this.mContext = mContext;
        this.componentTypeApi = new ComponentTypeListApi();
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what) {
            case componentTypeRequestCode:
                if (message.obj != null && message.obj instanceof ComponentTypeResponseDao) {
                    ComponentTypeResponseDao responseDao = (ComponentTypeResponseDao) message.obj;
                    if(responseDao != null){
                        DeviceBasicVO deviceInfo = responseDao.getData();

                        // Only the device info is checked for null. The component list is passed
                        // on as getDeviceComponentVOList returns it.
                        if(deviceInfo != null){
                            List<DeviceComponentVO> componentList = deviceInfo.getDeviceComponentVOList();
                            getView().showComponentTypes(componentList);
                        }else{
                            getView().showComponentTypesFail();
                        }
                    }else{
                        getView().showComponentTypesFail();
                    }
                } else {
                    getView().showComponentTypesFail();
                }
                break;
        }
    }
}
