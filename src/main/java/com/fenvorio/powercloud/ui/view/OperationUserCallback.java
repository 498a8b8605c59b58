/*
 * Delivers a list of the nested OperationUserResponseDao.OperationUserDao type, or signals an
 * empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.OperationUserResponseDao;

import java.util.List;

public interface OperationUserCallback {
    void onOperationUsersLoaded(List<OperationUserResponseDao.OperationUserDao> list);
    void onOperationUsersEmpty();
}
