package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.PersonnelListRequest;

public class LogRequest {
    private PersonnelListRequest personnelListRequest = new PersonnelListRequest();

    /**
     * Calls getPersonnelList; pageNo and pageSize pass through with no range checks.
     */
    public void getPersonnelList(String token, int pageNo, int pageSize, Handler handler, int requestCode) {
        personnelListRequest.getPersonnelList(token, pageNo, pageSize, handler, requestCode);
    }
}
