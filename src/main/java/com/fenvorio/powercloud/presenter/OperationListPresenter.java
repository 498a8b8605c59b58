/*
 * Loads maintenance records one page at a time and keeps the merged result for the view. loadList
 * sends the current pageNo and a fixed page size of 20 to the model, along with the presenter's
 * handler and listWhat. handleNetMessage picks out the reply by that code. The first page replaces
 * the held records; later pages append only records whose ID is not yet in idList, and a page
 * shorter than 20 steps pageNo back by one. The view always gets the whole merged list, then the
 * raw response.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.vo.MaintainListVo;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.model.impl.OperationListModel;
import com.fenvorio.powercloud.ui.view.OperationListView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 运维列表的Presenter实现类
 */
public class OperationListPresenter extends BasePresenter<OperationListView2> {
    // 上下文对象
    private Context mContext;
    // 业务类实例
    private OperationListModel operationModel;
    // 运维记录集合
    private List<MaintainVO> operationList;
    // 用于判定重复记录的ID集合
    private List<String> idList;
    // 当前页码
    private int pageNo = 1;
    // 请求分页中每一页的记录数
    private final int PAGE_SIZE = 20;
    // 加载运维列表的消息识别码
    private final int listWhat = 1;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public OperationListPresenter(Context context) {
        mContext = context;
        operationModel = new OperationListModel();
        operationList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    /**
     * Callers read and set pageNo around loadList; the reply handler only compares it with 1 and
     * lowers it, and nothing here raises it.
     */
    public int getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 分页加载运维列表
     *
     * @param workfowObjId 工作流对象ID
     * @param keyword      筛选关键字
     */
    public void loadList(String workfowObjId, String keyword) {
        // pageNo is read again when the reply arrives, so changing it between the request and the
        // reply changes how that reply is merged.
        operationModel.requestOperationList(workfowObjId, keyword, pageNo, PAGE_SIZE, getHandler(), listWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case listWhat:
                if (msg.obj != null && msg.obj instanceof OperationListResponseDao) {
                    OperationListResponseDao response = (OperationListResponseDao) msg.obj;
                    MaintainListVo operationListVO = response.getData();
                    // Page 1 clears both lists together so the records and their IDs stay in step
                    // and nothing from an earlier search survives a refresh.
                    if (pageNo == 1) {
                        operationList.clear();
                        idList.clear();
                        List<MaintainVO> responseList = operationListVO.getData();
                        for (MaintainVO operation : responseList) {
                            operationList.add(operation);
                            idList.add(operation.getId());
                        }
                        getView().showOperationList(operationList);
                    } else {
                        List<MaintainVO> responseList = operationListVO.getData();
                        // Each record is checked against idList by a linear scan: a page of 20
                        // against 100 held IDs costs up to 2000 string comparisons.
                        for (MaintainVO personInfoVO : responseList) {
                            boolean flag = false;
                            for (String string : idList) {
                                if (string.equals(personInfoVO.getId())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag == false) {
                                operationList.add(personInfoVO);
                                idList.add(personInfoVO.getId());
                            }
                        }
                        // A short page marks the last page. For example, if page 3 returns 7
                        // records, 7 < 20 drops pageNo to 2, so the counter does not move past it.
                        // Records sent again on a repeat request are dropped by the ID check.
                        if (operationListVO.getData().size() < PAGE_SIZE) {
                            pageNo--;
                        }
                        getView().showOperationList(operationList);
                    }

                    // Called after showOperationList on both branches, so the view gets the list
                    // first and the response second.
                    getView().onOperationListResult(response);
                } else {
                    // Reached for a null reply or one of another type; the held list and pageNo
                    // are left unchanged.
                    getView().onOperationListFailed();
                }
                break;
        }
    }
}
