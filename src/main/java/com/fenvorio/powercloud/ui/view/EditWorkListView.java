package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

/**
 * Work description edit: the reply is passed whole, and failure passes nothing.
 */
public interface EditWorkListView {
    void onDeviceSettingDone(NullResponseDao response);
    void onDeviceSettingFailed();
}
