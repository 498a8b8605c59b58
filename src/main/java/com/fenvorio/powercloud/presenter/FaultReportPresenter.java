/*
 * Loads and submits fault reports through a FaultRequestFacade, and the replies return to
 * handleNetMessage under two request codes. loadFaultReport expects a FaultReportResponseDao back
 * and submitFaultReport expects a NullResponseDao. Each reply is passed to the
 * FaultReportCallback, and a null or differently typed reply calls the matching failure method
 * instead.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.FaultReportResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.facade.FaultRequestFacade;
import com.fenvorio.powercloud.ui.view.FaultReportCallback;

/**
 * Presenter of the fault report related feature.
 *
 *
 */
public class FaultReportPresenter extends BasePresenter<FaultReportCallback> {

    /**
     * Request codes come back in msg.what and must differ within this class, or the report and
     * submit replies would be mixed up.
     */
    private final int faultReportWhat = 1;
    private final int submitWhat = 2;
    private Context mContext;
    private FaultRequestFacade faultReportModel;

    public FaultReportPresenter(Context context) {
        super();
        mContext = context;
        faultReportModel = new FaultRequestFacade();
    }

    public void loadFaultReport(String faultId) {
        faultReportModel.queryFaultReport(faultId, getHandler(), faultReportWhat);
    }

    /**
     * All five text fields and receiveTime are forwarded unchanged to updateFaultReport, and the
     * reply is handled in the submitWhat case.
     */
    public void submitFaultReport(String faultId, String faultDesc, String faultAnalysis,
            String faultResult, String faultMeasures, long receiveTime) {
        faultReportModel.updateFaultReport(faultId, faultDesc, faultAnalysis, faultResult,
                faultMeasures, receiveTime, getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case faultReportWhat:
                if (msg.obj == null || !(msg.obj instanceof FaultReportResponseDao)) {
                    getView().onFaultReportFailed();
                    break;
                }
                FaultReportResponseDao faultReportDao = (FaultReportResponseDao)msg.obj;
                getView().onFaultReportLoaded(faultReportDao);
                break;

            case submitWhat:
                // Success here means only that the reply is a NullResponseDao, and its contents
                // are not checked before onFaultReportSubmitted. Anything else calls
                // onFaultReportEmpty.
                if (msg.obj == null || !(msg.obj instanceof NullResponseDao)) {
                    getView().onFaultReportEmpty();
                    break;
                }
                NullResponseDao nullDao = (NullResponseDao)msg.obj;
                getView().onFaultReportSubmitted(nullDao);
                break;


            default:
                break;
        }
    }

}
