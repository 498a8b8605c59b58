/*
 * onActionDone receives a NullResponseDao, while onActionFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface GenericActionCallback {
    void onActionDone(NullResponseDao data);
    void onActionFailed();
}
