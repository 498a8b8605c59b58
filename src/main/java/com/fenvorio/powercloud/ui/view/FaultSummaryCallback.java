/*
 * Delivers a list of FaultVO items, or signals an empty summary with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

public interface FaultSummaryCallback {
    void onFaultSummaryLoaded(List<FaultVO> list);
    void onFaultSummaryEmpty();
}
