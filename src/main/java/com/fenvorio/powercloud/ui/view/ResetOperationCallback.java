/*
 * onResetDone receives a NullResponseDao, while onResetFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface ResetOperationCallback {
    void onResetDone(NullResponseDao data);
    void onResetFailed();
}
