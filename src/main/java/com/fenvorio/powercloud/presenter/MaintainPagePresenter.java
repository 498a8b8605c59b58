/*
 * Pages through one device's maintenance operations from ProfileRequest.queryOperations. Replies
 * under successWhat rebuild or extend a merged list with no repeated ids, and the view gets two
 * calls: the merged list, then the raw reply. A wrong type or a missing data part calls
 * onOperationListEmpty and changes nothing.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainListVo;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.facade.ProfileRequest;
import com.fenvorio.powercloud.ui.view.MaintainOperationListCallback;

import java.util.ArrayList;
import java.util.List;

public class MaintainPagePresenter extends BasePresenter<MaintainOperationListCallback>{

    private Context mContext;
    private ProfileRequest model;

    private final int successWhat = 1;

    private final int PAGE_SIZE = 20;
    /**
     * Starts at 1 and is changed only by setPageNo and by a short later page, which lowers it by
     * one: page 2 with 9 items sets it to 1.
     */
    private int pageNo = 1;

    private List<MaintainVO> maintainList;
    private List<String> idList;

    public MaintainPagePresenter(Context context){
        mContext = context;
        model = new ProfileRequest();

        maintainList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                if (msg.obj != null && msg.obj instanceof OperationListResponseDao
                        && ((OperationListResponseDao) msg.obj).getData() != null){
                    OperationListResponseDao result = (OperationListResponseDao) msg.obj;
                    // vo is non-null here because of the check above. Its inner list is walked
                    // directly.
                    MaintainListVo vo = result.getData();
                    if (pageNo == 1){
                        maintainList.clear();
                        idList.clear();

                        for (MaintainVO bean : vo.getData()){
                            maintainList.add(bean);
                            idList.add(bean.getId());
                        }

                        getView().onMaintainItemsLoaded(maintainList);
                    }else {
                        for (MaintainVO bean : vo.getData()){

                            boolean exist = false;
                            for (String idL : idList){
                                if (idL.equals(bean.getId())){
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist){
                                maintainList.add(bean);
                                idList.add(bean.getId());
                            }
                        }

                        // Page 1 skips this test, so pageNo never drops below 1.
                        if (vo.getData().size() < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }

                        getView().onMaintainItemsLoaded(maintainList);
                    }
                    // Comes after the merged-list call on every page, and receives the reply as it
                    // arrived rather than the merged list.
                    getView().onOperationListLoaded(result);
                }else {
                    getView().onOperationListEmpty();
                }
                break;
        }
    }

    public int getPageNo(){
        return this.pageNo;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    /**
     * The reply is handled under successWhat, with the current pageNo as the page asked for.
     */
    public void loadMaintainPage(String deviceId, String token){
        model.queryOperations(deviceId, token, pageNo, PAGE_SIZE, getHandler(), successWhat);
    }

}
