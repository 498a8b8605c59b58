package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.DevUserResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;

import java.util.List;

/**
 * Developer user page: the user info, and the latest work orders, faults and operations, each
 * list with its own empty and failed method.
 */
public interface DevUserView {
    void showUserInfo(DevUserResponseDao data);
    void showLoadError();
    void showLatestWorklist(List<WorkListResponseDao.CurrentWorkListDao> data);
    void showWorklistLoadError();
    void showNoWorklist();
    void showLatestFault(List<FaultVO> data);
    void showFaultLoadError();
    void showNoFault();
    void showLatestOperation(List<MaintainVO> data);
    void showOperationLoadError();
    void showNoOperation();
}
