/*
 * Requests one maintenance record's detail from NoticeRequest and passes the reply to
 * MaintainRecordCallback. The request is tagged detailWhat. Any MaintainResponseDao goes to
 * onMaintainLoaded, and any other reply goes to onMaintainEmpty.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.MaintainResponseDao;
import com.fenvorio.powercloud.facade.NoticeRequest;
import com.fenvorio.powercloud.ui.view.MaintainRecordCallback;

public class OperationInfoPresenter extends BasePresenter<MaintainRecordCallback> {

    private Context mContext;
    private NoticeRequest model;

    private final int loadWhat = 1;
    private final int detailWhat = 2;

    public OperationInfoPresenter(Context context){
        mContext = context;
        model =new NoticeRequest();
    }

    public void loadOperationInfo(String maintainId, String token){
        // detailWhat is the only code handleNetMessage handles, so this request must carry it.
        model.queryMaintainDetail(maintainId, token,getHandler(),detailWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case detailWhat:
                // The reply's contents are not checked, so one with no data still reaches
                // onMaintainLoaded.
                if (msg.obj != null && msg.obj instanceof MaintainResponseDao){
                    Log.e("PowerCloud", "OperationInfoPresenter handleNetMessage ");
                    MaintainResponseDao result = (MaintainResponseDao) msg.obj;
                    getView().onMaintainLoaded(result);
                }else{
                    getView().onMaintainEmpty();
                }
                break;
        }
    }

}
