/*
 * Loads pages of maintenance records filtered by text, examine status, maintain type and a time
 * range, and merges them into one list for OperationListView. loadFilteredOperationList sends the
 * current pageNo with 20 records per page. handleNetMessage replaces the list on page 1, appends
 * records with unseen ids on later pages, and steps pageNo back after a short later page. The full
 * accumulated list goes to the view after every reply that carries data.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.net.api.OperationListApi;
import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.ui.view.OperationListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础运维所有list
 */
public class OperationListAllPresenter extends BasePresenter<OperationListView> {

    private OperationListApi operationListApi;
    private Context mContext;
    /**
     * operations and operationIds are kept in step: each record added to one adds its id to the
     * other at the same position.
     */
    private List<MaintainVO> operations;
    private List<String> operationIds;

    public OperationListAllPresenter(Context context) {
        super();
        mContext = context;
        operationListApi = new OperationListApi();
        operations = new ArrayList<MaintainVO>();
        operationIds = new ArrayList<>();
    }

    /**
     * The handler reads the value current when the reply arrives to choose between replacing and
     * appending.
     */
    private int  pageNo= 1;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    private final int PAGE_SIZE = 20;

    private final int requestOperationList = 1;

    public void loadFilteredOperationList(String token, String condition, String examineStatus, String maintainType, String startTime, String endTime) {
        // All filter strings are passed through unchanged, together with the current page and the
        // page size.
        operationListApi.getFilteredOperationList(token, condition, examineStatus,  maintainType, startTime, endTime, pageNo, PAGE_SIZE, getHandler(), requestOperationList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestOperationList:// 基础运维信息列表
                if (msg.obj != null && msg.obj instanceof OperationListResponseDao
                        && ((OperationListResponseDao) msg.obj).getData() != null) {
                    OperationListResponseDao objData = (OperationListResponseDao)msg.obj;
                    // The response type and getData() are checked before this point; a reply
                    // without data goes to showLoadError. The inner list is assumed non-null.
                    if(pageNo == 1){
                        operations.clear();
                        operationIds.clear();
                        for (int i = 0; i<objData.getData().getData().size(); i++) {
                            operations.add(objData.getData().getData().get(i));
                            operationIds.add(objData.getData().getData().get(i).getId());
                        }
                    }else {
                        for(int i=0;i<objData.getData().getData().size();i++){
                            boolean isExist = false;
                            // Linear search over every id already held, so records repeated from
                            // an earlier page are skipped.
                            for(int j=0; j<operationIds.size(); j++){
                                if(operationIds.get(j).equals(objData.getData().getData().get(i).getId())){
                                    isExist = true;
                                    break;
                                }
                            }
                            if(!isExist){
                                operations.add(objData.getData().getData().get(i));
                                operationIds.add(objData.getData().getData().get(i).getId());
                            }
                        }
                        // Example: page 4 returns 12 records, fewer than 20, so pageNo becomes 3.
                        // A short first page leaves pageNo at 1, because this check sits only in
                        // the branch for later pages.
                        if(objData.getData().getData().size()<PAGE_SIZE){
                            pageNo--;
                        }
                    }
                    getView().showOperationList(operations);
                } else {
                    getView().showLoadError();
                }
                break;
        }

    }
}
