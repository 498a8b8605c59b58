package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.facade.DiagnoseRequestFacade;
import com.fenvorio.powercloud.ui.view.MeasureTypeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages measure categories into one list, using getFmeasureId to skip categories already loaded.
 */
public class MeasureTypePresenter2 extends BasePresenter<MeasureTypeCallback> {

    private final int PAGE_SIZE = 20;

    private final int typeList = 1;
    private int pageNo = 1;// 页号
    private List<MeasureTypeVO> types;
    private List<String> typeIds;
    private Context mContext;
    private DiagnoseRequestFacade dataSource;

    public MeasureTypePresenter2(Context context) {
        this.mContext = context;
        this.dataSource = new DiagnoseRequestFacade();
        this.types = new ArrayList<MeasureTypeVO>();
        this.typeIds = new ArrayList<String>();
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
     * 加载设备指标分类请求
     */
    public void loadMeasureTypes(int dataType, String deviceId) {
        // dataType and deviceId are passed through unchanged, with an empty measureName. The reply
        // is merged against pageNo as it stands when it arrives.
        dataSource.queryMeasure(dataType, deviceId, "",
                pageNo, PAGE_SIZE, getHandler(), typeList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeList: {
                if (msg.obj != null && msg.obj instanceof MeasureTypeResponseDao
                        && ((MeasureTypeResponseDao) msg.obj).getData() != null) {
                    MeasureTypeResponseDao dataWrapper = (MeasureTypeResponseDao) msg.obj;
                    // A null or unexpected payload, or a reply without a data wrapper, leads to
                    // onMeasureTypesEmpty.
                    List<MeasureTypeVO> vos = dataWrapper.getData().getData();
                    // Page 1 replaces the list, so a refresh must reset pageNo to 1 first.
                    if (pageNo == 1) {
                        types.clear();
                        typeIds.clear();
                        for (int i = 0; i < vos.size(); i++) {
                            types.add(vos.get(i));
                            typeIds.add(vos.get(i).getFmeasureId());
                        }
                    } else {
                        // 跳过已加载的分类
                        for (int i = 0; i < vos.size(); i++) {
                            boolean alreadyLoaded = false;
                            for (int j = 0; j < typeIds.size(); j++) {
                                // Each new id is checked against every loaded id, about n×m
                                // comparisons for n new and m loaded.
                                if (typeIds.get(j).equals(vos.get(i).getFmeasureId())) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                types.add(vos.get(i));
                                typeIds.add(vos.get(i).getFmeasureId());
                            }
                        }

                        // A short page steps pageNo back by one, e.g. from 2 to 1 after 8
                        // categories. Advancing from getPageNo() then repeats that page, and its
                        // known categories are skipped.
                        if (vos.size() < PAGE_SIZE) {
                            pageNo--;
                        }
                    }
                    // The view always receives the full accumulated list.
                    getView().onMeasureTypeListLoaded(types);
                } else {
                    getView().onMeasureTypesEmpty();
                }
            }
            break;
        }
    }

}
