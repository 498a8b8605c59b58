/*
 * Handles three spare-part calls for one view: loading a device's components, replacing a bound
 * part and unbinding one. Each method passes its arguments to the model with its own what code (1,
 * 2 or 3). handleNetMessage sends each reply to a matching result or failure callback. The class
 * holds no list or page state, so each reply is handled by itself.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.model.impl.SpareReplaceModel;
import com.fenvorio.powercloud.ui.view.SpareReplaceView;

import java.util.List;

/**
 * 零部件更换的Presenter实现类
 */
public class SpareReplacePresenter extends BasePresenter<SpareReplaceView> {
    // 上下文对象
    private Context mContext;
    // 业务类实例
    private SpareReplaceModel spareModel;
    // 加载零部件类型的消息识别码
    private final int loadWhat = 1;
    // 零部件更换的消息识别码
    private final int replaceWhat = 2;
    // 零部件解绑的消息识别码
    private final int unbindWhat = 3;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SpareReplacePresenter(Context context) {
        mContext = context;
        spareModel = new SpareReplaceModel();
    }

    /**
     * 加载零部件类型
     *
     * @param hardwareId 零部件ID
     */
    public void loadComponents(String hardwareId) {
        // The reply comes back under loadWhat and holds a device object with its component list.
        spareModel.requestComponents(hardwareId, getHandler(), loadWhat);
    }

    /**
     * 零部件更换
     *
     * @param devCompnentId 设备零部件绑定关系ID
     * @param orderId       工单ID
     * @param spareNumber   配件号
     */
    public void replaceSpare(String devCompnentId, String orderId, String spareNumber) {
        // All three values go to the model unchanged; the reply is matched by replaceWhat.
        spareModel.replaceSpare(devCompnentId, orderId, spareNumber, getHandler(), replaceWhat);
    }

    /**
     * 零部件解绑
     *
     * @param deviceId    电站ID
     * @param componentId 零部件ID
     * @param hardwareId  零部件ID
     */
    public void submitSpareRecord(String deviceId, String componentId, String hardwareId) {
        // This method sends the unbind call, so its reply arrives under unbindWhat, not
        // replaceWhat.
        spareModel.unbindSpare(deviceId, componentId, hardwareId, getHandler(), unbindWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case loadWhat:
                if (msg.obj != null && msg.obj instanceof ComponentTypeResponseDao) {
                    ComponentTypeResponseDao response = (ComponentTypeResponseDao) msg.obj;
                    if (response != null) {
                        // The components sit inside the device object, so a reply without that
                        // object is reported as a failure.
                        DeviceBasicVO deviceVo = response.getData();
                        if (deviceVo != null) {
                            List<DeviceComponentVO> deviceComponentVOs = deviceVo.getDeviceComponentVOList();
                            // The component list goes to the view without a null or empty check.
                            getView().showComponents(deviceComponentVOs);
                        } else {
                            getView().onComponentsFailed();
                        }
                    } else {
                        getView().onComponentsFailed();
                    }
                } else {
                    getView().onComponentsFailed();
                }
                break;
            case replaceWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao response = (NullResponseDao) msg.obj;
                    // The response object is handed to the view without being inspected here.
                    getView().onReplaceResult(response);
                } else {
                    getView().onReplaceFailed();
                }
                break;
            case unbindWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao response = (NullResponseDao) msg.obj;
                    getView().onUnbindResult(response);
                } else {
                    // A null reply or one of another type reports a failed unbind.
                    getView().onUnbindFailed();
                }
                break;
        }
    }
}
