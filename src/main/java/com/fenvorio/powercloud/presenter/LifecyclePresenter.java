/*
 * Loads a device's lifecycle through an AlarmRequest and hands a LifecycleResponseDao reply to the
 * LifecycleCallback view. loadLifecycle sends the request with the lifecycleWhat code, and
 * handleNetMessage picks out the reply by that code.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.LifecycleResponseDao;
import com.fenvorio.powercloud.facade.AlarmRequest;
import com.fenvorio.powercloud.ui.view.LifecycleCallback;

/**
 * Presenter of the lifecycle related feature.
 *
 *
 */
public class LifecyclePresenter extends BasePresenter<LifecycleCallback> {

    private final int lifecycleWhat = 1;
    private Context mContext;
    private AlarmRequest lifecycleModel;

    public LifecyclePresenter(Context context) {
        super();
        mContext = context;
        lifecycleModel = new AlarmRequest();
    }

    public void loadLifecycle(String deviceId) {
        lifecycleModel.queryLifecycle(deviceId, getHandler(), lifecycleWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case lifecycleWhat:
                // A null or differently typed reply is dropped without calling the view, so the
                // view gets no failure signal in that case.
                if (msg.obj == null || !(msg.obj instanceof LifecycleResponseDao)) {
                    break;
                }
                LifecycleResponseDao lifecycleDao = (LifecycleResponseDao)msg.obj;
                getView().onLifecycleLoaded(lifecycleDao);
                break;


            default:
                break;
        }
    }

}
