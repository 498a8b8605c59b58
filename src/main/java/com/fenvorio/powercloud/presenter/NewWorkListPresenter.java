/*
 * Submits a new work order through WorkApi and reports the result to WorkView. A NullResponseDao
 * reply is treated as success, and any other reply, including null, as failure.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.WorkApi;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.WorkView;

/**
 * 新建工单 presenter
 */
public class NewWorkListPresenter extends BasePresenter<WorkView> {

    private WorkApi workApi;
    private Context mContext;

    public NewWorkListPresenter(Context context) {
        super();
        mContext = context;
        workApi = new WorkApi();
    }

    private final int requestSubmitWork = 1;

    /**
     * Forwards all seven fields unchanged, with no check on status or alarmId here; the result
     * comes back later to handleNetMessage under code 1.
     */
    public void submitWorkList(String userId, String energyStationId, String typeId, String recipient, String note, int status, int alarmId) {
        workApi.submitWork(userId, energyStationId, typeId, recipient, note, status, alarmId, getHandler(), requestSubmitWork);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestSubmitWork:// 提交新建工单
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao obj = (NullResponseDao)msg.obj;
                    getView().onWorkListSubmitted(obj);
                } else {
                    getView().onWorkListSubmitFailed();
                }
                break;
        }
    }
}
