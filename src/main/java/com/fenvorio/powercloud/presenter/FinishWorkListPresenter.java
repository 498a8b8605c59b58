/*
 * Loads the spare part list for finishing a fault's work and submits the finished work, both
 * through one FinishWorkListRequest. loadFinishWorkList and submitFinishWork tag their requests
 * with loadWhat and submitWhat. handleNetMessage routes each reply by that code: a
 * SparePartResponseDao goes to showFinishWorkList and a NullResponseDao goes to
 * onFinishWorkResult.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.request.FinishWorkListRequest;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.ui.view.FinishWorkListView;

/**
 * desc :　完成工作Presenter
 **/
public class FinishWorkListPresenter extends BasePresenter<FinishWorkListView> {
    private Context mContext;
    private FinishWorkListRequest finishWorkListRequest;

    /**
     * loadWhat and submitWhat must differ, since both replies arrive on the same handler.
     */
    private final int loadWhat = 1;

    private final int submitWhat = 2;

    public FinishWorkListPresenter(Context mContext) {
        this.mContext = mContext;
        finishWorkListRequest = new FinishWorkListRequest();
    }

    /**
     * 获取备件更换列表
     *
     * @param faultId
     */
    public void loadFinishWorkList(String faultId) {
        finishWorkListRequest.requestFinishWorkList(faultId, getHandler(), loadWhat);
    }

    /**
     * 提交完成工作
     *
     * @param faultId
     * @param userId
     * @param remark
     * @param url
     */
    public void submitFinishWork(String faultId, String remark, String userId, String url) {
        // Arguments go on in signature order, with remark before userId.
        finishWorkListRequest.submitFinishWork(faultId, remark, userId, url, getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case loadWhat:
                if (msg.obj != null && msg.obj instanceof SparePartResponseDao) {
                    SparePartResponseDao sparePartResponseDao = (SparePartResponseDao) msg.obj;
                    // The whole response object, not an extracted list, is handed to the view.
                    getView().showFinishWorkList(sparePartResponseDao);
                }
                break;
            case submitWhat:
                //提交结果接口
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    getView().onFinishWorkResult(nullResponseDao);
                }
                break;
        }
    }
}
