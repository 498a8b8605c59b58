/*
 * Keeps one paged list of alarms for a view, filled by either of two queries: a device's alarms
 * (reply code 1) or the user's alarms (code 2). Both load methods send the current pageNo and a
 * size of 20 through the base handler, and handleNetMessage routes each reply by its code. Page 1
 * replaces the list, later pages are merged with duplicates skipped by alarm id, and a short later
 * page steps pageNo back by one. After each matched reply the view first gets the whole
 * accumulated list, then the raw response.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.AlarmListAllResponseDao;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.facade.DeviceRequest;
import com.fenvorio.powercloud.ui.view.AlarmListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警记录的业务接口
 */
public class AlarmListPresenter extends BasePresenter<AlarmListCallback> {

    private Context mContext;
    private DeviceRequest alarmApi;

    /**
     * One-based page sent with the next load and read again when its reply arrives. Callers move
     * it through setPageNo, and a value of 1 makes the reply replace the list instead of merging
     * into it.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    // 请求码
    private final int deviceAlarmsWhat = 1;
    private final int userAlarmsWhat = 2;
    /**
     * Ids of the alarms in the alarms list, kept in the same order, so later pages can be checked
     * for alarms already held.
     */
    private List<Integer> alarmIds;

    /**
     * The list handed to onAlarmsLoaded. The view receives this same instance each time, so it
     * holds the running total across pages.
     */
    private List<AlarmVO> alarms;

    public AlarmListPresenter(Context context) {
        this.mContext = context;
        this.alarmApi = new DeviceRequest();
        alarms = new ArrayList<>();
        alarmIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * A device's alarms load by deviceId with code 1. Its reply is an AlarmListResponseDao, and
     * getData() holds the list directly.
     */
    public void loadAlarms(String deviceId) {

        alarmApi.loadAlarmListByDevice(deviceId, pageNo, PAGE_SIZE,
                super.getHandler(), deviceAlarmsWhat);
    }

    /**
     * The user's alarms load by access token with code 2 and an empty condition. Its reply is an
     * AlarmListAllResponseDao, with the list one level deeper.
     */
    public void loadUserAlarms(String token) {

        alarmApi.loadAlarmListByCondition(token, "", pageNo, PAGE_SIZE,
                super.getHandler(), userAlarmsWhat);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        // The cases use the literal values of deviceAlarmsWhat and userAlarmsWhat, so a changed
        // request code must also be changed here.
        switch (message.what) {
            case 1:
                if (message.obj != null && message.obj instanceof AlarmListResponseDao) {
                    AlarmListResponseDao response = (AlarmListResponseDao) message.obj;
                    List<AlarmVO> alarmsResponse = response.getData();
                    // Page 1 starts over: both lists are cleared, so a refresh cannot keep alarms
                    // from an earlier query.
                    if (pageNo == 1) {
                        alarms.clear();
                        alarmIds.clear();
                        for (AlarmVO alarm : alarmsResponse) {
                            alarms.add(alarm);
                            alarmIds.add(alarm.getAlarmId());
                        }
                    } else {
                        // 跳过已加载的告警
                        for (AlarmVO alarm : alarmsResponse) {

                            boolean alreadyLoaded = false;
                            // This is a linear scan over every id held so far, so merging a page
                            // costs its size times the size of the held list.
                            for (int alarmId : alarmIds) {

                                if (alarmId == alarm.getAlarmId()) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                alarms.add(alarm);
                                alarmIds.add(alarm.getAlarmId());
                            }
                        }

                        // A later page with fewer than 20 alarms counts as the last one and steps
                        // pageNo back. Example: pageNo 3 returns 12 alarms, so pageNo becomes 2.
                        // If the caller then raises it by one, page 3 is requested again and its
                        // 12 known alarms are skipped by id.
                        if (alarmsResponse.size() < PAGE_SIZE) {
                            pageNo--;
                        }

                    }
                    getView().onAlarmsLoaded(alarms);

                    getView().onAlarmListResponseLoaded(response);
                }
                break;
            case 2:
                if (message.obj != null && message.obj instanceof AlarmListAllResponseDao) {
                    AlarmListAllResponseDao response = (AlarmListAllResponseDao) message.obj;
                    // Without the data wrapper nothing is merged, but the view still gets both
                    // callbacks; onAllAlarmsLoaded reports the failed status.
                    if (response.getData() == null) {
                        getView().onAlarmsLoaded(alarms);
                        getView().onAllAlarmsLoaded(response);
                        break;
                    }
                    // The list sits one level deeper than in case 1, inside the data wrapper's own
                    // data.
                    List<AlarmVO> alarmsResponse = response.getData().getData();
                    if (pageNo == 1) {
                        alarms.clear();
                        alarmIds.clear();
                        for (AlarmVO alarm : alarmsResponse) {
                            alarms.add(alarm);
                            alarmIds.add(alarm.getAlarmId());
                        }
                    } else {
                        // 跳过已加载的告警
                        for (AlarmVO alarm : alarmsResponse) {

                            boolean alreadyLoaded = false;
                            for (int alarmId : alarmIds) {

                                if (alarmId == alarm.getAlarmId()) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                alarms.add(alarm);
                                alarmIds.add(alarm.getAlarmId());
                            }
                        }

                        if (alarmsResponse.size() < PAGE_SIZE) {
                            pageNo--;
                        }

                    }
                    getView().onAlarmsLoaded(alarms);

                    getView().onAllAlarmsLoaded(response);
                }
                break;
        }
    }
}
