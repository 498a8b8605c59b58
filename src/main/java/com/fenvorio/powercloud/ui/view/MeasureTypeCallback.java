/*
 * Delivers a list of MeasureTypeVO items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;

import java.util.List;

public interface MeasureTypeCallback {
    void onMeasureTypeListLoaded(List<MeasureTypeVO> list);
    void onMeasureTypesEmpty();
}
