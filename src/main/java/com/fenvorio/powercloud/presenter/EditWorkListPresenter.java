package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.WorkListRequest2;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.EditWorkListView;

/**
 * desc : 编辑工作列表
 **/
public class EditWorkListPresenter extends BasePresenter<EditWorkListView> {
    private Context mContext;
    private WorkListRequest2 editWorkListRequest;

    /**
     * Message code that ties the reply in handleNetMessage to this request.
     */
    private final int requestWhat = 1;

    public EditWorkListPresenter(Context mContext) {
        this.mContext = mContext;
        editWorkListRequest = new WorkListRequest2();
    }

    /**
     * 获取编辑工作列表
     *
     * @param faultId
     * @param userId
     */
    public void loadEditWorkList(String faultId, String userId) {
        editWorkListRequest.updateWorkList(faultId, userId, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                // Any reply that is null or not a NullResponseDao goes to the failure callback.
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    // The response is handed over as is; the view decides what it means.
                    getView().onDeviceSettingDone(nullResponseDao);
                } else {
                    getView().onDeviceSettingFailed();
                }
                break;
        }
    }
}
