/*
 * Sends one work-order dispatch request and reports how it went to the view. sendOrder passes its
 * arguments straight to the model with requestCode. handleNetMessage turns the reply under that
 * code into either a result callback or a failure callback.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.model.impl.SendOrderModel;
import com.fenvorio.powercloud.ui.view.SendOrderView;

/**
 * 派单请求的Presenter实现类
 */
public class SendOrderPresenter extends BasePresenter<SendOrderView> {
    // 上下文对象
    private Context mContext;
    // 业务类实例
    private SendOrderModel orderModel;
    // 请求处理的消息识别码
    private final int requestCode = 1;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SendOrderPresenter(Context context) {
        mContext = context;
        orderModel = new SendOrderModel();
    }

    /**
     * 派发工单
     *
     * @param personId      物流人员ID
     * @param workOrderId   工单ID
     * @param currentVerson 当前版本
     * @param compnentIds   零部件ID序列字符串
     */
    public void sendOrder(long personId, long workOrderId, String currentVerson, String compnentIds) {
        // All four values go to the model unchanged; the reply is matched by requestCode.
        orderModel.sendOrder(personId, workOrderId, currentVerson, compnentIds, getHandler(), requestCode);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestCode:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao response = (NullResponseDao) msg.obj;
                    // The response is handed to the view as it is; the presenter does not look
                    // inside it.
                    getView().onSendOrderResult(response);
                } else {
                    // A null reply or any other type is reported as a failed dispatch.
                    getView().onSendOrderFailed();
                }
                break;
        }
    }
}
