package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

/**
 * Adding devices: the reply is passed whole, and failure passes nothing.
 */
public interface AddDeviceForDevUserView {
    void onResult(NullResponseDao result);
    void showSubmitFailure();
}
