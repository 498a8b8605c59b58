/*
 * Delivers work orders as a list of CurrentWorkListDao, signals an empty result with no arguments,
 * and reports an action's NullResponseDao through onWorkOrderActionDone.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;

import java.util.List;

public interface WorkOrderCallback {
    void onWorkOrderListLoaded(List<WorkListResponseDao.CurrentWorkListDao> list);
    void onWorkOrderListEmpty();
    void onWorkOrderActionDone(NullResponseDao data);
}
