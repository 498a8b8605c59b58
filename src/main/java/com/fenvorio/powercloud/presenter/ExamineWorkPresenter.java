package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.facade.AlarmRequestFacade;
import com.fenvorio.powercloud.ui.view.ReplaceCallback;

import java.util.List;

/**
 * 工单审核: loads the spare replacements of one work order and submits the examine result.
 */
public class ExamineWorkPresenter extends BasePresenter<ReplaceCallback> {

    private Context mContext;
    private AlarmRequestFacade model;

    /**
     * loadWhat and submitWhat must differ because both requests reply through the same handler.
     */
    private final int loadWhat = 1;
    private final int submitWhat = 2;

    public ExamineWorkPresenter(Context context) {
        mContext = context;
        model = new AlarmRequestFacade();
    }

    /**
     * 获取备件更换列表
     */
    public void loadReplaceList(String workId) {
        model.requestSparePartsByWorkId(workId, getHandler(), loadWhat);
    }

    /**
     * 提交审核: status 10 agrees, 2 disagrees.
     */
    public void submitExamine(String examineNotes, int status, String workId) {
        model.setWorkListExamine(workId, status, examineNotes, getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case loadWhat:
                // A null list is a failure, the same as a wrong reply type; an empty list is still
                // shown.
                if (msg.obj != null && msg.obj instanceof SparePartResponseDao) {
                    List<ReplaceVO> replaceVOList = ((SparePartResponseDao) msg.obj).getData();
                    if (replaceVOList != null) {
                        getView().onReplaceListLoaded(replaceVOList);
                    } else {
                        getView().onReplaceFailed();
                    }
                } else {
                    getView().onReplaceFailed();
                }
                break;
            case submitWhat:
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    NullResponseDao result = (NullResponseDao) msg.obj;
                    getView().onReplaceDone(result);
                } else {
                    getView().onReplaceFailed();
                }
                break;
        }
    }
}
