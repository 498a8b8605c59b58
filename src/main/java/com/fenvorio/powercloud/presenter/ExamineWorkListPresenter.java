/*
 * Loads the spare part replacements of a fault and submits an audit decision for it, both through
 * one ExamineWorkListRequest. Each call tags its request with its own code, loadWhat or
 * submitWhat, so handleNetMessage can tell the two replies apart on the shared handler. A load
 * reply reaches showSpareParts only as a SparePartResponseDao holding a non-null list. A submit
 * reply reaches onExamineResult only as a NullResponseDao. Every other reply goes to the matching
 * failure callback.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.request.ExamineWorkListRequest;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.ui.view.ExamineWorkListView;

import java.util.List;

/**
 * desc : 审核列表
 **/
public class ExamineWorkListPresenter extends BasePresenter<ExamineWorkListView> {

    private Context mContext;
    private ExamineWorkListRequest examineWorkListRequest;

    /**
     * The two codes must differ, since both replies arrive on one handler and are split only by
     * msg.what.
     */
    private final int loadWhat = 1;

    private final int submitWhat = 2;

    public ExamineWorkListPresenter(Context mContext) {
        this.mContext = mContext;
        examineWorkListRequest = new ExamineWorkListRequest();
    }

    /**
     * 获取备件更换列表
     *
     * @param faultId
     */
    public void loadSpareParts(String faultId) {
        examineWorkListRequest.requestSpareParts(faultId, getHandler(), loadWhat);
    }

    /**
     * 提交审核工作
     *
     * @param faultId
     * @param status
     * @param remark
     */
    public void submitExamine(String faultId, int status, String remark) {
        // status is forwarded as an int, unchanged, together with the remark.
        examineWorkListRequest.requestExamine(faultId, status, remark, getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case loadWhat:
                if (msg.obj != null && msg.obj instanceof SparePartResponseDao) {
                    SparePartResponseDao sparePartResponseDao = (SparePartResponseDao) msg.obj;
                    List<ReplaceVO> replaceVOList = sparePartResponseDao.getData();
                    // A reply of the right type with a null list is reported the same way as a
                    // missing or mistyped reply.
                    if (replaceVOList != null) {
                        getView().showSpareParts(replaceVOList);
                    } else {
                        getView().onSparePartsFailed();
                    }
                } else {
                    getView().onSparePartsFailed();
                }
                break;
            case submitWhat:
                //提交结果接口
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    getView().onExamineResult(nullResponseDao);
                } else {
                    getView().onExamineFailed();
                }
                break;
        }
    }
}
