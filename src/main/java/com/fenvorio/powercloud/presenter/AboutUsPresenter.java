/*
 * Asks VersionInfoApi for a company's version info and hands the result to the AboutUsView.
 * requestVersion tags the call with versionRequestCode and the presenter's handler.
 * handleNetMessage runs the base handling first, then sends a VersionInfoResponseDao to
 * showVersionInfo and anything else to showVersionInfoFail.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.VersionInfoResponseDao;
import com.fenvorio.powercloud.model.api.VersionInfoApi;
import com.fenvorio.powercloud.ui.view.AboutUsView;

public class AboutUsPresenter extends BasePresenter<AboutUsView>{

    private Context mContext;

    private VersionInfoApi versionApi;
    /**
     * This must match the case label in handleNetMessage, or the reply is ignored.
     */
    private final int versionRequestCode = 1;

    public AboutUsPresenter(Context mContext){
        this.mContext = mContext;
        this.versionApi = new VersionInfoApi();
    }

    public void requestVersion(String company){
        versionApi.requestVersionInfo(company, getHandler(), versionRequestCode);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);
        switch (message.what){
            case versionRequestCode:
                if(message.obj != null && message.obj instanceof VersionInfoResponseDao){
                    VersionInfoResponseDao responseDao = (VersionInfoResponseDao) message.obj;
                    getView().showVersionInfo(responseDao);
                }else{
                    getView().showVersionInfoFail();
                }
                break;
        }
    }
}
