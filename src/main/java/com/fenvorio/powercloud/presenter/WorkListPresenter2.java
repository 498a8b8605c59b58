/*
 * Holds a paged list of work orders loaded by one of two queries, both sent as code 1 with status
 * "4" and a size of 20. It also starts single works as code 2, all through the base handler. A
 * code 1 reply is an UnfinishedWorkListResponseDao whose inner array replaces the list when pageNo
 * is 1 and is merged by work id otherwise, and the view then gets the whole list. A reply with no
 * data wrapper, or of another type, is dropped with no callback.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.facade.CheckRequest;
import com.fenvorio.powercloud.ui.view.WorkOrderCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作列表的业务接口
 */
public class WorkListPresenter2 extends BasePresenter<WorkOrderCallback> {

    private Context mContext;
    private CheckRequest workApi;

    private int pageNo = 1;
    /**
     * Page size sent with both queries and also used as the short-page limit in handleNetMessage.
     */
    private int mPageSize = 20;
    /**
     * Status filter sent unchanged with both queries. Nothing in this class changes it.
     */
    private String mStatus = "4";

    // 请求码
    private final int listWhat = 1;
    private final int submitWhat = 2;
    private List<String> workIds;

    /**
     * Created on the first list reply instead of in the constructor, so it stays null until a
     * reply arrives.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> currentWorks;

    public WorkListPresenter2(Context context) {
        this.mContext = context;
        this.workApi = new CheckRequest();
        workIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * pageNo is not sent with either query; it only decides below whether a reply replaces or
     * merges. The page argument goes in the pageNo slot after mStatus.
     */
    public void loadCurrentWorks(String token, int page) {

        workApi.queryWorkListByCondition(token, "", mStatus, page, mPageSize,
                super.getHandler(), listWhat);
    }

    public void loadFinishedWorks(String token, int page) {

        workApi.getWorkListsByCondition(token, "", mStatus, page, mPageSize,
                super.getHandler(), listWhat);
    }

    public void submitWork(String workId, String token) {

        workApi.beginToWork(workId, token, super.getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                // instanceof is false for null, so a null reply also falls through with no
                // callback.
                if (message.obj instanceof UnfinishedWorkListResponseDao) {
                    UnfinishedWorkListResponseDao response = (UnfinishedWorkListResponseDao) message.obj;
                    if (response.getData() == null) {
                        break;
                    }
                    // The works arrive as an array, so the short-page check below uses its length.
                    WorkListResponseDao.CurrentWorkListDao[] works = response.getData().getData();
                    if (currentWorks == null) {
                        currentWorks = new ArrayList<>();
                    }
                    // pageNo decides whether to replace or merge, not the page argument sent with
                    // the query, so callers must keep the two in step.
                    if (pageNo == 1) {
                        currentWorks.clear();
                        workIds.clear();
                        for (WorkListResponseDao.CurrentWorkListDao work : works) {
                            currentWorks.add(work);
                            workIds.add(work.getWorkId());
                        }
                    } else {
                        // 跳过已加载的工作
                        for (WorkListResponseDao.CurrentWorkListDao work : works) {

                            boolean alreadyLoaded = false;
                            for (String workId : workIds) {

                                if (workId.equals(work.getWorkId())) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                currentWorks.add(work);
                                workIds.add(work.getWorkId());
                            }
                        }

                        // A later page with fewer than mPageSize works steps pageNo back. With a
                        // size of 20, page 3 returning 8 works leaves pageNo at 2.
                        if (works.length < mPageSize) {
                            pageNo--;
                        }

                    }
                    getView().onWorkOrderListLoaded(currentWorks);
                }
                break;
            case 2:
                // Any reply other than a NullResponseDao, null included, is reported as
                // onWorkOrderListEmpty.
                if (message.obj != null && message.obj instanceof NullResponseDao) {
                    NullResponseDao responseDao = (NullResponseDao) message.obj;
                    getView().onWorkOrderActionDone(responseDao);
                } else {
                    getView().onWorkOrderListEmpty();
                }
                break;
        }
    }
}
