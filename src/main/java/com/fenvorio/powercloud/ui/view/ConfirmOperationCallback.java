/*
 * onConfirmDone receives a NullResponseDao, while onConfirmFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface ConfirmOperationCallback {
    void onConfirmDone(NullResponseDao data);
    void onConfirmFailed();
}
