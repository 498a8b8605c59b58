package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.facade.QueryRequest;
import com.fenvorio.powercloud.ui.view.FaultDetailListCallback;

import java.util.ArrayList;
import java.util.List;

// 设备故障列表
public class FaultListPresenter2 extends BasePresenter<FaultDetailListCallback> {

    private Context mContext;
    private QueryRequest model;

    private final int PAGE_SIZE = 20;
    /**
     * One-based page number. Page 1 replaces the list and higher pages append to it.
     */
    private int pageNo = 1;

    private final int faultListWhat = 1;

    private List<FaultVO> faultList;
    private List<String> idList;

    public FaultListPresenter2(Context context) {
        mContext = context;
        model = new QueryRequest();
        faultList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Sends deviceId and the search text with PAGE_SIZE before pageNo. The reply is tagged
     * faultListWhat.
     */
    public void requestFaultList(String deviceId, String keyword) {
        model.requestFaultListByDevice(deviceId, keyword, PAGE_SIZE, pageNo, getHandler(), faultListWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case faultListWhat:
                // A null or wrong-type reply, or one without a data list, is reported as empty.
                if (msg.obj instanceof FaultListResponseDao && ((FaultListResponseDao) msg.obj).getData() != null) {
                    List<FaultVO> data = ((FaultListResponseDao) msg.obj).getData();
                    if (pageNo == 1) {
                        faultList.clear();
                        idList.clear();
                        for (FaultVO vo : data) {
                            faultList.add(vo);
                            idList.add(vo.getFaultId());
                        }
                    } else {
                        // 跳过已加载的故障
                        for (FaultVO vo : data) {
                            if (!idList.contains(vo.getFaultId())) {
                                faultList.add(vo);
                                idList.add(vo.getFaultId());
                            }
                        }
                        // a short page means the next load should ask for this page again
                        if (data.size() < PAGE_SIZE) {
                            pageNo = pageNo - 1;
                        }
                    }
                    getView().onFaultDetailLoaded(faultList);
                } else {
                    getView().onFaultDetailEmpty();
                }
                break;
        }
    }
}
