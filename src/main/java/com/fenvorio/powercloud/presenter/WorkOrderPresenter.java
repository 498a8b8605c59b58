/*
 * Sends single work order actions through the base handler, each tagged with its own code, and
 * maps each reply to one of two view callbacks for that code. handleNetMessage tests only the
 * reply's type. The expected type passes the response to the first callback. Anything else,
 * including null since instanceof is false for null, calls a second callback with no arguments.
 * Nothing from a reply is stored.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.facade.ConsumptionRequest;
import com.fenvorio.powercloud.ui.view.WorkOrderActionCallback;

/**
 * 工单的业务接口
 */
public class WorkOrderPresenter extends BasePresenter<WorkOrderActionCallback> {

    private Context mContext;
    private ConsumptionRequest workOrderApi;

    /**
     * Codes are matched by literal value in handleNetMessage: 1 pairs with loadWorkOrders, 2 with
     * confirmTravel, 4 with generateWorkList and 5 with beginWork.
     */
    private final int requestLoad = 1;
    private final int requestConfirm = 2;
    private final int requestSubmit = 3;
    private final int requestGenerate = 4;
    private final int requestBegin = 5;

    public WorkOrderPresenter(Context context) {
        this.mContext = context;
        this.workOrderApi = new ConsumptionRequest();
    }

    public void loadWorkOrders(String workListId) {

        // Unlike the other requests, the detail load sends no token.
        workOrderApi.getWorkListDetail(workListId, super.getHandler(), requestLoad);
    }

    public void confirmTravel(String workId, String token) {

        workOrderApi.confirmTravel(workId, token, super.getHandler(), requestConfirm);
    }

    public void generateWorkList(String workId) {

        workOrderApi.generateWorkList(workId, super.getHandler(), requestGenerate);
    }

    public void beginWork(String workId, String token) {

        workOrderApi.beginToWork(workId, token, super.getHandler(), requestBegin);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                if (message.obj instanceof WorkListResponseDao) {
                    WorkListResponseDao responseDao = (WorkListResponseDao) message.obj;
                    getView().onWorkListResponseLoaded(responseDao);
                } else {

                    getView().onWorkOrderPending();
                }
                break;
            case 2:
                // Reply to confirmTravel: a NullResponseDao goes to onWorkOrderSubmitted, and
                // anything else to onWorkOrderStarted.
                if (message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onWorkOrderSubmitted(responseDao);
                } else {

                    getView().onWorkOrderStarted();
                }
                break;

            case 3:
                // A NullResponseDao under code 3 goes to onWorkOrderClosed, and anything else to
                // onWorkOrderPaused.
                if (message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onWorkOrderClosed(responseDao);
                } else {

                    getView().onWorkOrderPaused();
                }
                break;
            case 4:
                // Reply to generateWorkList: onWorkOrderReopened on a NullResponseDao, otherwise
                // onWorkOrderCompleted.
                if (message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onWorkOrderReopened(responseDao);
                } else {

                    getView().onWorkOrderCompleted();
                }
                break;
            case 5:
                // Reply to beginWork: onWorkOrderTransferred on a NullResponseDao, otherwise
                // onWorkOrderCancelled.
                if (message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onWorkOrderTransferred(responseDao);
                } else {

                    getView().onWorkOrderCancelled();
                }
                break;
        }

    }
}
