/*
 * Declares four list callbacks over three element types and two no-argument signals for empty and
 * failed. onFaultListLoaded and onFaultHistoryLoaded both take a List<FaultVO>, so an
 * implementation can tell them apart only by which method is called.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;

import java.util.List;

public interface DeviceWorkCallback {
    void onWorkListLoaded(List<WorkListResponseDao.CurrentWorkListDao> list);
    void onDeviceWorkEmpty();
    void onWorkListFailed();
    void onDeviceBasicListLoaded(List<DeviceBasicVO> list);
    void onFaultListLoaded(List<FaultVO> list);
    void onFaultHistoryLoaded(List<FaultVO> list);
}
