/*
 * Declares three result callbacks for alarm data, each taking one argument: an
 * AlarmListResponseDao, a list of AlarmVO items, or an AlarmListAllResponseDao.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.AlarmListAllResponseDao;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;

import java.util.List;

public interface AlarmListCallback {
    void onAlarmListResponseLoaded(AlarmListResponseDao data);
    void onAlarmsLoaded(List<AlarmVO> list);
    void onAllAlarmsLoaded(AlarmListAllResponseDao data);
}
