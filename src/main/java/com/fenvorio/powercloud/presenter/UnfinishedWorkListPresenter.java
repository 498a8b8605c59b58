/*
 * Loads pages of unfinished work items and submits work records through UnfinishedWorkListModel,
 * with replies coming back to handleNetMessage tagged msgWorkList or msgSubmitWork. The merged
 * list lives in workList and workIds, which persist across calls. A reply for page one replaces
 * both, and a reply for a later page appends only work ids not yet held. Callers set pageNo
 * through setPageNo before requesting, because the merge reads that field rather than the page
 * number passed to the request methods.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.model.impl.UnfinishedWorkListModel;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.ui.view.UnfinishedWorkListView;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedWorkListPresenter extends BasePresenter<UnfinishedWorkListView>{

    private Context mContext;
    private UnfinishedWorkListModel workModel;

    public UnfinishedWorkListPresenter(Context context) {
        mContext = context;
        workModel  = new UnfinishedWorkListModel();
        // workIds is built here rather than on demand like workList, because both merge branches
        // clear or scan it.
        workIds = new ArrayList<>();
    }

    private int pageNo = 1;//默认分页数
    private int mPageSize = 20;//默认每页的数据大小
    /**
     * Status filter sent unchanged by both list request methods.
     */
    private String mStatus = "4";

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Kept parallel to workList with one id per held entry, so items from later pages can be
     * checked for duplicates.
     */
    private List<String> workIds;
    private List<WorkListResponseDao.CurrentWorkListDao> workList;

    public void requestWorkList(String userId, int mPageNo){
        // The page argument goes only to the model; handleNetMessage chooses between replacing and
        // appending by the pageNo field, not by this argument.
        workModel.requestWorkList(userId, "",mStatus ,mPageNo , mPageSize , getHandler(), msgWorkList);
    }

    /**
     * Same paging as requestWorkList, but filtered by a start time instead of a user id; its
     * replies share msgWorkList and so go through the same merge.
     */
    public void requestWorkListFiltered(String startTime, int mPageNo){
        workModel.requestWorkListFiltered(startTime, "", mStatus, mPageNo, mPageSize , getHandler(), msgWorkList);
    }

    public void submitWorkRecord(String workId,String remark){
        workModel.submitWorkRecord(workId,remark , getHandler(), msgSubmitWork);
    }

    private final int msgWorkList = 1;
    private final int msgSubmitWork = 2;
    @Override
    public void handleNetMessage(Message msg){

        super.handleNetMessage(msg);
        switch (msg.what){
            case msgWorkList:
                if(msg.obj instanceof UnfinishedWorkListResponseDao){
                    UnfinishedWorkListResponseDao tmpResponse = (UnfinishedWorkListResponseDao) msg.obj;
                    WorkListResponseDao.CurrentWorkListDao[] tmpList = tmpResponse.getData().getData();
                    if(workList == null){
                        workList = new ArrayList<>();
                    }
                    // Page one resets both lists, so a refresh drops entries loaded from earlier
                    // pages.
                    if(pageNo == 1){
                        workList.clear();
                        workIds.clear();
                        for(WorkListResponseDao.CurrentWorkListDao dao : tmpList){
                            workList.add(dao);
                            workIds.add(dao.getWorkId());
                        }
                        getView().showWorkList(workList);
                    }else{
                        // skip entries whose work id is already in the list
                        for(WorkListResponseDao.CurrentWorkListDao dao : tmpList){
                            boolean hasSameId = false;
                            // Linear scan per incoming item: a page of 20 checked against 100 held
                            // ids costs up to 2000 comparisons.
                            for(String listId : workIds){
                                if(listId.equals(dao.getWorkId())){
                                    hasSameId = true;
                                    break;
                                }
                            }
                            if(!hasSameId){
                                workList.add(dao);
                                workIds.add(dao.getWorkId());
                            }
                        }
                        // A page with fewer than mPageSize items steps pageNo back by one, so 12
                        // items on page 3 leave pageNo at 2; if that page is requested again, the
                        // id check above drops the repeats.
                        if(tmpList.length < mPageSize){
                            pageNo--;
                        }
                        getView().showWorkList(workList);
                    }
                }
                break;
            case msgSubmitWork:
                // Any reply other than a NullResponseDao, including null, is reported to the view
                // as a submit error.
                if(msg.obj != null && msg.obj instanceof  NullResponseDao){
                    NullResponseDao resultResponse = (NullResponseDao)msg.obj;
                    getView().onSubmitResult(resultResponse);
                }else{
                    getView().showSubmitError();
                }
                break;
        }
    }
}
