/*
 * Receives a loaded MaintainResponseDao, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.MaintainResponseDao;

public interface MaintainRecordCallback {
    void onMaintainLoaded(MaintainResponseDao data);
    void onMaintainEmpty();
}
