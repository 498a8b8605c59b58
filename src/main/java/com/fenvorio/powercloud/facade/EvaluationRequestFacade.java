package com.fenvorio.powercloud.facade;

import android.os.Handler;

import com.fenvorio.powercloud.api.request.EvaluationWorkListRequest;

import java.util.List;

public class EvaluationRequestFacade {
    private EvaluationWorkListRequest evaluationApi = new EvaluationWorkListRequest();

    public void submitEvaluation(String token, String faultId, List<String> statuses, List<String> replyIds, Handler handler, int id) {
        evaluationApi.evaluateWorkList(token, faultId, statuses, replyIds, handler, id);
    }
}
