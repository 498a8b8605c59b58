/*
 * Pages through the full device list with DeviceListApi, filtered by status, industry and an
 * optional keyword. Every loaded device is kept in an in-memory cache that the view shows as one
 * growing list. The caller sets pageNo before each load. Page 1 replaces the cache, while later
 * pages append only devices whose id is not yet cached. devices and deviceIds are kept in step,
 * index for index, so the id list serves the duplicate check.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.api.request.DeviceListApi;
import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.ui.view.DeviceListAllView;

import java.util.ArrayList;
import java.util.List;

/** 全部设备界面Presenter */
public class DeviceListAllPresenter extends BasePresenter<DeviceListAllView> {

    private Context mContext;
    private DeviceListApi model;

    //设备列表缓存
    private List<DeviceBasicVO> devices;
    private List<String> deviceIds;

    private final int listWhat = 1;

    /**
     * handleNetMessage reads pageNo when the reply arrives, not when the request is sent, so
     * changing it between a request and its reply changes how that reply is merged.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;
    private final int maxCacheSize = 5000;

    public DeviceListAllPresenter(Context context){
        super();
        this.mContext = context;
        this.model = new DeviceListApi();
        this.devices = new ArrayList<>();
        this.deviceIds = new ArrayList<>();
    }

    /**
     * Set to 1 to refresh, or to a higher page to load more; handleNetMessage may lower it again
     * after a short page.
     */
    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    public int getPageNo(){
        return this.pageNo;
    }

    /**
     * 加载设备列表
     */
    public void loadDeviceList(String token, String deviceStatus, String industry){
        // An empty keyword means no keyword search. loadDeviceListFiltered passes one instead.
        this.model.loadDeviceList(token, deviceStatus, industry, "", pageNo, PAGE_SIZE, getHandler(), listWhat);
    }

    public void loadDeviceListFiltered(String token, String deviceStatus, String industry, String keyword){
        this.model.loadDeviceList(token, deviceStatus, industry, keyword, pageNo, PAGE_SIZE, getHandler(), listWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case listWhat:
                if(msg.obj != null && msg.obj instanceof DeviceListResponseDao){
                    DeviceListResponseDao responseDao = (DeviceListResponseDao)msg.obj;
                    if(responseDao.getData() != null){
                        List<DeviceBasicVO> newDevices = responseDao.getData().getData();
                        // Page 1 rebuilds both lists from scratch, so a refresh drops any device
                        // the server no longer returns.
                        if(pageNo == 1){
                            devices.clear();
                            deviceIds.clear();
                            for(int i=0;i<newDevices.size();i++){
                                devices.add(newDevices.get(i));
                                deviceIds.add(newDevices.get(i).getDeviceId());
                            }
                            getView().showDeviceList(devices);
                        }else{
                            //只添加尚未缓存的设备
                            for(int i=0;i<newDevices.size();i++){
                                // Scans every cached id for each new device, so merging costs up
                                // to cached size times page size comparisons; for example, 100
                                // cached and 20 new means up to 2000 equals calls.
                                boolean isRepeat = false;
                                for(int j=0;j<deviceIds.size();j++){
                                    if(deviceIds.get(j).equals(newDevices.get(i).getDeviceId())){
                                        isRepeat = true;
                                        break;
                                    }
                                }
                                if(!isRepeat){
                                    devices.add(newDevices.get(i));
                                    deviceIds.add(newDevices.get(i).getDeviceId());
                                }
                            }
                            // A page shorter than 20 means nothing follows yet, so pageNo steps
                            // back by one. Example: page 3 returns 7 rows and pageNo becomes 2. A
                            // caller that next loads getPageNo() + 1 refetches page 3, and the id
                            // check drops the 7 repeats.
                            if(newDevices.size() < PAGE_SIZE){
                                pageNo --;
                            }
                            getView().showDeviceList(devices);
                        }
                    }else {
                        getView().showLoadError();
                    }
                }else{
                    getView().showLoadError();
                }
                break;
            default:
                break;
        }
    }
}
