/*
 * Keeps four paged lists for one screen: faults of a device, current work orders, all faults and
 * basic devices. Each load method sends a QueryRequest with the presenter's handler and a what
 * code. handleNetMessage merges the reply into the matching pair of item and id lists, then passes
 * the whole list to DeviceWorkCallback. All four branches read the one shared pageNo: 1 rebuilds
 * the list, higher values append items whose id is not yet held, and a reply shorter than
 * PAGE_SIZE steps pageNo back by one. The caller moves pageNo forward through setPageNo.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.facade.QueryRequest;
import com.fenvorio.powercloud.ui.view.DeviceWorkCallback;

import java.util.ArrayList;
import java.util.List;

// 发现故障列表
public class FaultListPresenter extends BasePresenter<DeviceWorkCallback>{

    private Context mContext;
    private QueryRequest model;
    /**
     * Faults for one device, passed to onFaultListLoaded. The list is rebuilt on page 1 and grows
     * on later pages.
     */
    private List<FaultVO> faultList;
    /**
     * The fault case uses this list. A page-1 load clears it, and its ids then decide duplicates
     * for later pages.
     */
    private List<String> idList;
    private SharedPreferenceHelper userConfig;

    /**
     * Sent with the requests and also the limit for a short page. With 20, a reply of 7 items on
     * page 3 sets pageNo to 2.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Shared by every list here. Only setPageNo and the short-page rule change it, so moving to
     * another list without resetting it carries the old page over.
     */
    private int pageNo = 1;

    private List<DeviceBasicVO> deviceList;
    private List<String> deviceIdList;

    /**
     * Current work orders and their ids, filled by unfinishedWhat replies from both
     * loadUnfinishedWorks and loadWorksByRole.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> currentWorks;
    private List<String> currentWorkIds;
    /**
     * Faults from loadAllFaults, with the ids used to skip repeats on later pages.
     */
    private List<FaultVO> allFaults;
    private List<String> allFaultIds;

    private final int refreshDelay = 5000;// 5s

    /**
     * Both work-order loads share unfinishedWhat, so their replies merge into the same
     * currentWorks list.
     */
    private final int workWhat = 1;
    private final int unfinishedWhat = 2;
    private final int allFaultsWhat = 3;
    private final int deviceWhat = 4;

    public FaultListPresenter(Context context){
        mContext = context;
        model = new QueryRequest();
        faultList = new ArrayList<>();
        idList = new ArrayList<>();

        currentWorks = new ArrayList<>();
        currentWorkIds = new ArrayList<>();
        allFaults = new ArrayList<>();
        allFaultIds = new ArrayList<>();
        // The preference store is opened once and then read by loadWorksByRole on each call.
        userConfig = new SharedPreferenceHelper(mContext, AppUtils.getPreferenceName(mContext));

        deviceList = new ArrayList<>();
        deviceIdList = new ArrayList<>();
    }

    /**
     * Set to 1 before a fresh load to rebuild a list, or to the next page before loading more.
     */
    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    public int getPageNo(){
        return pageNo;
    }

    public void loadFaultList(String deviceId, String condition){
        // Uses the shared pageNo. The reply is handled under workWhat.
        model.requestFaultListByDevice(deviceId, condition, PAGE_SIZE, pageNo, getHandler(), workWhat);
    }

    /**
     * Sends the fixed status "4" and the caller's page instead of pageNo. Paging of the reply in
     * the unfinishedWhat case still uses pageNo.
     */
    public void loadUnfinishedWorks(String token, int page, String condition){
        model.queryWorkListByCondition(token, condition, "4", page, PAGE_SIZE, getHandler(), unfinishedWhat);
    }

    /**
     * The role is read from preferences on every call. A missing value defaults to "" and takes
     * the queryWorkListByCondition branch.
     */
    public void loadWorksByRole(String token, int page, String condition){
        // operation staff use a different query than other roles
        if ("Role.Operation.Staff".equals(userConfig.getValue("user_role", ""))){
            model.getWorkListsByCondition(token, condition, "", page, PAGE_SIZE, getHandler(), unfinishedWhat);
        }else {
            model.queryWorkListByCondition(token, condition, "", page, PAGE_SIZE, getHandler(), unfinishedWhat);
        }
    }

    public void loadAllFaults(String token, String condition, String faultStatus){
        // Here pageNo is passed before PAGE_SIZE, while loadFaultList passes PAGE_SIZE first.
        model.requestFaultList(token, condition, faultStatus, pageNo, PAGE_SIZE, getHandler(), allFaultsWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){

            case workWhat:
                // A reply of another type is dropped with no view call. The device and all-faults
                // branches instead report empty or failed.
                if (msg.obj != null && msg.obj instanceof FaultListResponseDao){
                    FaultListResponseDao responseDao = (FaultListResponseDao) msg.obj;
                    Log.e("PowerCloud","FaultListPresenter handleNetMessage ");
                    // Page 1 clears both lists first. A null reply or null data therefore still
                    // calls onFaultListLoaded, with an empty list.
                    if (pageNo == 1){
                        faultList.clear();
                        idList.clear();
                        if (responseDao == null){
                            faultList.clear();
                            idList.clear();
                        }else {
                            if (responseDao.getData() == null){
                                faultList.clear();
                                idList.clear();
                            }else {
                                for (FaultVO vo : responseDao.getData()){
                                    faultList.add(vo);
                                    idList.add(vo.getFaultId());
                                }
                            }
                        }
                        getView().onFaultListLoaded(faultList);
                    }else {
                        // A null data list on later pages counts as an empty short page.
                        if (responseDao.getData() == null){
                            pageNo = pageNo - 1;
                            getView().onFaultListLoaded(faultList);
                            break;
                        }
                        // Each incoming fault is checked against every held id, and a match is
                        // skipped. Pages that overlap then do not show a fault twice.
                        for (FaultVO vo : responseDao.getData()){
                            boolean exist = false;
                            for (String id : idList){
                                if (id.equals(vo.getFaultId())){
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist){
                                faultList.add(vo);
                                idList.add(vo.getFaultId());
                            }
                        }
                        // A full page keeps pageNo. For example, page 2 with 12 items leaves
                        // pageNo at 1, so the next load asks for page 2 again and the id check
                        // drops what is already held.
                        if (responseDao.getData().size() < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }
                        getView().onFaultListLoaded(faultList);
                    }
                }
                break;

            case unfinishedWhat:
                if (msg.obj instanceof UnfinishedWorkListResponseDao) {
                    UnfinishedWorkListResponseDao result = (UnfinishedWorkListResponseDao) msg.obj;
                    // A reply without a data part ends here with no view call. A reply of another
                    // type is also ignored.
                    if (result.getData() == null) {
                        break;
                    }
                    WorkListResponseDao.CurrentWorkListDao[] list = result.getData().getData();

                    if (currentWorks == null){
                        currentWorks = new ArrayList<>();
                    }
                    // Page 1 never steps pageNo back, even when its reply is short, so pageNo does
                    // not fall below 1 here.
                    if (pageNo == 1){
                        currentWorks.clear();
                        currentWorkIds.clear();

                        for (WorkListResponseDao.CurrentWorkListDao work : list){
                            currentWorks.add(work);
                            currentWorkIds.add(work.getWorkId());
                        }

                        getView().onWorkListLoaded(currentWorks);

                    }else{

                        for(WorkListResponseDao.CurrentWorkListDao work : list){

                            boolean exist = false;
                            for (String workId : currentWorkIds){
                                if (workId.equals(work.getWorkId())){
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist){
                                currentWorks.add(work);
                                currentWorkIds.add(work.getWorkId());
                            }
                        }

                        // list.length is the size of this reply only, not of the merged
                        // currentWorks.
                        if (list.length < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }
                        getView().onWorkListLoaded(currentWorks);
                    }
                }
                break;

            case deviceWhat:
                // A wrong type or a missing data part calls onDeviceWorkEmpty on any page, and the
                // held device list stays as it was.
                if (msg.obj != null && msg.obj instanceof DeviceListResponseDao
                        && ((DeviceListResponseDao) msg.obj).getData() != null){
                    DeviceListResponseDao result = (DeviceListResponseDao) msg.obj;
                    // Device ids go into deviceIdList, kept apart from the fault ids.
                    List<DeviceBasicVO> devices = result.getData().getData();
                    if (pageNo == 1){
                        deviceList.clear();
                        deviceIdList.clear();

                        for (int i = 0; i < devices.size(); i++) {
                            deviceList.add(devices.get(i));
                            deviceIdList.add(devices.get(i).getDeviceId());
                        }
                        getView().onDeviceBasicListLoaded(deviceList);
                    }else {
                        for (int i = 0; i < devices.size(); i++) {
                            boolean exist = false;
                            for (int j = 0; j < deviceIdList.size(); j++) {
                                if (deviceIdList.get(j).equals(devices.get(i).getDeviceId())){
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist){
                                deviceList.add(devices.get(i));
                                deviceIdList.add(devices.get(i).getDeviceId());
                            }
                        }
                        if (devices.size() < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }
                        getView().onDeviceBasicListLoaded(deviceList);
                    }
                }else{
                    getView().onDeviceWorkEmpty();
                }
                break;

            case allFaultsWhat:
                // A reply that fails this test calls onWorkListFailed, and the faults already held
                // are kept.
                if (msg.obj instanceof FaultListAllResponseDao
                        && ((FaultListAllResponseDao) msg.obj).getData() != null) {
                    FaultListAllResponseDao result = (FaultListAllResponseDao) msg.obj;

                    if (pageNo == 1){
                        allFaults.clear();
                        allFaultIds.clear();

                        for (int i=0; i < result.getData().getData().size(); i++){
                            allFaults.add(result.getData().getData().get(i));
                            allFaultIds.add(result.getData().getData().get(i).getFaultId());
                        }
                        getView().onFaultHistoryLoaded(allFaults);

                    } else {
                        for (int i=0; i < result.getData().getData().size(); i++){
                            boolean exist = false;
                            // len is read once before the scan. New ids are only added after the
                            // scan ends, so the bound stays correct.
                            for (int j = 0, len = allFaultIds.size(); j < len; j++) {
                                if (allFaultIds.get(j).equals(result.getData().getData().get(i).getFaultId())){
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist){
                                // The id goes in before the item, the reverse of the other
                                // branches, but both lists still grow together.
                                allFaultIds.add(result.getData().getData().get(i).getFaultId());
                                allFaults.add(result.getData().getData().get(i));
                            }
                        }

                        if (result.getData().getData().size() < PAGE_SIZE){
                            pageNo = pageNo - 1;
                        }
                        getView().onFaultHistoryLoaded(allFaults);
                    }
                }else{
                    getView().onWorkListFailed();
                }
                break;

        }
    }

    /**
     * Passes empty deviceStatus and industry and uses the shared pageNo. The reply is tagged
     * deviceWhat.
     */
    public void loadDevices(String token, String keyword) {
        model.loadDeviceList(token, "", "", keyword, pageNo, PAGE_SIZE, getHandler(), deviceWhat);
    }
}
