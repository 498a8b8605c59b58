/*
 * Serves a history curve screen by paging measure types into one merged list and querying curve
 * data for a measure, device and time range. Both requests go through one HistoryCurveRequest on
 * the shared handler, tagged loadWhat for measure types and submitWhat for curve queries.
 * handleNetMessage splits the replies by that code. Measure types are replaced on page 1,
 * de-duplicated by id on later pages, and pageNo is lowered after a short page. Curve replies go
 * to the view as a whole.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.request.HistoryCurveRequest;
import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.ui.view.HistoryCurveView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :历史曲线Presenter
 **/
public class HistoryCurvePresenter extends BasePresenter<HistoryCurveView> {

    private Context mContext;
    private HistoryCurveRequest historyCurveRequest;

    /**
     * Index-aligned pair: measureIds holds getFmeasureId of each stored type and is used only for
     * the duplicate check.
     */
    private List<MeasureTypeVO> measureTypes;
    private List<String> measureIds;

    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    private final int loadWhat = 1;

    /**
     * Despite the name, this code tags the history curve query, not a submission.
     */
    private final int submitWhat = 2;

    public HistoryCurvePresenter(Context mContext) {
        this.mContext = mContext;
        historyCurveRequest = new HistoryCurveRequest();
        measureTypes = new ArrayList<>();
        measureIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void loadMeasureTypes(int level, String pMeasureId) {
        historyCurveRequest.requestMeasureTypes(level, pMeasureId, "", pageNo, PAGE_SIZE, getHandler(), loadWhat);
    }

    public void loadHistoryCurve(String measureName, long startDate, String deviceName, long endDate, int deviceType) {
        historyCurveRequest.requestHistoryCurve(measureName, startDate, deviceName, endDate, deviceType, getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case loadWhat:
                if (msg.obj != null && msg.obj instanceof MeasureTypeResponseDao) {
                    MeasureTypeResponseDao measureTypeResponseDao = (MeasureTypeResponseDao) msg.obj;
                    MeasureTypeResponseDao.MeasureTypeDao measureTypeDao = measureTypeResponseDao.getData();
                    // A reply without its inner data object fails at once; break leaves the
                    // switch, so the lists stay untouched.
                    if (measureTypeDao == null) {
                        getView().onMeasureTypesFailed();
                        break;
                    }
                    List<MeasureTypeVO> data = measureTypeDao.getData();
                    // A null list fails too. An empty list still counts as success and, on page 1,
                    // clears what the view shows.
                    if (data != null) {
                        if (pageNo == 1) {
                            measureTypes.clear();
                            measureIds.clear();
                            for (int i = 0; i < data.size(); i++) {
                                measureTypes.add(data.get(i));
                                measureIds.add(data.get(i).getFmeasureId());
                            }
                        } else {
                            // Example: on page 3, a reply of 5 types with 1 already known appends
                            // 4 and lowers pageNo to 2. If that page comes back again, its known
                            // types are skipped by this id check.
                            for (int i = 0; i < data.size(); i++) {
                                boolean haved = false;
                                for (int j = 0; j < measureIds.size(); j++) {
                                    if (measureIds.get(j).equals(data.get(i).getFmeasureId())) {
                                        haved = true;
                                        break;
                                    }
                                }
                                if (!haved) {
                                    measureTypes.add(data.get(i));
                                    measureIds.add(data.get(i).getFmeasureId());
                                }
                            }
                            // 不足一页时页码回退，下次仍请求本页
                            if (data.size() < PAGE_SIZE) {
                                pageNo--;
                            }
                        }
                        // The view gets the presenter's own merged list after every successful
                        // reply, on any page.
                        getView().showMeasureTypes(measureTypes);
                    } else {
                        getView().onMeasureTypesFailed();
                    }
                } else {
                    getView().onMeasureTypesFailed();
                }
                break;
            case submitWhat:
                //历史曲线查询接口
                if (msg.obj != null && msg.obj instanceof HistoryCurveResponseDao) {
                    HistoryCurveResponseDao historyCurveResponseDao = (HistoryCurveResponseDao) msg.obj;
                    // The curve response is handed over whole, without parsing here.
                    getView().showHistoryCurve(historyCurveResponseDao);
                } else {
                    getView().onHistoryCurveFailed();
                }
                break;
        }
    }
}
