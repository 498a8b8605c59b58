/*
 * MaintainVO items arrive as a list and operation data as a whole OperationListResponseDao. Only
 * the operation list has a no-argument empty callback.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;

import java.util.List;

public interface MaintainOperationListCallback {
    void onMaintainItemsLoaded(List<MaintainVO> list);
    void onOperationListLoaded(OperationListResponseDao data);
    void onOperationListEmpty();
}
