/*
 * Pages through maintenance records from ContractRequest.queryOperationList and keeps one merged
 * list for MaintainListCallback. loadMaintainList sends the current pageNo. The reply, matched by
 * successWhat, rebuilds the list on page 1 or adds ids not yet held on later pages, and then the
 * whole list goes to the view. A missing or wrong reply calls onMaintainListEmpty and leaves the
 * held list as it was.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.facade.ContractRequest;
import com.fenvorio.powercloud.ui.view.MaintainListCallback;

import java.util.ArrayList;
import java.util.List;

public class MaintainListPresenter extends BasePresenter<MaintainListCallback> {

    private Context mContext;
    private ContractRequest model;

    private final int PAGE_SIZE = 20;
    /**
     * Starts at 1. The caller sets it through setPageNo, and a short later page lowers it by one:
     * page 4 with 5 items drops it back to 3.
     */
    private int pageNo = 1;

    private final int successWhat = 1;

    private List<MaintainVO> maintainList;
    /**
     * Holds the ids of maintainList in the same order, and each new item on a later page is
     * compared with all of them.
     */
    private List<String> idList;

    public MaintainListPresenter(Context context){
        mContext = context;
        model = new ContractRequest();

        maintainList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    public int getPageNo(){
        return pageNo;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                // A wrong reply type and a null data part both lead to onMaintainListEmpty, on
                // page 1 and on later pages.
                if (msg.obj != null && msg.obj instanceof OperationListResponseDao
                        && ((OperationListResponseDao) msg.obj).getData() != null){
                    OperationListResponseDao result = (OperationListResponseDao) msg.obj;
                    if (pageNo == 1){
                        maintainList.clear();
                        idList.clear();

                        for (int i = 0; i < result.getData().getData().size(); i++) {
                            maintainList.add(result.getData().getData().get(i));
                            idList.add(result.getData().getData().get(i).getId());
                        }
                        getView().onMaintainListLoaded(maintainList);
                    }else{

                        // append only items whose id is not already listed
                        for (int i = 0; i < result.getData().getData().size(); i++) {

                            boolean exist = false;
                            for (int j = 0; j < idList.size(); j++) {
                                if (idList.get(j).equals(result.getData().getData().get(i).getId())){
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist){
                                maintainList.add(result.getData().getData().get(i));
                                idList.add(result.getData().getData().get(i).getId());
                            }
                        }

                        // a short page means the next load should ask for this page again
                        if (result.getData().getData().size() < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }
                        getView().onMaintainListLoaded(maintainList);
                    }
                }else {
                    getView().onMaintainListEmpty();
                }
                break;
        }
    }

    /**
     * The five filter values are passed as given, while the paging values come from this
     * presenter.
     */
    public void loadMaintainList(String token, String examineStatus, String maintainType, String startTime, String endTime){
        model.queryOperationList(token, examineStatus, maintainType, startTime, endTime, pageNo, PAGE_SIZE, getHandler(), successWhat);
    }
}
