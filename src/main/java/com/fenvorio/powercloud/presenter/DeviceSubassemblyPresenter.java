/*
 * Loads a device's subassemblies page by page through TradeRequest and merges them into one list
 * for the view. setPageNo picks the page, and loadSubassemblies sends the request with what code
 * 1. handleNetMessage replaces the list when the page is startPage, and otherwise appends items
 * whose subassemblyId is not yet loaded. subassemblies and subassemblyIds stay index-aligned, and
 * the ids serve the duplicate check.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceSubassemblyInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;
import com.fenvorio.powercloud.facade.TradeRequest;
import com.fenvorio.powercloud.ui.view.SubassemblyCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceSubassemblyPresenter extends BasePresenter<SubassemblyCallback> {

    /**
     * Requested page size; a reply holding fewer items marks the last page.
     */
    private final int PAGE_SIZE = 20;

    private int pageNo = 1;// 页号
    private final int startPage = 1;// 开始页
    private List<DeviceSubassemblyVO> subassemblies;
    private List<String> subassemblyIds;
    private Context mContext;
    private TradeRequest dataSource;


    public DeviceSubassemblyPresenter(Context context) {
        subassemblies = new ArrayList<DeviceSubassemblyVO>();
        subassemblyIds = new ArrayList<String>();
        this.mContext = context;
        this.dataSource = new TradeRequest();
    }


    /**
     * @return the pageNo
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * @param pageNo the pageNo to set
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 加载设备配件
     */
    public void loadSubassemblies(String deviceId) {
        // pageNo is read here and again when the reply is merged, so the two must agree for the
        // reply to be merged as the page requested.
        dataSource.loadDeviceSubassemblyInfo(deviceId, pageNo, PAGE_SIZE, getHandler(), 1);
    }


    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case 1: {
                // The data check is part of the condition, so a reply whose data is null goes
                // straight to onSubassemblyEmpty and leaves the loaded list untouched.
                if (msg.obj != null && msg.obj instanceof DeviceSubassemblyInfoResponseDao
                        && ((DeviceSubassemblyInfoResponseDao) msg.obj).getData() != null) {
                    DeviceSubassemblyInfoResponseDao response = (DeviceSubassemblyInfoResponseDao) msg.obj;
                    // The first page clears both lists and adds every item without checking for
                    // duplicates.
                    if (pageNo == startPage) {
                        subassemblies.clear();
                        subassemblyIds.clear();
                        for (int i = 0; i < response.getData().getData().size(); i++) {
                            subassemblies.add(response.getData().getData().get(i));
                            subassemblyIds.add(response.getData().getData().get(i).getSubassemblyId());
                        }
                        getView().onSubassemblyListLoaded(subassemblies);
                    } else {
                        // 跳过已加载的配件
                        for (int i = 0; i < response.getData().getData().size(); i++) {
                            boolean alreadyLoaded = false;
                            // Each item is checked against all loaded ids, e.g. with ids [s1, s2]
                            // loaded, a page of [s2, s3] adds only s3.
                            for (int j = 0; j < subassemblyIds.size(); j++) {
                                if (subassemblyIds.get(j).equals(response.getData().getData().get(i).getSubassemblyId())) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                subassemblies.add(response.getData().getData().get(i));
                                subassemblyIds.add(response.getData().getData().get(i).getSubassemblyId());
                            }
                        }

                        // A short page moves pageNo back by one, e.g. page 4 with 7 items leaves
                        // pageNo at 3, so a request for the next page asks for page 4 again and
                        // its repeats are skipped.
                        if (response.getData().getData().size() < PAGE_SIZE) {
                            pageNo--;
                        }
                        // The view receives the presenter's own list, the same object on every
                        // page.
                        getView().onSubassemblyListLoaded(subassemblies);
                    }
                } else {
                    getView().onSubassemblyEmpty();
                }
            }
            break;
        }
    }
}
