/*
 * Receives a VersionInfoResponseDao on success, while the failure callback takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.VersionInfoResponseDao;

public interface VersionInfoCallback {
    void onVersionInfoLoaded(VersionInfoResponseDao data);
    void onVersionInfoFailed();
}
