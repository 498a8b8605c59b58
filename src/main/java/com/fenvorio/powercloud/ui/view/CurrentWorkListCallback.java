/*
 * Delivers a list of the nested WorkListResponseDao.CurrentWorkListDao type on success, while
 * onCurrentWorkListFailed takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.WorkListResponseDao;

import java.util.List;

public interface CurrentWorkListCallback {
    void onCurrentWorkListLoaded(List<WorkListResponseDao.CurrentWorkListDao> list);
    void onCurrentWorkListFailed();
}
