package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

/**
 * Search results of SearchPresenter: device faults, work orders, all faults and devices. Each
 * search screen fills only the methods for its own kind of result.
 */
public interface SearchView {
    void showFaultList(List<FaultVO> faultList);
    void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> workList);
    void showEmptyWorkList();
    void showFaultResults(List<FaultVO> faultItems);
    void showLoadFailure();
    void showDeviceList(List<DeviceBasicVO> deviceList);
    void showDeviceLoadFailed();
}
