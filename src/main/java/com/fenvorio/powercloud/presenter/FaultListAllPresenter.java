/*
 * Pages through the fault list, filtered by a condition and a status, and keeps one merged list
 * for the view. loadAllFaults sends the current pageNo and PAGE_SIZE tagged with requestWhat.
 * handleNetMessage rebuilds the list on page 1, appends only faults with unseen ids on later
 * pages, and lowers pageNo when a later page is short or empty. faults and faultIds stay
 * index-aligned, and every successful reply passes the whole merged list to onFaultSummaryLoaded.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.FaultListAllRequest;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.ui.view.FaultSummaryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 故障列表
 **/

public class FaultListAllPresenter extends BasePresenter<FaultSummaryCallback> {

    private Context mContext;
    private FaultListAllRequest faultListAllRequest;

    /**
     * faultIds holds getFaultId of each stored fault, in the same order, and serves only to spot
     * duplicates.
     */
    private List<FaultVO> faults;
    private List<String> faultIds;

    /**
     * Starts at 1. Besides setPageNo, only the two decrements in handleNetMessage change it.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    private final int requestWhat = 1;

    public FaultListAllPresenter(Context mContext) {
        this.mContext = mContext;
        faultListAllRequest = new FaultListAllRequest();
        faults = new ArrayList<>();
        faultIds = new ArrayList<>();
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * 请求故障列表
     *
     * @param token
     */
    public void loadAllFaults(String token, String condition, String faultStatus) {
        faultListAllRequest.requestFaultList(token, condition, faultStatus, pageNo, PAGE_SIZE, getHandler(), requestWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWhat:
                if (msg.obj != null && msg.obj instanceof FaultListAllResponseDao) {
                    FaultListAllResponseDao faultListAllResponseDao = (FaultListAllResponseDao) msg.obj;
                    // Page 1 clears both lists before the payload is checked. A page-1 reply with
                    // no data therefore leaves nothing stored and reports onFaultSummaryEmpty.
                    if (pageNo == 1) {
                        //刚开始如果有数据，清空异常列表
                        faults.clear();
                        faultIds.clear();

                        if (faultListAllResponseDao.getData() != null) {
                            for (int i = 0; i < faultListAllResponseDao.getData().getData().size(); i++) {
                                faults.add(faultListAllResponseDao.getData().getData().get(i));
                                faultIds.add(faultListAllResponseDao.getData().getData().get(i).getFaultId());
                            }
                            getView().onFaultSummaryLoaded(faults);
                        } else {
                            getView().onFaultSummaryEmpty();
                        }
                    } else if (faultListAllResponseDao.getData() == null) {
                        // A later page with no data counts as a short page.
                        pageNo--;
                        // The stored list is shown unchanged, and pageNo falls by one, e.g. from 4
                        // to 3.
                        getView().onFaultSummaryLoaded(faults);
                    } else {
                        // Each incoming fault is compared by id with every stored id, so faults
                        // from a page fetched again are not added twice.
                        for (int i = 0; i < faultListAllResponseDao.getData().getData().size(); i++) {
                            boolean alreadyLoaded = false;
                            for (int j = 0; j < faultIds.size(); j++) {
                                if (faultIds.get(j).equals(faultListAllResponseDao.getData()
                                        .getData().get(i).getFaultId())) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                faultIds.add(faultListAllResponseDao.getData()
                                        .getData().get(i).getFaultId());
                                faults.add(faultListAllResponseDao.getData()
                                        .getData().get(i));
                            }
                        }

                        // 不足一页时页码回退，下次仍请求本页
                        if (faultListAllResponseDao.getData().getData().size() < PAGE_SIZE) {
                            // Example with PAGE_SIZE 20: a page-3 reply of 20 faults keeps pageNo
                            // at 3, while one of 7 faults sets it to 2.
                            pageNo--;
                        }
                        getView().onFaultSummaryLoaded(faults);
                    }
                } else {
                    // A missing or mistyped reply, on any page, reports empty without touching the
                    // lists or pageNo.
                    getView().onFaultSummaryEmpty();
                }
                break;
        }

    }
}
