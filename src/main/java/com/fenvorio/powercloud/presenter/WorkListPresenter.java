/*
 * Loads work orders page by page through a RecordRequest and keeps a built-up list for the
 * CurrentWorkListCallback view. The user role stored in shared preferences decides which of two
 * query methods loadWorkList calls, and both reply under workListWhat. A reply for page 1 replaces
 * workList and workIds, and later pages append only orders whose work ids are not yet held. The
 * caller moves pageNo forward, and a short later page steps it back.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.facade.RecordRequest;
import com.fenvorio.powercloud.ui.view.CurrentWorkListCallback;
import com.fenvorio.powercloud.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of work list feature.
 *
 *
 */
public class WorkListPresenter extends BasePresenter<CurrentWorkListCallback> {

    /**
     * Number of orders asked for per page. It is also the threshold below which a later page is
     * taken as the last one.
     */
    private final int PAGE_SIZE = 20;
    private final int workListWhat = 1;
    private Context mContext;
    private RecordRequest workListModel;

    /**
     * Built-up orders, with workIds below as a parallel list of their work ids kept in the same
     * order, used to skip duplicates across pages.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    private int pageNo = 1;
    private List<String> workIds;

    private SharedPreferenceHelper preferenceStore;

    public WorkListPresenter(Context context) {
        super();
        mContext = context;
        workListModel = new RecordRequest();
        workList = new ArrayList<WorkListResponseDao.CurrentWorkListDao>();
        workIds = new ArrayList<String>();

        // Preferences are named by AppUtils.getPreferenceName, and loadWorkList reads the user
        // role from them.
        preferenceStore = new SharedPreferenceHelper(mContext, AppUtils.getPreferenceName(mContext));

    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Any role other than "Role.Operation.Staff", including an unset one (""), uses
     * queryWorkListByCondition with the status as text, e.g. 3 becomes "3". Staff use
     * getWorkListsByCondition, where status 0 is sent as "" and other values as text.
     */
    public void loadWorkList(String token, int status) {
        if (!"Role.Operation.Staff".equals(preferenceStore.getValue("user_role", ""))) {
            workListModel.queryWorkListByCondition(token, "", String.valueOf(status), pageNo, PAGE_SIZE,  getHandler(), workListWhat);
        } else {
            workListModel.getWorkListsByCondition(token, "", status == 0 ? "" : String.valueOf(status), pageNo, PAGE_SIZE,  getHandler(), workListWhat);
        }

    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case workListWhat:
                if (msg.obj == null || !(msg.obj instanceof UnfinishedWorkListResponseDao)) {
                    getView().onCurrentWorkListFailed();
                    break;
                }
                UnfinishedWorkListResponseDao workListDao = (UnfinishedWorkListResponseDao)msg.obj;
                UnfinishedWorkListResponseDao.WorkListsDao workListsDao = workListDao.getData();
                // A response without a data wrapper ends handling with no view call at all, unlike
                // the type check above, which calls onCurrentWorkListFailed.
                if (workListsDao == null)
                    break;
                // The orders arrive as an array, so the short-page test below uses works.length.
                WorkListResponseDao.CurrentWorkListDao[] works = workListsDao.getData();
                // pageNo is read when the reply arrives, so the page requested and the page
                // assumed here match only if pageNo is not changed in between.
                if (pageNo == 1) {
                    workList.clear();
                    workIds.clear();
                    for (WorkListResponseDao.CurrentWorkListDao current : works) {
                        workList.add(current);
                        workIds.add(current.getWorkId());
                    }
                    getView().onCurrentWorkListLoaded(workList);
                } else {
                    for (WorkListResponseDao.CurrentWorkListDao current : works) {
                        boolean isRepeated = false;
                        // Each new order is compared with every stored id. For example, 20 new
                        // orders against 40 stored ids take up to 800 equals calls.
                        for (String id : workIds) {
                            if (id.equals(current.getWorkId())) {
                                isRepeated = true;
                                break;
                            }
                        }
                        if (!isRepeated) {
                            workList.add(current);
                            workIds.add(current.getWorkId());
                        }
                    }
                    // Fewer than 20 orders means there are no more pages, so pageNo is
                    // decremented. For example, page 4 returning 7 orders leaves pageNo at 3, so
                    // the next increment fetches page 4 again and any repeats are skipped.
                    if (works.length < PAGE_SIZE) {
                        --pageNo;
                    }
                    getView().onCurrentWorkListLoaded(workList);
                }
                break;


            default:
                break;
        }
    }


}
