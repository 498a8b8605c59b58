package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.PersonnelListRequest;

public class LogRequest {
    private PersonnelListRequest noticeRemote = new PersonnelListRequest();

    /**
     * Calls getPersonnelList; ifUsePage and pageSize pass through with no range checks.
     */
    public void loadLog(String userId, int ifUsePage, int pageSize, Handler handler, int requestCode) {
        noticeRemote.getPersonnelList(userId, ifUsePage, pageSize, handler, requestCode);
    }
}
