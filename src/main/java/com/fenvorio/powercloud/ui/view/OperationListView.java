package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.MaintainVO;

import java.util.List;

/**
 * Operation list: the whole accumulated list on success, nothing on failure.
 */
public interface OperationListView {
    void showOperationList(List<MaintainVO> datas);
    void showLoadError();
}
