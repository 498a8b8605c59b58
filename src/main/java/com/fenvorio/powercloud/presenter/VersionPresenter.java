/*
 * Asks a BaseRequest for the latest version published for an app id and passes the reply to the
 * VersionInfoCallback view. The request carries versionWhat. A VersionInfoResponseDao reply goes
 * to onVersionInfoLoaded, and a null or other reply calls onVersionInfoFailed.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.VersionInfoResponseDao;
import com.fenvorio.powercloud.facade.BaseRequest;
import com.fenvorio.powercloud.ui.view.VersionInfoCallback;

/**
 * Presenter of the version check feature.
 * This class is use to check the latest version of the app.
 *
 *
 */
public class VersionPresenter extends BasePresenter<VersionInfoCallback>{

    private final int versionWhat = 1;
    private Context mContext;
    private BaseRequest versionModel;

    public VersionPresenter(Context context) {
        super();
        mContext = context;
        versionModel = new BaseRequest();
    }

    /**
     * appId is sent unchanged to requestLatestVersion, and the reply returns under versionWhat.
     */
    public void checkVersion(String appId) {
        versionModel.requestLatestVersion(appId, getHandler(), versionWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case versionWhat:
                if (msg.obj == null || !(msg.obj instanceof VersionInfoResponseDao)) {
                    getView().onVersionInfoFailed();
                    break;
                }
                VersionInfoResponseDao versionInfoDao = (VersionInfoResponseDao)msg.obj;
                // The response is passed on whole, and no version comparison happens in this
                // class.
                getView().onVersionInfoLoaded(versionInfoDao);
                break;
            default:
                break;
        }
    }

}
