/*
 * Runs the search screen's paged lookups for work orders, all-fault data and power stations, and
 * keeps one merged list per kind. Each request method gives the model the presenter's handler and
 * its own what code. handleNetMessage sends each reply by that code into its matching list. One
 * pageNo serves every kind: page 1 clears and refills a list, later pages append only records
 * whose ID is not yet held, and a page shorter than 20 steps pageNo back by one. The user role
 * stored in shared preferences picks which work-order interface is called.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.model.impl.SearchModel;
import com.fenvorio.powercloud.ui.view.SearchView;
import com.fenvorio.powercloud.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面的Presenter实现类
 */
public class SearchPresenter extends BasePresenter<SearchView> {
    // 故障列表的请求消息识别码
    private final int faultListWhat = 1;
    // 工单列表的请求消息识别码
    private final int workListWhat = 2;
    // 完整故障列表的请求消息识别码
    private final int faultAllWhat = 3;
    // 电站列表的请求消息识别码
    private final int deviceListWhat = 4;
    // 上下文对象
    private Context mContext;
    // 业务类实例
    private SearchModel searchModel;
    // 故障列表集合
    private List<FaultVO> faultList;
    // 故障相关数据集合
    private List<FaultVO> allFaultList;
    // 工单列表集合
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    // 电站列表集合
    private List<DeviceBasicVO> deviceList;
    // 用于判定重复记录的故障ID集合
    private List<String> idList;
    // 用于判定重复记录的故障相关数据ID集合
    private List<String> allFaultIdList;
    // 用于判定重复记录的工单ID集合
    private List<String> workIdList;
    // 当前页码
    private int pageNo = 1;
    // 请求分页中每一页的记录数
    private final int PAGE_SIZE = 20;
    private final int timeoutMs = 5000;
    /**
     * Built in the constructor and read here only for the stored user role.
     */
    private SharedPreferenceHelper preferences;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SearchPresenter(Context context) {
        mContext = context;
        searchModel = new SearchModel();
        faultList = new ArrayList<>();
        idList = new ArrayList<>();
        workList = new ArrayList<>();
        workIdList = new ArrayList<>();
        allFaultList = new ArrayList<>();
        allFaultIdList = new ArrayList<>();
        deviceList = new ArrayList<>();
        // Opened once with the preference name from AppUtils, so every role lookup reads the same
        // store.
        preferences = new SharedPreferenceHelper(mContext, AppUtils.getPreferenceName(mContext));
    }

