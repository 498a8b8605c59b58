/*
 * Drives the detail screen for one work item: loading it, submitting feedback, starting the work
 * and recording it, each through WorkListDetailModel. Each request tags its reply with its own
 * message code. handleNetMessage routes each reply to the matching success callback, or to that
 * action's error callback when the reply is not the expected type.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.WorkListDetailModel;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.ui.view.WorkListDetailView;

public class WorkListDetailPresenter extends BasePresenter<WorkListDetailView>{

    private Context mContext;
    private WorkListDetailModel detailModel;

    public WorkListDetailPresenter(Context context) {
        mContext = context;
        detailModel = new WorkListDetailModel();
    }

    /**
     * Results for the four request methods come back later to handleNetMessage, keyed by the msg
     * constants below.
     */
    public void requestWorkDetail(String workId){
        detailModel.requestWorkDetail(workId, getHandler(), msgLoadDetail);
    }

    public void submitWorkFeedback(String workId, String feedback){
        detailModel.submitWorkFeedback(workId, feedback , getHandler(), msgFeedback);
    }

    public void startWork(String workId){
        detailModel.startWork(workId, getHandler(), msgStart);
    }

    public void submitWorkRecord(String workId,String remark){
        detailModel.submitWorkRecord(workId, remark , getHandler(), msgRecord);
    }

    /**
     * The codes must stay distinct, because the switch tells replies apart only by msg.what.
     */
    private final int msgLoadDetail = 1;
    private final int msgFeedback = 2;
    private final int msgStatusChange = 3;
    private final int msgStart = 4;
    private final int msgRecord = 5;

    @Override
    public void handleNetMessage(Message msg){

        // The base class sees each message first; the switch then acts only on the codes declared
        // here and ignores any others.
        super.handleNetMessage(msg);
        switch (msg.what){
            case msgLoadDetail:
                // instanceof is false for null, so a failed load with no body reaches
                // showDetailError.
                if(msg.obj instanceof  WorkListResponseDao){
                    WorkListResponseDao tmpResponse = (WorkListResponseDao) msg.obj;
                    getView().showWorkDetail(tmpResponse);
                }else{
                    getView().showDetailError();
                }
                break;
            case msgFeedback:
                // Feedback, start and record replies share NullResponseDao as their type, so only
                // msg.what decides which callback runs.
                if(msg.obj instanceof NullResponseDao){
                    NullResponseDao resultResponse = (NullResponseDao)msg.obj;
                    getView().onFeedbackResult(resultResponse);
                }else{
                    getView().showFeedbackError();
                }
                break;
            case msgStatusChange:
                if(msg.obj instanceof NullResponseDao){
                    NullResponseDao resultResponse = (NullResponseDao)msg.obj;
                    getView().onStatusChanged(resultResponse);
                }else{
                    getView().showStatusError();
                }
                break;
            case msgStart:
                if(msg.obj instanceof NullResponseDao){
                    NullResponseDao resultResponse = (NullResponseDao)msg.obj;
                    getView().onStartResult(resultResponse);
                }else{
                    getView().showStartError();
                }
                break;
            case msgRecord:
                if(msg.obj instanceof NullResponseDao){
                    NullResponseDao resultResponse = (NullResponseDao)msg.obj;
                    getView().onRecordResult(resultResponse);
                }else{
                    getView().showRecordError();
                }
                break;
        }
    }
}
