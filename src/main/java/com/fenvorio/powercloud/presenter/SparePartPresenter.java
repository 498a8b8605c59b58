/*
 * Loads the spare-part list for a work order and finishes that work, both through one
 * ConfigRequest. The list reply, a SparePartResponseDao, goes to onSparePartLoaded, and the finish
 * reply, a NullResponseDao, goes to onSparePartActionDone.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.facade.ConfigRequest;
import com.fenvorio.powercloud.ui.view.SparePartCallback;

/**
 * Presenter of the spare part management related feature.
 *
 *
 */
public class SparePartPresenter extends BasePresenter<SparePartCallback> {

    /**
     * Request codes returned in msg.what. Keeping them distinct is what separates the list reply
     * from the finish reply in handleNetMessage.
     */
    private final int sparePartWhat = 1;
    private final int submitWhat = 2;
    private Context mContext;
    private ConfigRequest sparePartModel;

    public SparePartPresenter(Context context) {
        super();
        mContext = context;
        sparePartModel = new ConfigRequest();
    }

    /**
     * workId is sent to getSpareReplaceList, and the reply is expected under sparePartWhat as a
     * SparePartResponseDao.
     */
    public void loadSpareParts(String workId) {
        sparePartModel.getSpareReplaceList(workId, getHandler(), sparePartWhat);
    }

    /**
     * The submit goes through finishWork with submitWhat, so its reply lands in the
     * submitWhat case.
     */
    public void finishWork(String workId, String executionDesc, String photoUrl,
            String refundOrder) {
        sparePartModel.finishWork(workId, executionDesc, photoUrl, refundOrder,
                getHandler(), submitWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case sparePartWhat:
                // Neither case reports failure: a null or differently typed reply leaves the view
                // without any call.
                if (msg.obj == null || !(msg.obj instanceof SparePartResponseDao)) {
                    break;
                }
                SparePartResponseDao sparePartDao = (SparePartResponseDao)msg.obj;
                getView().onSparePartLoaded(sparePartDao);
                break;

            case submitWhat:
                if (msg.obj == null || !(msg.obj instanceof NullResponseDao)) {
                    break;
                }
                NullResponseDao nullDao = (NullResponseDao)msg.obj;
                getView().onSparePartActionDone(nullDao);
                break;


            default:
                break;
        }
    }

}
