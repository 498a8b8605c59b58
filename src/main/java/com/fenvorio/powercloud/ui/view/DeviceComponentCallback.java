/*
 * Declares six callbacks: a component list result and a no-argument start signal, then for save
 * and for delete a success callback receiving a NullResponseDao plus a failure callback with no
 * arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;

import java.util.List;

public interface DeviceComponentCallback {
    void onComponentListLoaded(List<DeviceComponentVO> list);
    void onComponentLoadStarted();
    void onComponentSaved(NullResponseDao data);
    void onComponentDeleted(NullResponseDao data);
    void onComponentSaveFailed();
    void onComponentDeleteFailed();
}
