/*
 * Turns a travel map reply into a view call. A TravelMapResponseDao under mapWhat goes whole to
 * showTravelMap, and anything else under that code goes to onTravelMapFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.TravelMapResponseDao;
import com.fenvorio.powercloud.model.impl.TravelItemMapModel;
import com.fenvorio.powercloud.ui.view.TravelItemMapView;

/**
 * 行程地图的Presenter实现类
 */
public class TravelItemMapPresenter extends BasePresenter<TravelItemMapView> {
    // 上下文对象
    private Context mContext;
    // 业务类实例
    private TravelItemMapModel travelMapModel;
    // 加载行程地图的消息识别码
    private final int mapWhat = 1;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public TravelItemMapPresenter(Context context) {
        mContext = context;
        travelMapModel = new TravelItemMapModel();
    }

    @Override
    public void handleNetMessage(Message msg) {
        // The base handling runs before the switch for every message.
        super.handleNetMessage(msg);
        switch (msg.what) {
            case mapWhat:
                // Only the travel map response type counts as success.
                if (msg.obj != null && msg.obj instanceof TravelMapResponseDao) {
                    TravelMapResponseDao response = (TravelMapResponseDao) msg.obj;
                    // 地图绘制
                    getView().showTravelMap(response);
                } else {
                    // A null reply or one of another type reports that the map could not be
                    // loaded.
                    getView().onTravelMapFailed();
                }
                break;
        }
    }

}
