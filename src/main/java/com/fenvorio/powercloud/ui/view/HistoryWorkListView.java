package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.WorkListResponseDao;

import java.util.List;

/**
 * Work order list: the whole accumulated list on success, nothing on failure.
 */
public interface HistoryWorkListView {
    void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> data);
    void showLoadError();
}
