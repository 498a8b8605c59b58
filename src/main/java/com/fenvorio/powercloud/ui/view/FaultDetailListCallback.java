/*
 * Delivers a list of FaultVO items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

public interface FaultDetailListCallback {
    void onFaultDetailLoaded(List<FaultVO> list);
    void onFaultDetailEmpty();
}
