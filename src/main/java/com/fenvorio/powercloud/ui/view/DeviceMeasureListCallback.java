/*
 * Reports either a list of DeviceMeasureVO items or, through a no-argument callback, an empty
 * result.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;

import java.util.List;

public interface DeviceMeasureListCallback {
    void onDeviceMeasureListLoaded(List<DeviceMeasureVO> list);
    void onDeviceMeasureListEmpty();
}
