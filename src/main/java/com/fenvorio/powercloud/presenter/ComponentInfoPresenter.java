/*
 * Loads subassembly info for a user page by page and keeps one accumulated list for the
 * ComponentInfoView. requestComponents asks for page pageNo with PAGE_SIZE items. handleNetMessage
 * replaces the lists on page 1 and appends to them on later pages, skipping ids already held. The
 * caller moves pageNo through setPageNo, and the presenter itself steps it back after a short
 * page.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceSubassemblyInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceSubassemblyVO;
import com.fenvorio.powercloud.model.api.ComponentInfoApi;
import com.fenvorio.powercloud.ui.view.ComponentInfoView;

import java.util.ArrayList;
import java.util.List;

public class ComponentInfoPresenter extends BasePresenter<ComponentInfoView> {

    private Context mContext;

    private ComponentInfoApi componentInfoApi;

    private int pageNo = 1;
    private final int PAGE_SIZE = 20;
    private final int componentRequestCode = 1;

    /**
     * Holds the accumulated items. componentIds runs parallel to it, keeping the same order and
     * giving a subassembly id per item for duplicate checks.
     */
    private List<DeviceSubassemblyVO> components = new ArrayList<>();
    private List<String> componentIds = new ArrayList<>();

    public ComponentInfoPresenter(Context mContext) {
        this.mContext = mContext;
        this.componentInfoApi = new ComponentInfoApi();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void requestComponents(String userName) {
        componentInfoApi.getSubassemblyInfo(userName, pageNo, PAGE_SIZE, getHandler(), componentRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what) {
            case componentRequestCode:
                if (message.obj != null && message.obj instanceof DeviceSubassemblyInfoResponseDao) {
                    DeviceSubassemblyInfoResponseDao responseDao = (DeviceSubassemblyInfoResponseDao) message.obj;

                    // Page 1 means a fresh load: earlier results are dropped before the new page
                    // is copied in.
                    if(pageNo == 1){
                        components.clear();
                        componentIds.clear();

                        for(int i = 0 ; i < responseDao.getData().getData().size(); i++){
                            components.add(responseDao.getData().getData().get(i));
                            componentIds.add(responseDao.getData().getData().get(i).getSubassemblyId());
                        }

                        // The view receives this same list object each time, so later pages extend
                        // what it already holds.
                        getView().showComponents(components);
                    }else{
                        // Each incoming item is appended only if its id is not yet in
                        // componentIds. For example, held [a, b] plus page [b, c] adds only c.
                        for(int i = 0 ; i <  responseDao.getData().getData().size() ; i++){
                            boolean isExist = false;

                            for(int j = 0; j < componentIds.size() ; j++){
                                if(componentIds.get(j).equals(responseDao.getData().getData().get(i).getSubassemblyId())){
                                    isExist = true;
                                    break;
                                }
                            }

                            if(!isExist){
                                components.add(responseDao.getData().getData().get(i));
                                componentIds.add(responseDao.getData().getData().get(i).getSubassemblyId());
                            }
                        }

                        // A page with fewer than 20 items (PAGE_SIZE's value) moves pageNo back by
                        // one. Refetching that page later adds nothing twice, thanks to the id
                        // check. Page 1 never steps back.
                        if(responseDao.getData().getData().size() < 20){
                            pageNo -=1;
                        }

                        getView().showComponents(components);
                    }
                }else {
                    getView().showComponentsFail();
                }
                break;
        }
    }
}
