/*
 * Requests devices page by page through PaymentRequest and merges each reply into one running list
 * for the view. setPageNo chooses the page before loadDevices sends the request, and
 * handleNetMessage merges the reply: page 1 replaces the list and later pages append to it.
 * devices and deviceIds stay index-aligned, and the id list is what the duplicate check scans.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.facade.PaymentRequest;
import com.fenvorio.powercloud.ui.view.DeviceBasicListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages devices into one list, with a parallel list of device ids used to skip items
 * already loaded.
 */
public class DeviceListPresenter extends BasePresenter<DeviceBasicListCallback> {

    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    private final int PAGE_SIZE = 20;
    private final int pageSizeLimit = 5000;
    private final int typeList = 1;
    /**
     * Read when the request is built and again when the reply is merged, so changing it between
     * the two changes how that reply is merged.
     */
    private int pageNo = 1;// 页号
    private List<DeviceBasicVO> devices;
    private List<String> deviceIds;
    private Context mContext;
    private PaymentRequest dataSource;

    public DeviceListPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new PaymentRequest();
        this.devices = new ArrayList<DeviceBasicVO>();
        this.deviceIds = new ArrayList<String>();
    }

    /**
     * @param pageNo the pageNo to set
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * @return the pageNo
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * 加载设备列表
     */
    public void loadDevices(String token, String deviceStatus, String industry) {
        // Status and industry filters are passed through unchanged, with an empty keyword. The
        // reply arrives with what code typeList and is merged against pageNo as it stands then.
        dataSource.loadDeviceList(token, deviceStatus, industry, "", pageNo, PAGE_SIZE, getHandler(), typeList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeList: {
                if (msg.obj != null && msg.obj instanceof DeviceListResponseDao) {
                    DeviceListResponseDao response = (DeviceListResponseDao) msg.obj;
                    if (response.getData() != null) {
                        List<DeviceBasicVO> responseList = response.getData().getData();
                        // Page 1 clears both lists and takes the reply as it is, without the
                        // duplicate check, so repeats inside the first page are kept.
                        if (pageNo == 1) {
                            devices.clear();
                            deviceIds.clear();
                            for (int i = 0; i < responseList.size(); i++) {
                                devices.add(responseList.get(i));
                                deviceIds.add(responseList.get(i).getDeviceId());
                            }
                            // The view is given the presenter's own list object, which later pages
                            // keep growing.
                            getView().onDeviceBasicListResultLoaded(devices);
                        } else {
                            // 跳过已加载的设备
                            for (int i = 0; i < responseList.size(); i++) {
                                boolean alreadyLoaded = false;
                                // Each new item is checked against every loaded id, e.g. with ids
                                // [a, b] loaded, a reply of [b, c] adds only c; an item repeated
                                // within the same page is also skipped, because its id was added
                                // the first time.
                                for (int j = 0; j < deviceIds.size(); j++) {
                                    if (deviceIds.get(j).equals(responseList.get(i).getDeviceId())) {
                                        alreadyLoaded = true;
                                        break;
                                    }
                                }
                                if (!alreadyLoaded) {
                                    devices.add(responseList.get(i));
                                    deviceIds.add(responseList.get(i).getDeviceId());
                                }
                            }
                            // A short page steps pageNo back one, e.g. page 3 returning 12 of 20
                            // items leaves pageNo at 2, so a request for the next page fetches
                            // page 3 again and the id check drops what is already loaded.
                            if (responseList.size() < PAGE_SIZE) {
                                pageNo--;
                            }
                            getView().onDeviceBasicListResultLoaded(devices);
                        }
                    } else {
                        // A reply without data and a payload of another type both end in
                        // onDeviceBasicListEmpty, and the loaded list is left as it was.
                        getView().onDeviceBasicListEmpty();
                    }
                } else {
                    getView().onDeviceBasicListEmpty();
                }
            }
            break;
        }
    }
}
