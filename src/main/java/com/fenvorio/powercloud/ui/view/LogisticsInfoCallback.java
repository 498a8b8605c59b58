/*
 * Declares a single callback that receives a loaded LogisticsInfoResponseDao.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;

public interface LogisticsInfoCallback {
    void onLogisticsInfoLoaded(LogisticsInfoResponseDao data);
}
