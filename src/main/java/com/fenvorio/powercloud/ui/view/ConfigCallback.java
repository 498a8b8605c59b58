/*
 * onConfigSaved receives a NullResponseDao, while onConfigFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

public interface ConfigCallback {
    void onConfigSaved(NullResponseDao data);
    void onConfigFailed();
}
