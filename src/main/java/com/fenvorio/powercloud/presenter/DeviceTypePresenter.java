/*
 * Fetches measure types one page at a time and keeps a single merged list for the view.
 * loadMeasureTypes sends the current pageNo and PAGE_SIZE, tagged with requestWhat, on the
 * presenter's handler. The reply comes back as a Message to handleNetMessage. That handler
 * replaces the list on page 1 or appends unseen items on later pages, then hands the whole list to
 * the view. measureTypes and measureIds change together, one id per stored item, and pageNo is
 * read by every request and may be lowered by the reply handler.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.request.MeasureTypeRequest;
import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.ui.view.DeviceTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 测量类型 Presenter
 **/
public class DeviceTypePresenter extends BasePresenter<DeviceTypeView> {

    private Context mContext;
    private MeasureTypeRequest measureTypeRequest;

    /**
     * Index-aligned pair: measureIds holds getFmeasureId of each item in measureTypes, in the same
     * order, and is used only for the duplicate check on later pages.
     */
    private List<MeasureTypeVO> measureTypes;
    private List<String> measureIds;

    /**
     * Starts at 1. Apart from setPageNo, only the short-page decrement in handleNetMessage changes
     * it, and the next loadMeasureTypes sends whatever value it then holds.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    /**
     * Tags the request so its reply reaches the matching case below. As a constant expression it
     * can serve as that case label.
     */
    private final int requestWhat = 1;

    public DeviceTypePresenter(Context mContext) {
        this.mContext = mContext;
        measureTypeRequest = new MeasureTypeRequest();
        measureTypes = new ArrayList<>();
        measureIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 获取测量类型
     *
     * @param level
     * @param pMeasureId
     */
    public void loadMeasureTypes(int level, String pMeasureId) {
        measureTypeRequest.requestMeasureTypes(level, pMeasureId, "", pageNo, PAGE_SIZE, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                if (msg.obj != null && msg.obj instanceof MeasureTypeResponseDao) {
                    MeasureTypeResponseDao measureTypeResponseDao = (MeasureTypeResponseDao) msg.obj;
                    List<MeasureTypeVO> data = measureTypeResponseDao.getData().getData();
                    if (pageNo == 1) {
                        // Page 1 starts over, so both lists are emptied before the new items are
                        // copied in.
                        measureTypes.clear();
                        measureIds.clear();
                        for (int i = 0; i < data.size(); i++) {
                            measureTypes.add(data.get(i));
                            measureIds.add(data.get(i).getFmeasureId());
                        }
                    } else {
                        // Later pages add only items whose id is not yet stored, so a page fetched
                        // twice adds nothing new. Example: page 3 returns 8 items, 2 of them
                        // known, so 6 are appended and pageNo drops to 2.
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
                    // Passes the presenter's own list instance, so the view gets everything merged
                    // so far, not just this page.
                    getView().showMeasureTypes(measureTypes);
                } else {
                    getView().onMeasureTypesFailed();
                }
                break;

        }
    }

}
