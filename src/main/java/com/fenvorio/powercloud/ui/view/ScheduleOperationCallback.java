/*
 * onScheduleOperationDone receives a NullResponseDao, while onScheduleOperationFailed takes no
 * arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface ScheduleOperationCallback {
    void onScheduleOperationDone(NullResponseDao data);
    void onScheduleOperationFailed();
}
