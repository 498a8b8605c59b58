/*
 * Hands a work evaluation, with token, work id, Handler and requestCode, to an owned
 * EvaluationWorkListRequest; the score and content lists are passed on as the same objects, not
 * copied here.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.EvaluationWorkListRequest;

import java.util.List;

public class EvaluationRequestFacade {
    private EvaluationWorkListRequest evaluationWorkListRequest = new EvaluationWorkListRequest();

    public void submitEvaluation(String token, String workId, List<String> scores, List<String> contents, Handler handler, int requestCode) {
        evaluationWorkListRequest.evaluateWorkList(token, workId, scores, contents, handler, requestCode);
    }
}
