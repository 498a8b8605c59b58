/*
 * Five no-argument callbacks signal pending, started, paused, completed and cancelled. Four
 * others, for submitted, closed, reopened and transferred, each receive a NullResponseDao, and one
 * receives a full WorkListResponseDao.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;

public interface WorkOrderActionCallback {
    void onWorkOrderPending();
    void onWorkOrderStarted();
    void onWorkOrderPaused();
    void onWorkOrderCompleted();
    void onWorkOrderCancelled();
    void onWorkOrderSubmitted(NullResponseDao data);
    void onWorkOrderClosed(NullResponseDao data);
    void onWorkOrderReopened(NullResponseDao data);
    void onWorkOrderTransferred(NullResponseDao data);
    void onWorkListResponseLoaded(WorkListResponseDao data);
}
