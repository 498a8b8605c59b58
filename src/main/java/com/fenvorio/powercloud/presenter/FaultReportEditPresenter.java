/*
 * Submits an edited fault report (description, analysis, result, measures and receive time) and
 * reports the outcome through a toggle callback. submitFaultReportEdit logs the call and forwards
 * the fields tagged with requestWhat on the presenter's handler. handleNetMessage calls
 * onToggleDone for a NullResponseDao reply and onToggleFailed for anything else.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.api.request.FaultReportEditRequest;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.ToggleCallback;

/**
 * desc : 编辑故障报告
 **/
public class FaultReportEditPresenter extends BasePresenter<ToggleCallback> {

    private Context mContext;
    private FaultReportEditRequest faultReportEditRequest;

    /**
     * Reply tag; the only case handled in handleNetMessage.
     */
    private final int requestWhat = 1;

    public FaultReportEditPresenter(Context mContext) {
        this.mContext = mContext;
        faultReportEditRequest = new FaultReportEditRequest();
    }

    /**
     * 编辑故障报告
     *
     * @param faultAnalysis
     * @param faultResult
     * @param faultMeasures
     */
    public void submitFaultReportEdit(String faultId, String faultDesc, String faultAnalysis, String faultResult, String faultMeasures, long receiveTime) {
        // Logs faultId and receiveTime for every edit submission.
        Log.e("dev", "FaultReportEditPresenter requestFaultReportEdit " + faultId + " , " + receiveTime);
        // Fields are forwarded in signature order, with receiveTime kept as a long.
        faultReportEditRequest.updateFaultReport(faultId, faultDesc, faultAnalysis, faultResult, faultMeasures, receiveTime, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                // Logs the result of the same type test that the branch below uses to pick a
                // callback.
                Log.e("dev", "FaultReportEditPresenter handleNetMessage " + (msg.obj instanceof NullResponseDao));
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    getView().onToggleDone(nullResponseDao);
                } else {
                    getView().onToggleFailed();
                }
                break;
        }
    }

}
