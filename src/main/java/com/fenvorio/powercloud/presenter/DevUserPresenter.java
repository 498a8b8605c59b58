/*
 * Loads a developer user's profile and the latest unfinished work orders, faults and operation
 * records through DevUserModel, with each request tagged by its own reply code. handleNetMessage
 * sorts every list reply into three outcomes. A null reply or one of the wrong type gives the
 * matching load-error call. An absent or empty list gives the matching "none" call. A non-empty
 * list is passed on to the view. The four requests share no state, so each reply only touches its
 * own part of the view.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.DevUserModel;
import com.fenvorio.powercloud.bean.DevUserResponseDao;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainListVo;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.ui.view.DevUserView;

import java.util.ArrayList;
import java.util.List;

/** 开发商界面基本信息界面Presenter */
public class DevUserPresenter extends BasePresenter<DevUserView> {

    private Context mContext;
    private DevUserModel model;

    /**
     * Reply codes for the four requests. handleNetMessage routes by them, so they must stay distinct.
     */
    private final int devUserWhat = 1;
    private final int unfinishedWhat = 2;
    private final int faultListWhat = 3;
    private final int operationWhat = 4;

    public DevUserPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new DevUserModel();
    }

    /**
     * 加载DevUser
     * @param userId 开发商客户的用户id
     */
    public void loadDevUser(String userId){
        // The profile request takes only the user id, unlike the three list loaders, which all
        // need a token.
        this.model.loadDevUser(userId, getHandler(), devUserWhat);
    }

    /**
     * These three loaders always ask for page 1 with 20 rows, filtered by condition alone with the
     * other filter strings empty, so at most one page reaches the view.
     */
    public void loadUnfinishedWorks(String token, String condition){
        this.model.loadUnfinishedWorkList(token, condition, "", 1, 20, getHandler(), unfinishedWhat);
    }

    public void loadFaultList(String token, String condition){
        this.model.loadFaultList(token, condition, "", 1, 20, getHandler(), faultListWhat);
    }

    public void loadOperations(String token, String condition){
        // The operation model takes four more filter strings after condition, and all four are
        // sent empty here.
        this.model.loadOperationList(token, condition, "", "", "", "", 1, 20, getHandler(), operationWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case devUserWhat:
                // The whole DevUserResponseDao goes to showUserInfo, while the list cases below
                // unwrap their reply first.
                if(msg.obj != null && msg.obj instanceof DevUserResponseDao){
                    DevUserResponseDao responseDao = (DevUserResponseDao)msg.obj;
                    getView().showUserInfo(responseDao);
                }else {
                    getView().showLoadError();
                }
                break;
            case unfinishedWhat:
                if(msg.obj != null && msg.obj instanceof UnfinishedWorkListResponseDao){
                    UnfinishedWorkListResponseDao responseDao = (UnfinishedWorkListResponseDao)msg.obj;
                    // The work array sits two levels deep: responseDao.getData() is a wrapper
                    // whose own getData() holds the CurrentWorkListDao array, so a missing wrapper
                    // also yields works as null.
                    WorkListResponseDao.CurrentWorkListDao[] works = responseDao.getData() == null ? null : responseDao.getData().getData();
                    // Null and zero length are checked separately but both end in showNoWorklist;
                    // break leaves the switch so showLatestWorklist is never reached for them.
                    if(works == null){
                        getView().showNoWorklist();
                        break;
                    }
                    if(works.length == 0){
                        getView().showNoWorklist();
                        break;
                    }
                    // Copies the array into a new list in its original order because the view
                    // takes a List, so for example three works become a list of three.
                    List<WorkListResponseDao.CurrentWorkListDao> workList = new ArrayList<>();
                    for(int i=0;i<works.length;i++){
                        workList.add(works[i]);
                    }
                    getView().showLatestWorklist(workList);
                }else{
                    // Reached by a null reply or by one of any other type.
                    getView().showWorklistLoadError();
                }
                break;
            case faultListWhat:
                if(msg.obj != null && msg.obj instanceof FaultListAllResponseDao){
                    FaultListAllResponseDao responseDao = (FaultListAllResponseDao)msg.obj;
                    FaultListAllResponseDao.FaultListAll data = responseDao.getData();
                    // A missing wrapper, a missing list and an empty list all end in
                    // showNoFault. Only a wrong or null reply reports failure.
                    if(data == null){
                        getView().showNoFault();
                        break;
                    }
                    // Unlike the work array, faults already arrive as a List, so they go to the
                    // view without copying.
                    List<FaultVO> faults = data.getData();
                    if(faults == null){
                        getView().showNoFault();
                        break;
                    }
                    if(faults.size() > 0){
                        getView().showLatestFault(faults);
                    }else{
                        getView().showNoFault();
                    }
                }else{
                    getView().showFaultLoadError();
                }
                break;
            case operationWhat:
                // This case follows the same three-way outcome as the fault case, with
                // MaintainListVo wrapping the MaintainVO list.
                if(msg.obj != null && msg.obj instanceof OperationListResponseDao){
                    OperationListResponseDao responseDao = (OperationListResponseDao)msg.obj;
                    MaintainListVo data = responseDao.getData();
                    if(data == null){
                        getView().showNoOperation();
                        break;
                    }
                    List<MaintainVO> ops = data.getData();
                    if(ops == null){
                        getView().showNoOperation();
                        break;
                    }
                    if(ops.size() > 0){
                        getView().showLatestOperation(ops);
                    }else{
                        getView().showNoOperation();
                    }
                }else{
                    getView().showOperationLoadError();
                }
                break;
            default:
                break;
        }
    }
}
