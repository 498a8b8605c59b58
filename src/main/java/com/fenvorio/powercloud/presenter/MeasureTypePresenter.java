/*
 * Loads a device's measurement types page by page, and loads history curves, both through one
 * MeterRequest. Types build up across pages in measureTypes, and measureTypeIds is kept in step as
 * a parallel list of their ids for duplicate checks. The caller sets pageNo before calling
 * loadMeasureTypes: page 1 replaces the list, and later pages append only ids not yet held. The
 * whole built-up list is handed to the HistoryCurveCallback after each successful page.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.facade.MeterRequest;
import com.fenvorio.powercloud.ui.view.HistoryCurveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the measurement related features.
 *
 *
 */
public class MeasureTypePresenter extends BasePresenter<HistoryCurveCallback> {

    /**
     * Page size sent with each type request. It is also compared with the returned count to detect
     * the last page.
     */
    private final int PAGE_SIZE = 20;
    private final int typeWhat = 1;
    private final int curveWhat = 2;

    private Context mContext;
    private MeterRequest measureModel;

    /**
     * Current page, starting at 1. The caller moves it forward, and handleNetMessage steps it back
     * when a later page comes back short.
     */
    private int pageNo = 1;

    private List<MeasureTypeVO> measureTypes;
    private List<String> measureTypeIds;

    public MeasureTypePresenter(Context context) {
        super();
        mContext = context;
        measureModel = new MeterRequest();
        measureTypes = new ArrayList<MeasureTypeVO>();
        measureTypeIds = new ArrayList<String>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The third argument is sent as an empty string. The value of pageNo when the reply arrives
     * decides whether the reply replaces or extends the list.
     */
    public void loadMeasureTypes(int dataType, String deviceId) {
        measureModel.requestMeasureList(dataType, deviceId, "", pageNo, PAGE_SIZE, getHandler(), typeWhat);
    }

    public void loadHistoryCurve(String deviceId, long endTime, String measureIds, long startTime, int timeInterval) {
        measureModel.queryHistoryCurve(deviceId, endTime, measureIds, startTime, timeInterval, getHandler(), curveWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case typeWhat:
                if (msg.obj == null || !(msg.obj instanceof MeasureTypeResponseDao)) {
                    getView().onHistoryCurveEmpty();
                    break;
                }
                MeasureTypeResponseDao typeDao = (MeasureTypeResponseDao) msg.obj;
                MeasureTypeResponseDao.MeasureTypeDao typeData = typeDao.getData();
                if (typeData == null) {
                    getView().onHistoryCurveEmpty();
                    break;
                }
                List<MeasureTypeVO> newTypes = typeData.getData();
                if (newTypes == null) {
                    getView().onHistoryCurveEmpty();
                    break;
                }
                // pageNo is read when the reply arrives, not when the request was sent, so
                // changing it while a request is pending changes how that reply is merged.
                if (pageNo == 1) {
                    measureTypes.clear();
                    measureTypeIds.clear();
                    for (int i = 0; i < newTypes.size(); i++) {
                        measureTypes.add(newTypes.get(i));
                        measureTypeIds.add(newTypes.get(i).getFmeasureId());
                    }
                } else {
                    // Each new item is checked against every stored id, so a page of n items
                    // against m stored ids costs up to n times m comparisons. An item whose id is
                    // already stored is skipped.
                    for (int i = 0; i < newTypes.size(); i++) {
                        boolean isRepeated = false;
                        for (int j = 0; j < measureTypeIds.size(); j++) {
                            if (measureTypeIds.get(j).equals(newTypes.get(i).getFmeasureId())) {
                                isRepeated = true;
                                break;
                            }
                        }

                        if (!isRepeated) {
                            measureTypes.add(newTypes.get(i));
                            measureTypeIds.add(newTypes.get(i).getFmeasureId());
                        }
                    }

                    // A short page marks the end, so pageNo is decremented. For example, pageNo 3
                    // with 12 items returned goes back to 2, so a caller that increments it asks
                    // for page 3 again.
                    if (newTypes.size() < PAGE_SIZE) {
                        --pageNo;
                    }
                }
                getView().onMeasureTypesLoaded(measureTypes);
                break;

            case curveWhat:
                if (msg.obj == null || !(msg.obj instanceof HistoryCurveResponseDao)) {
                    getView().onHistoryCurveFailed();
                    break;
                }
                HistoryCurveResponseDao curveDao = (HistoryCurveResponseDao)msg.obj;
                getView().onHistoryCurveLoaded(curveDao);
                break;


            default:
                break;
        }
    }

}
