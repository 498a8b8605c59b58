/*
 * Delivers a list of MaintainVO items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.MaintainVO;

import java.util.List;

public interface MaintainListCallback {
    void onMaintainListLoaded(List<MaintainVO> list);
    void onMaintainListEmpty();
}
