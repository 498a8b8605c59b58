/*
 * Measure types arrive as a list of MeasureTypeVO through their own callback, separate from the
 * HistoryCurveResponseDao result and its no-argument empty and failed cases.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;

import java.util.List;

public interface HistoryCurveCallback {
    void onMeasureTypesLoaded(List<MeasureTypeVO> list);
    void onHistoryCurveLoaded(HistoryCurveResponseDao data);
    void onHistoryCurveEmpty();
    void onHistoryCurveFailed();
}
