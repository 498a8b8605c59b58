package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceMeasureResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;
import com.fenvorio.powercloud.facade.QuotaRequest;
import com.fenvorio.powercloud.ui.view.DeviceMeasureListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a device's measures into one list, keyed by getpId for skipping duplicates.
 */
public class DeviceMeasurePresenter extends BasePresenter<DeviceMeasureListCallback> {

    private final int PAGE_SIZE = 20;//页容量
    private final int typeList = 1;
    private int pageNo = 1;// 页号
    private List<DeviceMeasureVO> measures;
    private List<String> measureIds;
    private Context mContext;
    private QuotaRequest dataSource;

    public DeviceMeasurePresenter(Context context) {
        this.mContext = context;
        this.dataSource = new QuotaRequest();
        this.measures = new ArrayList<DeviceMeasureVO>();
        this.measureIds = new ArrayList<String>();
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
     * 加载设备指标请求
     */
    public void loadMeasures(String token, int dataType, String deviceId) {
        // token, dataType and deviceId are passed through as given, with empty realParams; the
        // reply arrives with what code typeList.
        dataSource.loadDeviceMeasure(token, "", dataType, deviceId, pageNo, PAGE_SIZE, getHandler(), typeList);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeList: {
                if (msg.obj != null && msg.obj instanceof DeviceMeasureResponseDao
                        && ((DeviceMeasureResponseDao) msg.obj).getData() != null) {
                    DeviceMeasureResponseDao response = (DeviceMeasureResponseDao) msg.obj;
                    // A null or unexpected payload, or a reply without a data wrapper, leads to
                    // the empty callback.
                    List<DeviceMeasureVO> vos = response.getData().getData();
                    // Page 1 replaces the list; other pages append only measures whose id is not
                    // yet loaded.
                    if (pageNo == 1) {
                        measures.clear();
                        measureIds.clear();
                        for (int i = 0; i < vos.size(); i++) {
                            measures.add(vos.get(i));
                            measureIds.add(vos.get(i).getpId());
                        }
                    } else {
                        // 跳过已加载的指标
                        for (int i = 0; i < vos.size(); i++) {
                            boolean alreadyLoaded = false;
                            for (int j = 0; j < measureIds.size(); j++) {
                                if (measureIds.get(j).equals(vos.get(i).getpId())) {
                                    alreadyLoaded = true;
                                    break;
                                }
                            }
                            if (!alreadyLoaded) {
                                measures.add(vos.get(i));
                                measureIds.add(vos.get(i).getpId());
                            }
                        }

                        // A page shorter than PAGE_SIZE steps pageNo back by one, e.g. from 3 to 2
                        // after 5 measures, so the next advance repeats that last page.
                        if (vos.size() < PAGE_SIZE) {
                            pageNo--;
                        }
                    }
                    // Both branches report the full accumulated list, not only the new page.
                    getView().onDeviceMeasureListLoaded(measures);
                } else {
                    getView().onDeviceMeasureListEmpty();
                }
            }
            break;
        }
    }

}
