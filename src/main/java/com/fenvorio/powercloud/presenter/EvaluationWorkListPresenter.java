/*
 * Submits a work evaluation (token, work id, and lists of scores and contents) and reports the
 * result to the view. evaluateWorkList sends the request with the presenter's handler and
 * requestWhat. handleNetMessage then calls onConfigSaved with a NullResponseDao reply, or
 * onConfigFailed when the reply is missing or of another type.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.api.request.EvaluationWorkListRequest;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.ui.view.EvaluationWorkListView;

import java.util.List;

/**
 * desc : 工作评价Presneter
 **/
public class EvaluationWorkListPresenter extends BasePresenter<EvaluationWorkListView> {

    private Context mContext;
    private EvaluationWorkListRequest evaluationWorkListRequest;

    /**
     * Reply tag. A message with any other what value falls through the switch and no view callback
     * is made.
     */
    private final int requestWhat = 1;

    public EvaluationWorkListPresenter(Context mContext) {
        this.mContext = mContext;
        evaluationWorkListRequest = new EvaluationWorkListRequest();
    }

    /**
     * 提交工作评价
     *
     * @param token
     * @param workId
     * @param scores
     * @param contents
     */
    public void evaluateWorkList(String token, String workId, List<String> scores, List<String> contents) {
        // scores and contents are passed through unchanged; this method does not check their sizes.
        evaluationWorkListRequest.evaluateWorkList(token, workId, scores, contents, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                // Both log calls use error level under the tag dev; the second runs only on the
                // success path.
                Log.e("dev", "EvaluationWorkListPresenter handleNetMessage aaa");
                if (msg.obj != null && msg.obj instanceof NullResponseDao) {
                    Log.e("dev", "EvaluationWorkListPresenter handleNetMessage bbb");
                    NullResponseDao nullResponseDao = (NullResponseDao) msg.obj;
                    getView().onConfigSaved(nullResponseDao);
                } else {
                    getView().onConfigFailed();
                }
                break;
        }
    }

}
