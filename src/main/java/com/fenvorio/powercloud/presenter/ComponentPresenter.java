/*
 * Links a device's component screen to ProjectRequest. Each public method sends a request with the
 * presenter's handler and one of three what codes. handleNetMessage later sends the reply, by that
 * code, to a DeviceComponentCallback. Loading gives the component list, adding reports saved or
 * save-failed, and updating reports through the deleted and delete-failed callbacks. No reply data
 * is kept between calls.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.facade.ProjectRequest;
import com.fenvorio.powercloud.ui.view.DeviceComponentCallback;

import java.util.List;

// 设备 -> 器件
public class ComponentPresenter extends BasePresenter<DeviceComponentCallback> {

    private Context mContext;
    private ProjectRequest model;

    /**
     * Each code ties a request to its branch in handleNetMessage, so the three must differ; if two
     * shared a value, one reply would be handled by the other's branch.
     */
    private final int componentTypeWhat = 1;
    private final int addWhat = 2;
    private final int updateWhat = 3;

    public ComponentPresenter(Context context){
        mContext = context;
        model = new ProjectRequest();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case componentTypeWhat:
                // A reply of another type, or one with no data part, leads to
                // onComponentLoadStarted rather than to a failure callback.
                if (msg.obj != null && msg.obj instanceof ComponentTypeResponseDao){
                    ComponentTypeResponseDao result = (ComponentTypeResponseDao) msg.obj;
                    if (result != null){
                        DeviceBasicVO vo = result.getData();
                        if (vo != null){
                            List<DeviceComponentVO> list = vo.getDeviceComponentVOList();
                            // The list is not checked here, so the view gets whatever
                            // getDeviceComponentVOList returns.
                            getView().onComponentListLoaded(list);
                        }else {
                            getView().onComponentLoadStarted();
                        }
                    }else {
                        getView().onComponentLoadStarted();
                    }
                }else {
                    getView().onComponentLoadStarted();
                }
                break;

            case addWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao){
                    NullResponseDao result = (NullResponseDao) msg.obj;
                    getView().onComponentSaved(result);
                }else {
                    getView().onComponentSaveFailed();
                }
                break;

            // Replies to updateComponent arrive here. Any NullResponseDao counts as success
            // because nothing inside it is read.
            case updateWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao){
                    NullResponseDao result = (NullResponseDao) msg.obj;
                    getView().onComponentDeleted(result);
                }else{
                    getView().onComponentDeleteFailed();
                }
                break;
        }
    }

    /**
     * The reply comes back under componentTypeWhat.
     */
    public void loadComponentTypes(String deviceId){
        model.loadDeviceFormInfo(deviceId, getHandler(), componentTypeWhat);
    }

    public void addComponent(String deviceId, String applyId, String applyList){
        // Passes deviceId, applyId, applyList in that order, the same as updateComponent below.
        model.addSpareReplace(deviceId, applyId, applyList, getHandler(), addWhat);
    }

    public void updateComponent(String deviceId,String applyId,String applyList){
        model.updateSpareReplace(deviceId, applyId, applyList, getHandler(), updateWhat);
    }

}
