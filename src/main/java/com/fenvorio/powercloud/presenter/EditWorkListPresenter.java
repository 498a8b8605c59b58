/*
 * Sends an edited work order description and reports the outcome to the view. updateWorkList tags
 * the request with requestWhat on the presenter's handler. handleNetMessage then forwards a
 * NullResponseDao reply to onDeviceSettingDone and sends any other object, including null, to
 * onDeviceSettingFailed.
 */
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
     * Reply tag matched by the only case in handleNetMessage.
     */
    private final int requestWhat = 1;

    public EditWorkListPresenter(Context mContext) {
        this.mContext = mContext;
        editWorkListRequest = new WorkListRequest2();
    }

    /**
     * 提交编辑后的工单描述
     *
     * @param workId
     * @param workDesc
     */
    public void updateWorkList(String workId, String workDesc) {
        editWorkListRequest.updateWorkList(workId, workDesc, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        // Base handling runs first; the reply is then routed by its what code.
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    getView().onDeviceSettingDone(nullResponseDao);
                } else {
                    getView().onDeviceSettingFailed();
                }
                break;
        }
    }
}
