/*
 * Fetches pages of work orders from UnfinishedWorkRequest and merges them into one list for the
 * view. loadWorkList or loadFilteredWorkList sends the current pageNo with a page size of 20 and
 * the handler, and the reply comes back to handleNetMessage under code 1. Page 1 replaces the
 * accumulated list. Later pages append only items whose work id is not yet held, and a short later
 * page steps pageNo back. Callers choose the page through setPageNo before loading; the presenter
 * itself only ever lowers it.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.ui.view.HistoryWorkListView;
import com.fenvorio.powercloud.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史工单list
 */
public class HistoryWorkListPresenter extends BasePresenter<HistoryWorkListView> {

    private UnfinishedWorkRequest workListApi;
    private Context mContext;
    /**
     * Work orders shown so far, in arrival order; workIds holds their ids at the same positions
     * and is what the duplicate check scans.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    private List<String> workIds;
    private SharedPreferenceHelper prefs;

    public HistoryWorkListPresenter(Context context) {
        super();
        mContext = context;
        workListApi = new UnfinishedWorkRequest();
        workList = new ArrayList<>();
        workIds = new ArrayList<>();
        prefs = new SharedPreferenceHelper(mContext, AppUtils.getPreferenceName(mContext));
    }

    /**
     * Page sent by the next load, starting at 1; the reply handler reads the value current at
     * reply time to choose between replacing and appending.
     */
    private int pageNo = 1;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Sent as the page size and also used as the full-page threshold: a later page with fewer than
     * 20 items moves pageNo back.
     */
    private final int PAGE_SIZE = 20;


    /**
     * method: 请求工单信息
     */
    private final int requestWorkList = 1;
    /**
     * Operation staff get getWorkListsByCondition, which sends status 0 as an empty string. Other
     * roles get queryWorkListByCondition, which always sends the status number, so 0 goes out as "0".
     */
    public void loadWorkList(String token, int status) {
        // A missing user_role reads as the empty string and takes the else branch.
        if ("Role.Operation.Staff".equals((String) prefs.getValue("user_role", ""))) {
            workListApi.getWorkListsByCondition(token, "", status == 0 ? "" : String.valueOf(status), pageNo, PAGE_SIZE, getHandler(), requestWorkList);
        } else {
            workListApi.queryWorkListByCondition(token, "", String.valueOf(status), pageNo, PAGE_SIZE, getHandler(), requestWorkList);
        }
    }

    /**
     * Same role split as loadWorkList, with condition added as a filter. Both methods reply under
     * requestWorkList, so the handler cannot tell them apart.
     */
    public void loadFilteredWorkList(String token, String condition, int status) {
        if ("Role.Operation.Staff".equals((String) prefs.getValue("user_role", ""))) {
            workListApi.getWorkListsByCondition(token, condition, status == 0 ? "" : String.valueOf(status), pageNo, PAGE_SIZE, getHandler(), requestWorkList);
        } else {
            workListApi.queryWorkListByCondition(token, condition, String.valueOf(status), pageNo, PAGE_SIZE, getHandler(), requestWorkList);
        }
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case requestWorkList:// 请求工单信息
                if (msg.obj != null && msg.obj instanceof UnfinishedWorkListResponseDao) {
                    UnfinishedWorkListResponseDao.WorkListsDao workListsDao =
                            ((UnfinishedWorkListResponseDao)msg.obj).getData();
                    // A reply whose inner data is null produces no view call at all.
                    if (workListsDao != null) {
                        WorkListResponseDao.CurrentWorkListDao[] data = workListsDao.getData();
                        // The first page resets both lists and returns early, so it never reaches
                        // the pageNo decrement below.
                        if (pageNo == 1) {
                            workList.clear();
                            workIds.clear();
                            for (WorkListResponseDao.CurrentWorkListDao item : data) {
                                workList.add(item);
                                workIds.add(item.getWorkId());
                            }
                            getView().showWorkList(workList);
                            return;
                        }
                        for(WorkListResponseDao.CurrentWorkListDao vo : data) {
                            boolean isExist = false;
                            // Linear scan over every held id, so an item already delivered by an
                            // earlier page, for example when the same page is requested again, is
                            // skipped.
                            for(String id : workIds) {
                                if (id.equals(vo.getWorkId())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                workList.add(vo);
                                workIds.add(vo.getWorkId());
                            }
                        }

                        // Example: pageNo 3 returns 7 items, fewer than 20, so pageNo drops to 2;
                        // a caller that adds one before the next load asks for page 3 again, and
                        // the id check drops its repeats.
                        if (data.length < PAGE_SIZE) {
                            pageNo --;
                        }
                        getView().showWorkList(workList);
                    }
                } else {
                    // Only a missing or wrongly typed reply object reaches showLoadError.
                    getView().showLoadError();
                }
                break;
        }
    }


}