    /**
     * 设定当前页码值
     *
     * @param pageNo 当前页码
     */
    public void setPageNo(int pageNo) {
        // One counter serves every result kind here; the handlers only compare it with 1 or lower
        // it.
        this.pageNo = pageNo;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页码
     */
    public int getPageNo() {
        // Read by callers to decide the next page to request after a reply has possibly stepped it
        // back.
        return this.pageNo;
    }

    /**
     * 按用户角色和类型分页请求工单列表
     */
    public void searchWorksByRoleAndType(String token, String companyId, int page, String keyword) {
        // A missing role reads as "" and takes the general interface. Only the exact string
        // "Role.Operation.Staff" selects the staff interface. The company id is a String here and
        // page is a single int.
        String userRole = (String) preferences.getValue("user_role", "");
        // 运维人员角色使用单独的接口
        if (!"Role.Operation.Staff".equals(userRole)) {
            // The page argument is the page requested, but the reply is merged by pageNo. A call
            // with page 2 while pageNo is still 1 therefore makes page 2 replace the held work
            // list instead of extending it.
            searchModel.requestWorkListByType(token, companyId, keyword, "", page, PAGE_SIZE, getHandler(), workListWhat);
        } else {
            // The staff interface takes the same arguments, and its reply comes back under the
            // same workListWhat, so both interfaces share one handler branch.
            searchModel.requestStaffWorkListByType(token, companyId, keyword, "", page, PAGE_SIZE, getHandler(), workListWhat);
        }
    }

    /**
     * 分页筛选故障相关数据
     */
    public void searchAllFaultsFiltered(String token, String keyword, String faultStatus, String companyId) {
        // companyId is passed through unchanged; an empty value is sent as is.
        searchModel.requestAllFaultsFiltered(token, keyword, faultStatus, companyId, pageNo, PAGE_SIZE, getHandler(), faultAllWhat);
    }

    /**
     * 分页筛选电站列表
     */
    public void searchDevicesFiltered(String companyId, String keyword) {
        // This request uses the shared pageNo rather than a page argument; the reply arrives under
        // deviceListWhat.
        searchModel.requestDevicesFiltered(companyId, keyword, null, "", "", pageNo, PAGE_SIZE, getHandler(), deviceListWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        // The base handling runs first for every message, before the switch on the what code.
        super.handleNetMessage(msg);
        switch (msg.what) {
            case faultListWhat:
                if (msg.obj != null && msg.obj instanceof FaultListResponseDao) {
                    FaultListResponseDao faultResponse = (FaultListResponseDao) msg.obj;
                    // On page 1 a reply whose data is null clears the held faults and shows an
                    // empty list instead of reporting failure.
                    if (pageNo == 1) {
                        faultList.clear();
                        idList.clear();
                        if (faultResponse != null && faultResponse.getData() != null) {
                            List<FaultVO> dataList = faultResponse.getData();
                            for (FaultVO faultItem : dataList) {
                                faultList.add(faultItem);
                                idList.add(faultItem.getFaultId());
                            }
                        } else {
                            faultList.clear();
                            idList.clear();
                        }
                        getView().showFaultList(faultList);
                    } else {
                        List<FaultVO> dataList = faultResponse.getData();
                        // Only faults whose ID is not yet in idList are appended, so a page
                        // requested twice adds nothing new.
                        for (FaultVO faultItem : dataList) {
                            boolean exist = false;
                            for (String id : idList) {
                                if (id.equals(faultItem.getFaultId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (exist == false) {
                                faultList.add(faultItem);
                                idList.add(faultItem.getFaultId());
                            }
                        }
                        // If the page holds 20 faults, pageNo stays; if it holds 12, pageNo drops
                        // by one, for example from 4 to 3.
                        if (faultResponse.getData().size() < PAGE_SIZE) {
                            pageNo--;
                        }
                        getView().showFaultList(faultList);
                    }
                }
                // A reply of another type reaches here without any view call, so the screen keeps
                // what it showed.
                break;
            case workListWhat:
                // The reply must be the unfinished-work type and carry its outer data object;
                // anything else goes to showEmptyWorkList.
                if (msg.obj != null && msg.obj instanceof UnfinishedWorkListResponseDao
                        && ((UnfinishedWorkListResponseDao) msg.obj).getData() != null) {
                    UnfinishedWorkListResponseDao workResponse = (UnfinishedWorkListResponseDao) msg.obj;
                    // Work results come as an array. A reply without the data wrapper goes to
                    // showEmptyWorkList; the inner array is used without a null check.
                    WorkListResponseDao.CurrentWorkListDao[] workArray = workResponse.getData().getData();
                    if (workList == null) {
                        workList = new ArrayList<>();
                    }
                    // Page 1 copies the array in order and records each work ID for later
                    // duplicate checks.
                    if (pageNo == 1) {
                        workList.clear();
                        workIdList.clear();
                        for (WorkListResponseDao.CurrentWorkListDao workListDao : workArray) {
                            workList.add(workListDao);
                            workIdList.add(workListDao.getWorkId());
                        }
                        getView().showWorkList(workList);
                    } else {
                        for (WorkListResponseDao.CurrentWorkListDao workListDao : workArray) {
                            boolean exist = false;
                            // A work order is appended only if its work ID is not already in
                            // workIdList.
                            for (String id : workIdList) {
                                if (id.equals(workListDao.getWorkId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (exist == false) {
                                workList.add(workListDao);
                                workIdList.add(workListDao.getWorkId());
                            }
                        }

                        // The array length is the page size test: 20 entries keep pageNo, and 19
                        // or fewer lower it by one.
                        if (workArray.length < PAGE_SIZE) {
                            pageNo--;
                        }
                        getView().showWorkList(workList);
                    }
                } else {
                    // Null replies, other types and a missing data object all land here, and the
                    // held work list is left as it was.
                    getView().showEmptyWorkList();
                }
                break;
            case faultAllWhat:
                // instanceof alone also rejects null, so a null message goes to
                // showLoadFailure.
                if (msg.obj instanceof FaultListAllResponseDao
                        && ((FaultListAllResponseDao) msg.obj).getData() != null) {
                    FaultListAllResponseDao faultResponse = (FaultListAllResponseDao) msg.obj;
                    if (pageNo == 1) {
                        allFaultList.clear();
                        allFaultIdList.clear();
                        // The fault list sits two levels deep (response data, then its data), and
                        // the loop fetches it again on each access.
                        for (int i = 0; i < faultResponse.getData().getData().size(); i++) {
                            allFaultList.add(faultResponse.getData().getData().get(i));
                            allFaultIdList.add(faultResponse.getData().getData().get(i).getFaultId());
                        }
                        getView().showFaultResults(allFaultList);
                    } else {
                        // Later pages keep the held results and add only faults whose ID is new to
                        // allFaultIdList.
                        for (int j = 0; j < faultResponse.getData().getData().size(); j++) {
                            boolean exist = false;
                            for (int k = 0; k < allFaultIdList.size(); k++) {

                                if (allFaultIdList.get(k).equals(faultResponse.getData().getData().get(j).getFaultId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (exist == false) {
                                allFaultIdList.add(faultResponse.getData().getData().get(j).getFaultId());
                                allFaultList.add(faultResponse.getData().getData().get(j));
                            }

                        }
                        // A page of fewer than 20 faults lowers pageNo, for example from 2 to 1
                        // when 5 come back.
                        if (faultResponse.getData().getData().size() < PAGE_SIZE) {
                            pageNo--;
                        }
                        getView().showFaultResults(allFaultList);
                    }
                } else {
                    // Neither allFaultList nor pageNo changes on a failed or empty reply.
                    getView().showLoadFailure();
                }

                break;
            case deviceListWhat:
                if (msg.obj != null && msg.obj instanceof DeviceListResponseDao
                        && ((DeviceListResponseDao) msg.obj).getData() != null) {
                    DeviceListResponseDao response = (DeviceListResponseDao) msg.obj;
                    // Stations are read from the list inside the reply's data object; the outer
                    // object was checked above, the list is not.
                    List<DeviceBasicVO> deviceArray = response.getData().getData();
                    if (pageNo == 1) {
                        deviceList.clear();
                        idList.clear();
                        for (int i = 0; i < deviceArray.size(); i++) {
                            deviceList.add(deviceArray.get(i));
                            // Each station's device ID goes into idList to guard later pages
                            // against duplicates.
                            idList.add(deviceArray.get(i).getDeviceId());
                        }
                        getView().showDeviceList(deviceList);
                    } else {
                        for (int j = 0; j < deviceArray.size(); j++) {
                            boolean exist = false;
                            for (int k = 0; k < idList.size(); k++) {
                                // Stations already held by device ID are skipped, so a repeat page
                                // adds nothing.
                                if (idList.get(k).equals(deviceArray.get(j).getDeviceId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (exist == false) {
                                deviceList.add(deviceArray.get(j));
                                idList.add(deviceArray.get(j).getDeviceId());
                            }
                        }
                        // If 20 stations come back, pageNo keeps its value; if 8 come back, it
                        // drops by one.
                        if (deviceArray.size() < PAGE_SIZE) {
                            pageNo--;
                        }
                        getView().showDeviceList(deviceList);
                    }
                } else {
                    // A null reply, another type or a missing data object ends here without
                    // touching deviceList.
                    getView().showDeviceLoadFailed();
                }
                break;
        }
    }

}
